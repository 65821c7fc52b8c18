/*
 * Holds one news item as Gson maps it from a JSON response, with each field bound to its
 * snake_case key, and turns it into the app's Article model. convert() first rejects items that
 * lack identity, timestamp or text, or whose tenant or country is unknown, by returning
 * Article.EMPTY. Otherwise it copies fields across, flattens lists into delimited strings or JSON,
 * and builds a Subscription poll when the item carries a question with at least two options. The
 * static convert(List) runs this for each item and keeps only articles for which
 * Article.hasNoTitle is false. convertToNewsTemp() builds a lighter NewsTemp and returns null
 * unless NewsTemp.isValidNotification accepts it.
 */
package com.braletor.app.network.models.news;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.model.Article;
import app.model.Subscription;

import app.model2.Country;
import app.model2.Language;

import app.util.JsonUtils;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson fills fields reflectively, so boxed fields stay null when their key is absent. The
 * primitive fields (version, imageHwRatio, ctaShowSponsored, darkerFonts) instead fall back to 0,
 * 0.0 or false, and convert() cannot tell a missing key from a real zero or false.
 */
public class NewsFromApi {

    @SerializedName("hash_id")
    private String hashId;

    @SerializedName("old_hash_id")
    private String oldHashId;

    @SerializedName("tenant")
    private String tenant;

    /**
     * Must resolve through Country.fromCodeOrNull, or convert() drops the whole item.
     */
    @SerializedName("country_code")
    private String countryCode;

    /**
     * Primitive, so a missing key reads as 0 and passes into both Article and NewsTemp unchanged.
     */
    @SerializedName("version")
    private int version;

    /**
     * Nullable because convert() must detect its absence and reject the item. The 30-day poll
     * expiry default adds milliseconds to it, so it is treated as epoch milliseconds.
     */
    @SerializedName("created_at")
    private Long createdAt;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("author_name")
    private String authorName;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("gif_image_url")
    private String gifImageUrl;

    @SerializedName("embedded_video")
    private String embeddedVideoUrl;

    @SerializedName("shortened_url")
    private String shortenedUrl;

    @SerializedName("source_name")
    private String sourceName;

    @SerializedName("source_url")
    private String sourceUrl;

    @SerializedName("native_source_url")
    private String nativeSourceUrl;

    @SerializedName("video_url")
    private String videoUrl;

    @SerializedName("video_length")
    private String videoLength;

    @SerializedName("show_exact_image")
    private Boolean showExactImage;

    @SerializedName("show_video_as_image")
    private Boolean showVideoAsImage;

    /**
     * A missing key gives 0.0, which is copied to the article as is rather than being treated as
     * unknown.
     */
    @SerializedName("image_hw_ratio")
    private double imageHwRatio;

    /**
     * Kept boxed so that a missing score reaches the article as null instead of 0.
     */
    @SerializedName("score")
    private Integer score;

    @SerializedName("background_color")
    private String backgroundColor;

    @SerializedName("fb_like_count")
    private Integer fbLikeCount;

    @SerializedName("raw_url")
    private String rawUrl;

    /**
     * Flattened into one comma-joined string in convert().
     */
    @SerializedName("relevancy_tags")
    private List<String> relevancyTags;

    /**
     * Flattened into one "||"-joined string, but only when the list is non-empty.
     */
    @SerializedName("gallery_image_urls")
    private List<String> galleryImageUrls;

    @SerializedName("full_gallery_urls")
    private List<String> fullGalleryUrls;

    @SerializedName("trending_label")
    private String trendingLabel;

    @SerializedName("trending_label_link")
    private String trendingLabelLink;

    @SerializedName("image_for_representation")
    private Boolean imageForRepresentation;

    @SerializedName("video_opinion_enabled")
    private Boolean videoOpinionEnabled;

    @SerializedName("show_inshorts_brand_name")
    private Boolean showInshortsBrandName;

    @SerializedName("is_sensitive_image")
    private Boolean isSensitiveImage;

    @SerializedName("share_show_title")
    private Boolean shareShowTitle;

