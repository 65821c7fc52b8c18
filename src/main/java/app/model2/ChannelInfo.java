/*
 * Holds a channel's id, name, slug and description, which never change after construction, plus an
 * optional subtitle and TemplateAd extra.
 */
package app.model2;

import ads.model.TemplateAd;

public class ChannelInfo {
    private final String description;
    /**
     * Not final: only the six-argument constructor sets it, and it stays null otherwise.
     */
    private TemplateAd extra;
    private final String id;
    private final String name;
    private final String slug;
    private String subtitle;

    public ChannelInfo(String id, String name, String slug, String description, String subtitle, TemplateAd extra) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.description = description;
        this.subtitle = subtitle;
        this.extra = extra;
    }

    /**
     * Leaves subtitle and extra null.
     */
    public ChannelInfo(String id, String name, String slug, String description) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.description = description;
    }

    public String getName() {
        return this.name;
    }

    public String getId() {
        return this.id;
    }

    public String getSlug() {
        return this.slug;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getDescription() {
        return this.description;
    }

    public TemplateAd getExtra() {
        return this.extra;
    }
}
