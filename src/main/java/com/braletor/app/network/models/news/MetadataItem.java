/*
 * Maps one entry of a feed response, filled from JSON through its @JsonField fields, into a
 * Metadata record for the given language, country and feed type. convert picks a constructor by
 * type: "NEWS" entries carry every display field, with bylines and trackers turned into JSON
 * strings, while any other type keeps only identity, ranking, locale and feed fields. feedId is
 * not one of the annotated fields and is filled only through setFeedId, for example by
 * MetadataResponse.setFeedIdInItems. That call has to come before convert, or the Metadata gets a
 * null feed id. isValid accepts only "NEWS" and "CUSTOM_CARD", and RankComparator orders entries
 * by rank.
 */
package com.braletor.app.network.models.news;

import app.model.Metadata;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.JsonUtils;
import app.util.Utilities;

import json.JsonField;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MetadataItem {
    /**
     * Decides the conversion path: "NEWS" takes the full Metadata constructor and every other
     * value takes the short one. The match uses equals, so it is case-sensitive.
     */
    @JsonField("type")
    private String type;

    /**
     * The only key RankComparator compares. It is passed to Metadata on both conversion paths.
     */
    @JsonField("rank")
    private int rank;

    /**
     * Neither convert method reads this object or card; they are reachable only through their
     * getters.
     */
    @JsonField("news_obj")
    private NewsFromApi news;

    /**
     * Boxed, so a null value reaches Metadata unchanged on the NEWS path and is dropped on the
     * other path.
     */
    @JsonField("like_count")
    private Integer likeCount;

    @JsonField("card_obj")
    private CustomCardFromApi card;

    /**
     * Identifier passed on both paths: first argument of the short Metadata constructor, second of
     * the long one after a null.
     */
    @JsonField("hash_id")
    private String hashId;

    @JsonField("like_details")
    private Long likeDetails;

    @JsonField("bookmark_details")
    private Long bookmarkDetails;

    @JsonField("bucket_id")
    private Integer bucketId;

    @JsonField("version")
    private int version;

    @JsonField("read_override")
    private boolean readOverride;

    @JsonField("fixed_rank")
    private boolean fixedRank;

    @JsonField("image_url")
    private String imageUrl;

    @JsonField("gif_image_url")
    private String gifImageUrl;

    @JsonField("raw_url")
    private String rawUrl;

    @JsonField("shortened_url")
    private String shortenedUrl;

    @JsonField("created_at")
    private Long createdAt;

    @JsonField("thumbnail_image")
    private String thumbnailImage;

    @JsonField("thumbnail_link")
    private String thumbnailLink;

    @JsonField("trending_label")
    private String trendingLabel;

    @JsonField("trending_label_link")
    private String trendingLabelLink;

    @JsonField("bottom_headline")
    private String bottomHeadline;

    @JsonField("bottom_text")
    private String bottomText;

    @JsonField("bottom_panel_link")
    private String bottomPanelLink;

    @JsonField("footer_image_background")
    private String footerImageBackground;

    @JsonField("cta_button_text")
    private String ctaButtonText;

    @JsonField("cta_button_link")
    private String ctaButtonLink;

    @JsonField("bottom_font_color")
    private String bottomFontColor;

    @JsonField("ads_vendor_tag")
    private String adsVendorTag;

    @JsonField("darker_fonts")
    private boolean darkerFonts;

    @JsonField("bottom_text_color")
    private String bottomTextColor;

    @JsonField("bottom_type")
    private String bottomType;

    @JsonField("footer_headline")
    private String footerHeadline;

    @JsonField("footer_body")
    private String footerBody;

    @JsonField("footer_follow_id")
    private String footerFollowId;

    @JsonField("footer_btn_text")
    private String footerBtnText;

    @JsonField("footer_btn_posttext")
    private String footerBtnPostText;

    @JsonField("footer_tag_label")
    private String footerTagLabel;

    @JsonField("footer_tag_id")
    private String footerTagId;

    @JsonField("footer_tag_type")
    private String footerTagType;

    /**
     * Byline segments. Each list is stored in Metadata as a JSON string made by
     * NewsCustomText.toJson, which gives null when the list is null or empty.
     */
    @JsonField("byline_1")
    private List<NewsCustomText> byline1;

    @JsonField("byline_2")
    private List<NewsCustomText> byline2;

    @JsonField("cta_show_sponsored")
    private boolean ctaShowSponsored;

    /**
     * Not stored as a list: getTrackersJson turns it into one JSON string for the NEWS path.
     */
    @JsonField("trackers")
    private List<String> trackers;

    @JsonField("show_exact_text")
    private Boolean showExactText;

    @JsonField("dfp_tags")
    private String dfpTags;

    @JsonField("webview_link_handler")
    private String webviewLinkHandler;

    @JsonField("show_inshorts_brand_name")
    private Boolean showInshortsBrandName;

    private transient String feedId;

    public String getGifImageUrl() {
        return gifImageUrl;
    }

    public Long getLikeDetails() {
        return likeDetails;
    }

    public Long getBookmarkDetails() {
        return bookmarkDetails;
    }

    public String getFooterBody() {
        return footerBody;
    }

    public String getFooterFollowId() {
        return footerFollowId;
    }

    public String getFooterBtnText() {
        return footerBtnText;
    }

    public String getFooterBtnPostText() {
        return footerBtnPostText;
    }

    public String getFooterTagLabel() {
        return footerTagLabel;
    }

    public String getFooterTagId() {
        return footerTagId;
    }

    public String getFooterTagType() {
        return footerTagType;
    }

    public List<NewsCustomText> getByline2() {
        return byline2;
    }

    public List<NewsCustomText> getByline1() {
        return byline1;
    }

    /**
     * Builds the stored record for this entry. language, country and feedType are dereferenced on
     * both paths, so each must be non-null. The feed position comes from feedType.getPosition(),
     * not from rank. No validity check happens here: a type such as "CUSTOM_CARD", or even an
     * unknown one, still yields a Metadata through the short branch.
     */
    public Metadata convert(Language language, Country country, FeedType feedType) {
        if ("NEWS".equals(getType())) {
            return new Metadata(null,
                    getHashId(),
                    feedType.getPosition(),
                    getType(),
                    getRank(),
                    getVersion(),
                    isReadOverride(),
                    language.getCode(),
                    country.getCode(),
                    isFixedRank(),
                    getImageUrl(),
                    getShortenedUrl(),
                    getCreatedAt(),
                    getThumbnailImage(),
                    getThumbnailLink(),
                    getRawUrl(),
                    getTrendingLabel(),
                    getTrendingLabelLink(),
                    getBottomHeadline(),
                    getBottomText(),
                    getBottomPanelLink(),
                    getFooterImageBackground(),
                    getCtaButtonText(),
                    getCtaButtonLink(),
                    getBottomFontColor(),
                    getAdsVendorTag(),
                    isDarkerFonts(),
                    getBottomTextColor(),
                    getBottomType(),
                    getFooterHeadline(),
                    getFooterBody(),
                    getFooterFollowId(),
                    getFooterBtnText(),
                    getFooterBtnPostText(),
                    getFooterTagLabel(),
                    getFooterTagId(),
                    getFooterTagType(),
                    NewsCustomText.toJson(getByline1()),
                    NewsCustomText.toJson(getByline2()),
                    isCtaShowSponsored(),
                    getTrackersJson(),
                    getShowExactText(),
                    getDfpTags(),
                    getWebviewLinkHandler(),
                    getFeedId(),
                    getBucketId(),
                    getLikeDetails(),
                    getBookmarkDetails(),
                    getLikeCount(),
                    getGifImageUrl(),
                    getShowInshortsBrandName());
        } else {
            // Short form for non-NEWS entries. It drops all image, URL, footer, byline, tracker
            // and like fields and keeps hashId, position, type, rank, version, readOverride,
            // language and country codes, fixedRank, feedId and bucketId.
            return new Metadata(getHashId(),
                    feedType.getPosition(),
                    getType(),
                    getRank(),
                    getVersion(),
                    isReadOverride(),
                    language.getCode(),
                    country.getCode(),
                    isFixedRank(),
                    getFeedId(),
                    getBucketId());
        }
    }

    /**
     * Delegates to the static check so that both forms share one rule.
     */
    public boolean isValid() {
        return isValid(this);
    }

    /**
     * Null-safe check. For example, an item with type "NEWS" or "CUSTOM_CARD" passes, while type
     * "news" or a null type fails because equals is case-sensitive.
     */
    public static boolean isValid(MetadataItem metadataItem) {
        return metadataItem != null && ("NEWS".equals(metadataItem.getType()) ||
                "CUSTOM_CARD".equals(metadataItem.getType()));
    }

    /**
     * Converts a whole response list in order, one Metadata per non-null item. The list itself
     * must be non-null. Items are not filtered by isValid, so an unknown type still converts
     * through the short branch. An empty list yields an empty result.
     */
    public static List<Metadata> convert(List<MetadataItem> list, FeedType feedType, Language activeLanguage, Country country) {
        List<Metadata> metadataList = new ArrayList<>();
        for (MetadataItem metadataItemFromApi : list) {
            if (metadataItemFromApi == null) {
                continue;
            }
            metadataList.add(metadataItemFromApi.convert(activeLanguage, country, feedType));
        }
        return metadataList;
    }

    /**
     * Serialization is left to JsonUtils.toJsonStringList; the raw list stays available from
     * getTrackers.
     */
    public String getTrackersJson() {
        return JsonUtils.toJsonStringList(trackers);
    }

    /**
     * Orders entries by rank alone and ignores every other field, fixedRank included.
     */
    public static class RankComparator implements Comparator<MetadataItem> {
        @Override
        public int compare(MetadataItem a, MetadataItem b) {
            // The comparison is delegated to Utilities.compareInts on the two primitive ranks.
            return Utilities.compareInts(a.getRank(), b.getRank());
        }
    }

    // Getter Methods

    public String getType() {
        return type;
    }

    public int getRank() {
        return rank;
    }

    public NewsFromApi getNews() {
        return news;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public CustomCardFromApi getCard() {
        return card;
    }

    public String getHashId() {
        return hashId;
    }

    public Integer getBucketId() {
        return bucketId;
    }

    public int getVersion() {
        return version;
    }

    public boolean isReadOverride() {
        return readOverride;
    }

    public boolean isFixedRank() {
        return fixedRank;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public String getShortenedUrl() {
        return shortenedUrl;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getThumbnailImage() {
        return thumbnailImage;
    }

    public String getThumbnailLink() {
        return thumbnailLink;
    }

    public String getTrendingLabel() {
        return trendingLabel;
    }

    public String getTrendingLabelLink() {
        return trendingLabelLink;
    }

    public String getBottomHeadline() {
        return bottomHeadline;
    }

    public String getBottomText() {
        return bottomText;
    }

    public String getBottomPanelLink() {
        return bottomPanelLink;
    }


    public String getFooterImageBackground() {
        return footerImageBackground;
    }

    public String getCtaButtonText() {
        return ctaButtonText;
    }

    public String getCtaButtonLink() {
        return ctaButtonLink;
    }

    public String getBottomFontColor() {
        return bottomFontColor;
    }

    public String getAdsVendorTag() {
        return adsVendorTag;
    }

    public boolean isDarkerFonts() {
        return darkerFonts;
    }

    public String getBottomTextColor() {
        return bottomTextColor;
    }

    public String getBottomType() {
        return bottomType;
    }

    public String getFooterHeadline() {
        return footerHeadline;
    }

    public boolean isCtaShowSponsored() {
        return ctaShowSponsored;
    }

    public List<String> getTrackers() {
        return trackers;
    }

    public Boolean getShowExactText() {
        return showExactText;
    }

    public String getDfpTags() {
        return dfpTags;
    }

    public String getWebviewLinkHandler() {
        return webviewLinkHandler;
    }

    public String getFeedId() {
        return feedId;
    }

    public Boolean getShowInshortsBrandName() {
        return showInshortsBrandName;
    }

    /**
     * Must run before convert for the feed id to reach Metadata; MetadataResponse.setFeedIdInItems
     * calls it for every listed item.
     */
    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }
}