    @SerializedName("poll_header")
    private String pollHeader;

    @SerializedName("poll_image")
    private String pollImage;

    @SerializedName("poll_tenant")
    private String pollTenant;

    @SerializedName("question_id")
    private String questionId;

    @SerializedName("question")
    private String question;

    /**
     * When absent, convert() sets the poll expiry to createdAt plus 30 days.
     */
    @SerializedName("poll_expiry")
    private Long pollExpiry;

    /**
     * A poll is built only when this holds at least two entries. Only the first two are used and
     * any further options are ignored.
     */
    @SerializedName("poll_options")
    private List<PollOption> pollOptions;

    @SerializedName("news_cdn_url")
    private String newsCdnUrl;

    @SerializedName("thumbnail_image")
    private String thumbnailImage;

    @SerializedName("thumbnail_link")
    private String thumbnailLink;

    /**
     * Both byline lists are stored on the article as the JSON string that NewsCustomText.toJson
     * returns.
     */
    @SerializedName("byline_1")
    private List<NewsCustomText> byline1;

    @SerializedName("byline_2")
    private List<NewsCustomText> byline2;

    @SerializedName("cta_button_text")
    private String ctaButtonText;

    @SerializedName("cta_button_link")
    private String ctaButtonLink;

    @SerializedName("cta_show_sponsored")
    private boolean ctaShowSponsored;

    @SerializedName("bottom_headline")
    private String bottomHeadline;

    @SerializedName("bottom_text")
    private String bottomText;

    @SerializedName("bottom_panel_link")
    private String bottomPanelLink;

    @SerializedName("footer_image_background")
    private String footerImageBackground;

    @SerializedName("footer_headline")
    private String footerHeadline;

    @SerializedName("footer_body")
    private String footerBody;

    @SerializedName("footer_follow_id")
    private String footerFollowId;

    @SerializedName("footer_btn_text")
    private String footerBtnText;

    @SerializedName("footer_btn_posttext")
    private String footerBtnPostText;

    @SerializedName("footer_tag_label")
    private String footerTagLabel;

    @SerializedName("footer_tag_id")
    private String footerTagId;

    @SerializedName("footer_tag_type")
    private String footerTagType;

    @SerializedName("bottom_font_color")
    private String bottomFontColor;

    @SerializedName("ads_vendor_tag")
    private String adsVendorTag;

    @SerializedName("darker_fonts")
    private boolean darkerFonts;

    @SerializedName("bottom_text_color")
    private String bottomTextColor;

    @SerializedName("bottom_type")
    private String bottomType;

    @SerializedName("dfp_tags")
    private String dfpTags;

    /**
     * Stored on the article as JSON through getTrackersJson rather than as a list.
     */
    @SerializedName("trackers")
    private List<String> trackers;

    @SerializedName("show_exact_text")
    private Boolean showExactText;

    @SerializedName("webview_link_handler")
    private String webviewLinkHandler;

