/*
 * Custom-template ad for a bottom-bar placement, with load and expiry times, an enabled flag and a
 * category, plus text assets read from the template ad. Include and exclude tag sets come from the
 * "IncludeTags" and "ExcludeTags" assets. They are parsed on first request and cached. The static
 * isEligible uses them to decide whether an article's keywords fit this ad. Only enabled and
 * category can change after construction.
 */
package ads.model;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;
import com.braletor.app.network.models.config.BottomBarDfp;

import app.model2.Article;
import app.util.StringUtils;
import app.util.Utilities;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class TemplateAd {
    private BottomBarDfp bottomBar;
    private String placement;
    private long loadedAt;
    private long expiresAt;
    private boolean enabled;
    private String category;
    private NativeCustomTemplateAd templateAd;

    private Set<String> includeTags;
    private Set<String> excludeTags;


    public TemplateAd(BottomBarDfp bottomBar, String placement, long loadedAt, long expiresAt, boolean enabled, String category, NativeCustomTemplateAd nativeCustomTemplateAd) {
        this.bottomBar = bottomBar;
        this.placement = placement;
        this.loadedAt = loadedAt;
        this.expiresAt = expiresAt;
        this.enabled = enabled;
        this.category = category;
        this.templateAd = nativeCustomTemplateAd;
    }

    /**
     * Articles with null or empty keywords never qualify. Otherwise the article must contain every
     * include tag and none of the exclude tags. For example, keywords {a,b,c} pass include {a}
     * with exclude {d}, but fail exclude {c}. An empty include set passes containsAll trivially.
     */
    public static boolean isEligible(TemplateAd templateAd, Article article) {
        Set<String> articleTags = article.getKeywords();
        if (Utilities.isNullOrEmpty(articleTags)) {
            return false;
        }
        Set<String> includeTags = templateAd.getIncludeTags();
        Set<String> excludeTags = templateAd.getExcludeTags();
        return includeTags == null || (articleTags.containsAll(includeTags) && (excludeTags == null || Collections.disjoint(articleTags, excludeTags)));
    }

    /**
     * The parsed set is cached even when empty, because parseTags returns a new non-null set. The
     * asset is therefore read only once per instance.
     */
    public Set<String> getExcludeTags() {
        if (excludeTags == null) {
            excludeTags = parseTags(templateAd, "ExcludeTags");
        }
        return this.excludeTags;
    }

    public Set<String> getIncludeTags() {
        if (includeTags == null) {
            includeTags = parseTags(templateAd, "IncludeTags");
        }
        return this.includeTags;
    }

    /**
     * Runs the asset text through the StringUtils helpers and collects the result into a HashSet,
     * so repeated tags collapse and order is lost.
     */
    public static Set<String> parseTags(NativeCustomTemplateAd templateAd, String key) {
        return new HashSet<>(StringUtils.nonEmptyList(StringUtils.splitComma(StringUtils.toStringOrNull(templateAd.getText(key)))));
    }

    public NativeCustomTemplateAd getTemplateAd() {
        return templateAd;
    }

    public String getPlacement() {
        return placement;
    }

    public String getBody() {
        return StringUtils.toStringOrNull(templateAd.getText("Body"));
    }

    public String getCampaign() {
        return StringUtils.toStringOrNull(templateAd.getText("Campaign"));
    }

    public BottomBarDfp getBottomBar() {
        return bottomBar;
    }

    public String getCta() {
        return StringUtils.toStringOrNull(templateAd.getText("Cta"));
    }

    public String getDisplayPosition() {
        return StringUtils.toStringOrNull(templateAd.getText("DisplayPosition"));
    }

    public String getDisplayType() {
        return StringUtils.toStringOrNull(templateAd.getText("DisplayType"));
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getCategory() {
        return category;
    }

    public String getHeadline() {
        return StringUtils.toStringOrNull(templateAd.getText("Headline"));
    }

    public String getImage() {
        return StringUtils.toStringOrNull(templateAd.getText("Image"));
    }

    /**
     * Returns true only when the asset parses as the integer 1, so "1" or "01" give true. A
     * missing asset, non-numeric text or any other number gives false, because every exception is
     * swallowed.
     */
    public boolean isShowExactText() {
        boolean showExactText = false;
        try {
            int i = Integer.parseInt(StringUtils.toStringOrNull(templateAd.getText("ShowExactText")));
            showExactText = i == 1;
        } catch (Exception ignored) {
        }
        return showExactText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
