package com.braletor.app.network.models.news;

import android.text.TextUtils;

import c6.c_2;

import app.model.Article;
import app.model.Subscription;

import app.model2.Country;
import app.model2.Language;

import app.util.JsonUtils;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Response model for one news item, turned into an Article by convert() or into a NewsTemp by
 * convertToNewsTemp().
 */
public class NewsFromApi {

    @c_2("hash_id")
    private String hashId;

    @c_2("old_hash_id")
    private String oldHashId;

    @c_2("tenant")
    private String tenant;

    @c_2("country_code")
    private String countryCode;

    @c_2("version")
    private int version;

    @c_2("created_at")
    private Long createdAt;

    @c_2("title")
    private String title;

    @c_2("content")
    private String content;

    @c_2("author_name")
    private String authorName;

    @c_2("image_url")
    private String imageUrl;

    @c_2("gif_image_url")
    private String gifImageUrl;

    @c_2("embedded_video")
    private String embeddedVideoUrl;

    @c_2("shortened_url")
    private String shortenedUrl;

    @c_2("source_name")
    private String sourceName;

    @c_2("source_url")
    private String sourceUrl;

    @c_2("native_source_url")
    private String nativeSourceUrl;

    @c_2("video_url")
    private String videoUrl;

    @c_2("video_length")
    private String videoLength;

    @c_2("show_exact_image")
    private Boolean showExactImage;

    @c_2("show_video_as_image")
    private Boolean showVideoAsImage;

    @c_2("image_hw_ratio")
    private double imageHwRatio;

    @c_2("score")
    private Integer score;

    @c_2("background_color")
    private String backgroundColor;

    @c_2("fb_like_count")
    private Integer fbLikeCount;

    @c_2("raw_url")
    private String rawUrl;

    @c_2("relevancy_tags")
    private List<String> relevancyTags;

    @c_2("gallery_image_urls")
    private List<String> galleryImageUrls;

    @c_2("full_gallery_urls")
    private List<String> fullGalleryUrls;

    @c_2("trending_label")
    private String trendingLabel;

    @c_2("trending_label_link")
    private String trendingLabelLink;

    @c_2("image_for_representation")
    private Boolean imageForRepresentation;

    @c_2("video_opinion_enabled")
    private Boolean videoOpinionEnabled;

    @c_2("show_inshorts_brand_name")
    private Boolean showInshortsBrandName;

    @c_2("is_sensitive_image")
    private Boolean isSensitiveImage;

    @c_2("share_show_title")
    private Boolean shareShowTitle;

    @c_2("poll_header")
    private String pollHeader;

    @c_2("poll_image")
    private String pollImage;

    @c_2("poll_tenant")
    private String pollTenant;

    @c_2("question_id")
    private String questionId;

    @c_2("question")
    private String question;

    @c_2("poll_expiry")
    private Long pollExpiry;

    @c_2("poll_options")
    private List<PollOption> pollOptions;

    @c_2("news_cdn_url")
    private String newsCdnUrl;

    @c_2("thumbnail_image")
    private String thumbnailImage;

    @c_2("thumbnail_link")
    private String thumbnailLink;

    @c_2("byline_1")
    private List<NewsCustomText> byline1;

    @c_2("byline_2")
    private List<NewsCustomText> byline2;

    @c_2("cta_button_text")
    private String ctaButtonText;

    @c_2("cta_button_link")
    private String ctaButtonLink;

    @c_2("cta_show_sponsored")
    private boolean ctaShowSponsored;

    @c_2("bottom_headline")
    private String bottomHeadline;

    @c_2("bottom_text")
    private String bottomText;

    @c_2("bottom_panel_link")
    private String bottomPanelLink;

    @c_2("footer_image_background")
    private String footerImageBackground;

    @c_2("footer_headline")
    private String footerHeadline;

    @c_2("footer_body")
    private String footerBody;

    @c_2("footer_follow_id")
    private String footerFollowId;

    @c_2("footer_btn_text")
    private String footerBtnText;

    @c_2("footer_btn_posttext")
    private String footerBtnPostText;

    @c_2("footer_tag_label")
    private String footerTagLabel;

    @c_2("footer_tag_id")
    private String footerTagId;

    @c_2("footer_tag_type")
    private String footerTagType;

    @c_2("bottom_font_color")
    private String bottomFontColor;

    @c_2("ads_vendor_tag")
    private String adsVendorTag;

    @c_2("darker_fonts")
    private boolean darkerFonts;

    @c_2("bottom_text_color")
    private String bottomTextColor;

    @c_2("bottom_type")
    private String bottomType;

    @c_2("dfp_tags")
    private String dfpTags;

    @c_2("trackers")
    private List<String> trackers;

    @c_2("show_exact_text")
    private Boolean showExactText;

    @c_2("webview_link_handler")
    private String webviewLinkHandler;