    /**
     * Maps this item to an Article, or returns the shared Article.EMPTY when a required field is
     * missing or the tenant or country cannot be resolved. No fields are copied in the rejected
     * case.
     */
    public Article convert() {
        // Every one of these five must be present. An empty string counts as missing through
        // TextUtils.isEmpty, so an item with a title but no old hash id is rejected too.
        if (TextUtils.isEmpty(getHashId())
                || TextUtils.isEmpty(getOldHashId())
                || getCreatedAt() == null
                || TextUtils.isEmpty(getContent())
                || TextUtils.isEmpty(getTitle())) {
            return Article.EMPTY;
        }

        // The API's tenant is looked up as an English language name. A name Language does not know
        // yields null and the item is dropped just like one with missing fields.
        Language language = Language.fromEnglishName(getTenant());
        Country country = Country.fromCodeOrNull(getCountryCode());
        if (language == null || country == null) {
            return Article.EMPTY;
        }

        Article article = new Article();
        article.setHashId(getHashId());
        article.setOldHashId(getOldHashId());
        // The article stores the resolved codes, not the raw API strings. That differs from
        // convertToNewsTemp, which passes the tenant name through untouched.
        article.setTenant(language.getCode());
        article.setCountryCode(country.getCode());
        article.setVersion(getVersion());
        article.setCreatedAt(getCreatedAt());
        // The API title becomes the article's summary. Content stays content.
        article.setSummary(getTitle());
        article.setContent(getContent());
        article.setAuthorName(getAuthorName());
        article.setImageUrl(getImageUrl());
        article.setShortenedUrl(getShortenedUrl());
        article.setSourceName(getSourceName());
        article.setSourceUrl(getSourceUrl());
        article.setVideoUrl(getVideoUrl());
        // Null stays null; otherwise the int is widened, for example 42 becomes 42.0.
        article.setScore(getScore() == null ? null : getScore().doubleValue());
        // Missing display flags default to false here. Some later flags are instead passed through
        // as possibly null.
        article.setShowExactImage(Utilities.firstNonNull(getShowExactImage(), false));
        article.setBackgroundColor(getBackgroundColor());
        article.setFbLikeCount(getFbLikeCount());
        article.setNativeSourceUrl(getNativeSourceUrl());
        article.setShowVideoAsImage(Utilities.firstNonNull(getShowVideoAsImage(), false));
        article.setVideoLength(getVideoLength());
        article.setThumbnailImage(getThumbnailImage());
        article.setThumbnailLink(getThumbnailLink());
        article.setRawUrl(getRawUrl());

        // Null and empty lists leave the article's gallery field unset. For example ["a.jpg",
        // "b.jpg"] becomes "a.jpg||b.jpg".
        List<String> galleryImageUrls = getGalleryImageUrls();
        if (!Utilities.isNullOrEmpty(galleryImageUrls)) {
            article.setGalleryImageUrls(TextUtils.join("||", galleryImageUrls));
        }

        List<String> fullGalleryUrls = getFullGalleryUrls();
        if (!Utilities.isNullOrEmpty(fullGalleryUrls)) {
            article.setFullGalleryUrls(TextUtils.join("||", fullGalleryUrls));
        }

        article.setTrendingLabel(getTrendingLabel());
        article.setTrendingLabelLink(getTrendingLabelLink());
        article.setBottomHeadline(getBottomHeadline());
        article.setBottomText(getBottomText());
        article.setBottomPanelLink(getBottomPanelLink());
        article.setFooterImageBackground(getFooterImageBackground());
        article.setImageHwRatio(getImageHwRatio());
        article.setCtaButtonText(getCtaButtonText());
        article.setCtaButtonLink(getCtaButtonLink());
        article.setBottomFontColor(getBottomFontColor());
        article.setAdsVendorTag(getAdsVendorTag());
        // These primitive flags copy straight across and are false whenever the key was absent.
        article.setDarkerFonts(isDarkerFonts());
        article.setBottomTextColor(getBottomTextColor());
        article.setBottomType(getBottomType());
        article.setFooterHeadline(getFooterHeadline());
        article.setFooterBody(getFooterBody());
        article.setFooterFollowId(getFooterFollowId());
        article.setFooterBtnText(getFooterBtnText());
        article.setFooterBtnPostText(getFooterBtnPostText());
        article.setFooterTagLabel(getFooterTagLabel());
        article.setFooterTagId(getFooterTagId());
        article.setFooterTagType(getFooterTagType());
        article.setByline1(NewsCustomText.toJson(getByline1()));
        article.setByline2(NewsCustomText.toJson(getByline2()));
        article.setCtaShowSponsored(isCtaShowSponsored());
        article.setEmbeddedVideoUrl(getEmbeddedVideoUrl());
        article.setTrackers(getTrackersJson());
        // Unlike showExactImage, this Boolean is not defaulted and may reach the article as null.
        article.setShowExactText(getShowExactText());
        article.setWebviewLinkHandler(getWebviewLinkHandler());
        article.setDfpTags(getDfpTags());
        article.setGifImageUrl(getGifImageUrl());

        // Only null is skipped here. An empty list still sets the field, to the empty string, and
        // ["x", "y"] becomes "x,y".
        if (getRelevancyTags() != null) {
            article.setRelevancyTags(TextUtils.join(",", getRelevancyTags()));
        }
        // The question id goes onto the article even when the poll checks below fail and no
        // Subscription is built.
        article.setQuestionId(getQuestionId());

        Subscription subscription = null;
        // All four conditions guard the get(0) and get(1) calls below. With fewer than two options
        // the article gets a null subscription instead of throwing.
        if (!TextUtils.isEmpty(getQuestionId())
                && !TextUtils.isEmpty(getQuestion())
                && getPollOptions() != null
                && getPollOptions().size() >= 2) {
            subscription = new Subscription();
            subscription.setQuestionId(getQuestionId());
            subscription.setQuestion(getQuestion());
            subscription.setImage(getPollImage());
            subscription.setHeader(getPollHeader());
            subscription.setCreatedAt(getCreatedAt());

            // The poll's own tenant wins when it resolves. A null or unknown poll tenant falls
            // back to the article's language, which is non-null after the earlier check.
            Language pollLanguage = Language.fromEnglishName(getPollTenant());
            subscription.setTenant((pollLanguage != null ? pollLanguage : language).getCode());

            List<PollOption> pollOptions = getPollOptions();
            PollOption option0 = pollOptions.get(0);
            PollOption option1 = pollOptions.get(1);
            subscription.setFirstOptionLabel(option0.getLabel());
            subscription.setSecondOptionLabel(option1.getLabel());

            subscription.setFirstOptionTag(option0.getTag());
            subscription.setSecondOptionTag(option1.getTag());

            // The default uses long arithmetic through 1000L. 1000 * 60 * 60 * 24 * 30 =
            // 2,592,000,000 exceeds the int range and would overflow without the L. For example,
            // createdAt 1,000,000 gives an expiry of 2,593,000,000.
            if (getPollExpiry() != null) {
                subscription.setExpiry(getPollExpiry());
            } else {
                subscription.setExpiry(getCreatedAt() + 1000L * 60 * 60 * 24 * 30);
            }

            // Share-title is the one poll flag that defaults to true when absent.
            subscription.setShareShowTitle(Utilities.firstNonNull(getShareShowTitle(), true));
        }
        // Always set, so an item without a valid poll explicitly gets a null subscription.
        article.setSubscription(subscription);

        // These four Boolean flags are passed through without defaults, so each may be null on the
        // article.
        article.setImageForRepresentation(getImageForRepresentation());
        article.setVideoOpinionEnabled(getVideoOpinionEnabled());
        article.setShowInshortsBrandName(getShowInshortsBrandName());
        article.setIsSensitiveImage(getIsSensitiveImage());

        return article;
    }

    /**
     * Builds a NewsTemp from the same fields without the checks convert() does. A null createdAt
     * becomes 0, and the tenant stays the raw English name. The result is null when
     * NewsTemp.isValidNotification rejects it, such as for an empty hash id or an unknown country.
     */
    public NewsTemp convertToNewsTemp() {
        NewsTemp newsTemp = new NewsTemp(
                getHashId(),
                getOldHashId(),
                getTenant(),
                getCountryCode(),
                getTitle(),
                getImageUrl(),
                Utilities.firstNonNull(getCreatedAt(), 0L),
                getNewsCdnUrl(),
                getVersion()
        );
        return NewsTemp.isValidNotification(newsTemp) ? newsTemp : null;
    }

    /**
     * Returns a new list even for null or empty input, so callers never receive null. Each item
     * runs through convert(), and results for which Article.hasNoTitle is true are left out.
     */
    public static List<Article> convert(List<NewsFromApi> newsFromApis) {
        List<Article> articles = new ArrayList<>();
        if (!Utilities.isNullOrEmpty(newsFromApis)) {
            for (NewsFromApi newsFromApi : newsFromApis) {
                Article article = newsFromApi.convert();
                if (!Article.hasNoTitle(article)) {
                    articles.add(article);
                }
            }
        }
        return articles;
    }