    public Article convert() {
        // These five fields are required. If any is missing or empty, the result is Article.EMPTY
        // rather than null, so callers always get an object back.
        if (TextUtils.isEmpty(getHashId())
                || TextUtils.isEmpty(getOldHashId())
                || getCreatedAt() == null
                || TextUtils.isEmpty(getContent())
                || TextUtils.isEmpty(getTitle())) {
            return Article.EMPTY;
        }

        // tenant arrives as an English language name and country_code as a country code. If either
        // does not resolve, the article is dropped. Only the resolved codes are stored on the
        // Article.
        Language language = Language.fromEnglishName(getTenant());
        Country country = Country.fromCodeOrNull(getCountryCode());
        if (language == null || country == null) {
            return Article.EMPTY;
        }

        Article article = new Article();
        article.setHashId(getHashId());
        article.setOldHashId(getOldHashId());
        article.setTenant(language.getCode());
        article.setCountryCode(country.getCode());
        article.setVersion(getVersion());
        article.setCreatedAt(getCreatedAt());
        article.setTitle(getTitle());
        article.setContent(getContent());
        article.setAuthorName(getAuthorName());
        article.setImageUrl(getImageUrl());
        article.setShortenedUrl(getShortenedUrl());
        article.setSourceName(getSourceName());
        article.setSourceUrl(getSourceUrl());
        article.setVideoUrl(getVideoUrl());
        article.setScore(getScore());
        // A missing flag becomes false here. Contrast the Boolean fields set near the end, which
        // are passed through as they are and may stay null.
        article.setShowExactImage(Utilities.firstNonNull(getShowExactImage(), false));
        article.setBackgroundColor(getBackgroundColor());
        article.setFbLikeCount(getFbLikeCount());
        article.setNativeSourceUrl(getNativeSourceUrl());
        article.setShowVideoAsImage(Utilities.firstNonNull(getShowVideoAsImage(), false));
        article.setVideoLength(getVideoLength());
        article.setThumbnailImage(getThumbnailImage());
        article.setThumbnailLink(getThumbnailLink());
        article.setRawUrl(getRawUrl());

        List<String> galleryImageUrls = getGalleryImageUrls();
        // The list is stored as one string joined by "||", e.g. ["a.jpg","b.jpg"] becomes
        // "a.jpg||b.jpg". A null or empty list leaves the field unset.
        if (!Utilities.isNullOrEmpty(galleryImageUrls)) {
            article.setGalleryImageUrls(TextUtils.join("||", galleryImageUrls));
        }

        List<String> fullGalleryUrls = getFullGalleryUrls();
        // Same "||" joining and empty-list rule as the gallery image URLs above.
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
        article.setShowExactText(getShowExactText());
        article.setWebviewLinkHandler(getWebviewLinkHandler());
        article.setDfpTags(getDfpTags());
        article.setGifImageUrl(getGifImageUrl());

        article.setRelevancyTags(TextUtils.join(",", getRelevancyTags()));
        article.setQuestionId(getQuestionId());

        // A poll is attached only when the question id, the question text and at least two options
        // are present. Otherwise the subscription is set to null. Only the first two options are
        // used; any extra options are ignored.
        Subscription subscription = null;
        if (!TextUtils.isEmpty(getQuestionId())
                && !TextUtils.isEmpty(getQuestion())
                && getPollOptions() != null
                && getPollOptions().size() >= 2) {
            subscription = new Subscription();
            subscription.setQuestionId(getQuestionId());
            subscription.setQuestion(getQuestion());
            subscription.setImage(getPollImage());
            subscription.setHeader(getPollHeader());
            // The poll takes its creation time from the article, so the default expiry below is
            // measured from the same moment.
            subscription.setCreatedAt(getCreatedAt());

            // If the poll tenant is missing or does not resolve, the poll falls back to the
            // article's language.
            Language pollLanguage = Language.fromEnglishName(getPollTenant());
            subscription.setTenant((pollLanguage != null ? pollLanguage : language).getCode());

            List<PollOption> pollOptions = getPollOptions();
            PollOption option0 = pollOptions.get(0);
            PollOption option1 = pollOptions.get(1);
            subscription.setFirstOptionLabel(option0.getLabel());
            subscription.setSecondOptionLabel(option1.getLabel());

            subscription.setFirstOptionTag(option0.getTag());
            subscription.setSecondOptionTag(option1.getTag());

            // A server-given expiry wins. Otherwise the poll expires 30 days after createdAt.
            if (getPollExpiry() != null) {
                subscription.setExpiry(getPollExpiry());
            } else {
                // 1000L makes the product long: 1000*60*60*24*30 = 2,592,000,000, which is more
                // than int can hold. This treats createdAt as milliseconds.
                subscription.setExpiry(getCreatedAt() + 1000L * 60 * 60 * 24 * 30);
            }

            // Unlike the other flags, a missing share_show_title defaults to true.
            subscription.setShareShowTitle(Utilities.firstNonNull(getShareShowTitle(), true));
        }
        article.setSubscription(subscription);

        // These four Booleans are copied without defaults, so a missing value stays null on the
        // Article.
        article.setImageForRepresentation(getImageForRepresentation());
        article.setVideoOpinionEnabled(getVideoOpinionEnabled());
        article.setShowInshortsBrandName(getShowInshortsBrandName());
        article.setIsSensitiveImage(getIsSensitiveImage());

        return article;
    }

    /**
     * Unlike convert(), the tenant is passed on raw, as the English name, because
     * isValidNotification resolves it from that form. A missing createdAt becomes 0. Returns null
     * when the NewsTemp fails notification validation.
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
     * Null or empty input yields an empty list, never null. Items whose converted Article has no
     * title, as judged by Article.hasNoTitle, are left out.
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
     * Serialises the trackers list into a single JSON string for storage on the Article.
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