    public String getAdsVendorTag() {
        return adsVendorTag;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBottomFontColor() {
        return bottomFontColor;
    }

    public String getBottomHeadline() {
        return bottomHeadline;
    }

    public String getBottomPanelLink() {
        return bottomPanelLink;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getBottomTextColor() {
        return bottomTextColor;
    }

    public String getBottomType() {
        return bottomType;
    }

    public List<NewsCustomText> getByline1() {
        return byline1;
    }

    public List<NewsCustomText> getByline2() {
        return byline2;
    }

    public String getContent() {
        return content;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getCtaButtonLink() {
        return ctaButtonLink;
    }

    public String getCtaButtonText() {
        return ctaButtonText;
    }

    public String getDfpTags() {
        return dfpTags;
    }

    public String getEmbeddedVideoUrl() {
        return embeddedVideoUrl;
    }

    public Integer getFbLikeCount() {
        return fbLikeCount;
    }

    public String getFooterBody() {
        return footerBody;
    }

    public String getFooterBtnPostText() {
        return footerBtnPostText;
    }

    public String getFooterBtnText() {
        return footerBtnText;
    }

    public String getFooterFollowId() {
        return footerFollowId;
    }

    public String getFooterHeadline() {
        return footerHeadline;
    }

    public String getFooterImageBackground() {
        return footerImageBackground;
    }

    public String getFooterTagId() {
        return footerTagId;
    }

    public String getFooterTagLabel() {
        return footerTagLabel;
    }

    public String getFooterTagType() {
        return footerTagType;
    }

    public List<String> getFullGalleryUrls() {
        return fullGalleryUrls;
    }

    public List<String> getGalleryImageUrls() {
        return galleryImageUrls;
    }

    public String getGifImageUrl() {
        return gifImageUrl;
    }

    public String getHashId() {
        return hashId;
    }

    public Boolean getImageForRepresentation() {
        return imageForRepresentation;
    }

    public double getImageHwRatio() {
        return imageHwRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsSensitiveImage() {
        return isSensitiveImage;
    }

    public String getNativeSourceUrl() {
        return nativeSourceUrl;
    }

    public String getNewsCdnUrl() {
        return newsCdnUrl;
    }

    public String getOldHashId() {
        return oldHashId;
    }

    public Long getPollExpiry() {
        return pollExpiry;
    }

    public String getPollHeader() {
        return pollHeader;
    }

    public String getPollImage() {
        return pollImage;
    }

    public List<PollOption> getPollOptions() {
        return pollOptions;
    }

    public String getPollTenant() {
        return pollTenant;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public List<String> getRelevancyTags() {
        return relevancyTags;
    }

    public Integer getScore() {
        return score;
    }

    public Boolean getShareShowTitle() {
        return shareShowTitle;
    }

    public String getShortenedUrl() {
        return shortenedUrl;
    }

    public Boolean getShowExactImage() {
        return showExactImage;
    }

    public Boolean getShowExactText() {
        return showExactText;
    }

    public Boolean getShowInshortsBrandName() {
        return showInshortsBrandName;
    }

    public Boolean getShowVideoAsImage() {
        return showVideoAsImage;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTenant() {
        return tenant;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTrackers() {
        return trackers;
    }

    /**
     * Serializes the trackers list afresh on each call through JsonUtils.toJsonStringList.
     * convert() stores this string on the article.
     */
    public String getTrackersJson() {
        return JsonUtils.toJsonStringList(trackers);
    }

    public String getTrendingLabel() {
        return trendingLabel;
    }

    public String getTrendingLabelLink() {
        return trendingLabelLink;
    }

    public int getVersion() {
        return version;
    }

    public String getVideoLength() {
        return videoLength;
    }

    public Boolean getVideoOpinionEnabled() {
        return videoOpinionEnabled;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWebviewLinkHandler() {
        return webviewLinkHandler;
    }

    public boolean isCtaShowSponsored() {
        return ctaShowSponsored;
    }

    public boolean isDarkerFonts() {
        return darkerFonts;
    }
}
