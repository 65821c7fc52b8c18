/*
 * Carries the remote app configuration as a plain data model. Its fields are filled from the JSON
 * keys named in the SerializedName annotations and read back through getters. No method computes,
 * validates or combines anything: each getter returns its field as stored, so boxed fields are
 * null when a key is absent, and lists and nested objects are handed out by reference. Several
 * settings come in paired variants, such as an unsuffixed field and one ending in Hi, and the
 * caller chooses between them. Nested types such as BottomBarDfp and SponsoredFooterButton are
 * held as parsed, and this class never calls their own fromJson checks.
 */
package com.braletor.app.network.models.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfigModel {

    /**
     * Explicitly starts as null, so a config without ad_slots makes getAdSlots return null rather
     * than an empty list.
     */
    @SerializedName("ad_slots")
    private List<AdSlotAdMob> adSlots = null;

    // user agent input
    @SerializedName("override_user_agent")
    private String userAgent;

    // 1 option : when true, send analytics event of every screen
    @SerializedName("analytics_send_every_screen")
    private Boolean analyticsSendEveryScreen;

    @SerializedName("stack_ads_notification_open_fetch")
    private Boolean stackAdsNotificationOpenFetch;

    /**
     * Version numbers are nullable Integers; any comparison with the running app's version happens
     * in callers, which must handle null when the key is missing.
     */
    @SerializedName("last_major_version")
    private Integer lastMajorVersion;

    @SerializedName("latest_version")
    private Integer latestVersion;

    @SerializedName("placeholder_image")
    private String placeholderImage;

    @SerializedName("image_used_for_representation")
    private String imageUsedForRepresentation;

    /**
     * Stored as received; this class does not check that the string is a well-formed URL or even
     * non-empty.
     */
    @SerializedName("app_share_image_url")
    private String appShareImageUrl;

    @SerializedName("app_share_message")
    private String appShareMessage;

    /**
     * Stored as given with no range check, so a zero or negative value from the server reaches
     * callers unchanged.
     */
    @SerializedName("full_page_ads_fetch_range")
    private Integer fullPageAdsFetchRange;

    @SerializedName("full_page_ads_position_delay")
    private Integer fullPageAdsPositionDelay;

    @SerializedName("news_share_text")
    private String newsShareText;

    // in hi
    @SerializedName("app_share_message_hi")
    private String appShareMessageHi;

    @SerializedName("image_used_for_representation_hi")
    private String imageUsedForRepresentationHi;

    /**
     * Pairs with newsShareText; when a variant key is missing its field is null, and this class
     * does not fall back to the unsuffixed value.
     */
    @SerializedName("news_share_text_hi")
    private String newsShareTextHi;

    @SerializedName("app_share_image_url_hi")
    private String appShareImageUrlHi;

    // in te
    @SerializedName("news_share_text_te")
    private String newsShareTextTe;

    /**
     * The unit appears only in the key suffix; the number is not converted, so callers must scale
     * hours or seconds themselves.
     */
    @SerializedName("gcm_update_gap_hours")
    private Integer gcmUpdateGapHours;

    @SerializedName("read_sync_interval_seconds")
    private Integer readSyncIntervalSeconds;

    @SerializedName("enable_my_feed_after_session_number")
    private Integer enableMyFeedAfterSessionNumber;

    @SerializedName("enable_my_feed_after_card_read")
    private Integer enableMyFeedAfterCardRead;

    @SerializedName("switch_to_my_feed_hours")
    private Integer switchToMyFeedHours;

    @SerializedName("register_location_version")
    private Integer registerLocationVersion;

    // preemptive refresh feed time
    @SerializedName("preemptive_feed_fetch_time")
    private Integer preemptiveFeedFetchTime;

    @SerializedName("force_update_message_en")
    private String forceUpdateMessageEn;

    @SerializedName("force_update_message_hi")
    private String forceUpdateMessageHi;

    @SerializedName("clear_notifications_on_app_open")
    private Boolean clearNotificationsOnAppOpen;

    /**
     * The default and new swipe counts are separate settings, and this class does not pick one.
     */
    @SerializedName("new_feed_button_swipes_default")
    private Integer newFeedButtonSwipesDefault;

    @SerializedName("new_feed_button_swipes_new")
    private Integer newFeedButtonSwipesNew;

    @SerializedName("new_feed_button_display_time")
    private Integer newFeedButtonDisplayTime;

    /**
     * Each list may be null when its key is absent, and its getter returns it by reference, so
     * changes a caller makes are visible to every later reader of this model.
     */
    @SerializedName("dfp_ad_slots")
    private List<AdSlotDfp> dfpAdSlots;

    // in hi
    @SerializedName("dfp_ad_slots_hi")
    private List<AdSlotDfp> dfpAdSlotsHi;

    /**
     * Inbox and category validity times are plain numbers; any expiry logic lives with callers.
     */
    @SerializedName("inbox_valid_time")
    private Integer inboxValidTime;

    @SerializedName("inbox_app_side_cache_time")
    private Integer inboxAppSideCacheTime;

    @SerializedName("category_response_valid_time")
    private Integer categoryResponseValidTime;

    @SerializedName("manual_refresh_threshold_seconds")
    private Integer manualRefreshThresholdSeconds;

    @SerializedName("auto_play_youtube_video_enabled")
    private Boolean autoPlayYoutubeVideoEnabled;

    @SerializedName("bookmark_tracker")
    private String bookmarkTracker;

    @SerializedName("bookmark_tracker_hi")
    private String bookmarkTrackerHi;

    @SerializedName("unbookmark_tracker")
    private String unbookmarkTracker;

    @SerializedName("unbookmark_tracker_hi")
    private String unbookmarkTrackerHi;

    // Messages to be shown when a news is bookmarked or unbookmarked
    // Bookmarking
    @SerializedName("bookmark_message")
    private String bookmarkMessage;

    @SerializedName("bookmark_message_hi")
    private String bookmarkMessageHi;

    // UnBookmarking
    @SerializedName("unbookmark_message")
    private String unbookmarkMessage;

    @SerializedName("unbookmark_message_hi")
    private String unbookmarkMessageHi;

    // bottom bar dfp
    @SerializedName("bottom_bar_dfp")
    private BottomBarDfp bottomBarDfp;

    // hi variant
    @SerializedName("bottom_bar_dfp_hi")
    private BottomBarDfp bottomBarDfpHi;

    @SerializedName("save_state_hours")
    private Integer saveStateHours;

    @SerializedName("location_update_days")
    private Integer locationUpdateDays;

    // bucketing config
    @SerializedName("bucketing_config")
    private Boolean bucketingConfig;

    @SerializedName("dfp_custom_card_disabled")
    private Boolean dfpCustomCardDisabled;

    @SerializedName("enable_mixpanel")
    private Boolean enableMixpanel;

    @SerializedName("enable_segment")
    private Boolean enableSegment;

    @SerializedName("ga_auto_activity_tracking")
    private Boolean gaAutoActivityTracking;

    @SerializedName("enable_external_links")
    private Boolean enableExternalLinks;

    // dfp start muted or not
    @SerializedName("dfp_video_ads_start_muted")
    private Boolean dfpVideoAdsStartMuted;

    /**
     * A primitive boolean, unlike the boxed Boolean flags around it, so a missing key reads as
     * false instead of null.
     */
    @SerializedName("analytics_screens_foreground_check")
    private boolean analyticsScreensForegroundCheck;

    /**
     * The block flag and its two times are independent fields, so a time may be set while the flag
     * is null or false.
     */
    @SerializedName("block_refresh_feed")
    private Boolean blockRefreshFeed;

    @SerializedName("block_refresh_time_auto")
    private Integer blockRefreshTimeAuto;

    @SerializedName("block_refresh_time_manual")
    private Integer blockRefreshTimeManual;

    @SerializedName("bookmark_toast_duration")
    private Integer bookmarkToastDuration;

    /**
     * Package-private rather than private, so classes in this package can read or assign it
     * without the getter.
     */
    @SerializedName("show_inshorts_icon")
    Boolean showInshortsIcon;

    @SerializedName("mqtt_notification_disabled")
    private Boolean mqttNotificationDisabled;

    /**
     * The host, credentials and topic strings are independent nullable fields; this class checks
     * none of them for presence, so callers must handle any of them being null.
     */
    @SerializedName("mqtt_notification_host")
    private String mqttNotificationHost;

    @SerializedName("mqtt_notification_username")
    private String mqttNotificationUsername;

    @SerializedName("mqtt_notification_password")
    private String mqttNotificationPassword;

    @SerializedName("mqtt_notification_topic_en")
    private String mqttNotificationTopicEn;

    @SerializedName("mqtt_notification_topic_hi")
    private String mqttNotificationTopicHi;

    @SerializedName("mqtt_notification_topic_device_hash_en")
    private String mqttNotificationTopicDeviceHashEn;

    @SerializedName("mqtt_notification_topic_device_hash_hi")
    private String mqttNotificationTopicDeviceHashHi;

    @SerializedName("poll_notification_disabled")
    private Boolean pollNotificationDisabled;

    /**
     * The unsuffixed relevancy flag is read from the key ending in _en, while its pair ends in
     * _hi.
     */
    @SerializedName("relevancy_enabled_en")
    private Boolean relevancyEnabled;

    @SerializedName("relevancy_enabled_hi")
    private Boolean relevancyEnabledHi;

    // general differentiator for puzzle enabled or not
    @SerializedName("puzzle_enabled")
    private Boolean puzzleEnabled;

    // differentiator for quotes
    @SerializedName("quote_enabled")
    private Boolean quoteEnabled;

    // en footer button
    @SerializedName("sponsored_footer_button")
    private SponsoredFooterButton sponsoredFooterButton;

    // hi footer button
    @SerializedName("sponsored_footer_button_hi")
    private SponsoredFooterButton sponsoredFooterButtonHi;

    // DeepActive Metric
    @SerializedName("deep_active_day_metrics")
    private List<DeepActiveDayMetric> deepActiveDayMetrics;

    @SerializedName("refresh_interval_seconds")
    private Integer refreshIntervalSeconds;

    @SerializedName("auto_new_feed_switch")
    private Boolean autoNewFeedSwitch;

    //==============================================================================================
    //                              Setters/Getters
    //==============================================================================================

    public boolean isAnalyticsScreensForegroundCheck() {
        // Returns false when analytics_screens_foreground_check is absent, because the field is
        // primitive.
        return analyticsScreensForegroundCheck;
    }

    public List<AdSlotAdMob> getAdSlots() {
        return adSlots;
    }

    /**
     * A boxed Boolean that is null when the key is absent, so unboxing it directly in a condition
     * throws NullPointerException; the same holds for every Boolean and Integer getter in this
     * class.
     */
    public Boolean getAnalyticsSendEveryScreen() {
        return analyticsSendEveryScreen;
    }

    public Boolean getStackAdsNotificationOpenFetch() {
        return stackAdsNotificationOpenFetch;
    }

    public Integer getGcmUpdateGapHours() {
        return gcmUpdateGapHours;
    }

    public Integer getFullPageAdsPositionDelay() {
        return fullPageAdsPositionDelay;
    }

    public Integer getFullPageAdsFetchRange() {
        return fullPageAdsFetchRange;
    }

    public Integer getLocationUpdateDays() {
        return locationUpdateDays;
    }

    public Integer getReadSyncIntervalSeconds() {
        return readSyncIntervalSeconds;
    }

    public Integer getInboxAppSideCacheTime() {
        return inboxAppSideCacheTime;
    }

    public Integer getInboxValidTime() {
        return inboxValidTime;
    }

    /**
     * Returns the stored list itself, not a copy; it may be null.
     */
    public List<AdSlotDfp> getDfpAdSlots() {
        return dfpAdSlots;
    }

    public List<AdSlotDfp> getDfpAdSlotsHi() {
        return dfpAdSlotsHi;
    }

    public Boolean getRelevancyEnabledHi() {
        return relevancyEnabledHi;
    }

    public Integer getLastMajorVersion() {
        return lastMajorVersion;
    }

    public Integer getLatestVersion() {
        return latestVersion;
    }

    public String getPlaceholderImage() {
        return placeholderImage;
    }

    /**
     * The button is returned as parsed, whether or not its isValid or isLive would pass; callers
     * must check those.
     */
    public SponsoredFooterButton getSponsoredFooterButton() {
        return sponsoredFooterButton;
    }

    public String getImageUsedForRepresentationHi() {
        return imageUsedForRepresentationHi;
    }

    public String getAppShareMessageHi() {
        return appShareMessageHi;
    }

    public String getImageUsedForRepresentation() {
        return imageUsedForRepresentation;
    }

    public String getAppShareImageUrl() {
        return appShareImageUrl;
    }

    public Boolean getAutoNewFeedSwitch() {
        return autoNewFeedSwitch;
    }

    public String getForceUpdateMessageEn() {
        return forceUpdateMessageEn;
    }

    public Boolean getClearNotificationsOnAppOpen() {
        return clearNotificationsOnAppOpen;
    }

    public Integer getEnableMyFeedAfterSessionNumber() {
        return enableMyFeedAfterSessionNumber;
    }

    public Integer getEnableMyFeedAfterCardRead() {
        return enableMyFeedAfterCardRead;
    }

    public Integer getSwitchToMyFeedHours() {
        return switchToMyFeedHours;
    }

    public String getAppShareMessage() {
        return appShareMessage;
    }

    public SponsoredFooterButton getSponsoredFooterButtonHi() {
        return sponsoredFooterButtonHi;
    }

    public String getAppShareImageUrlHi() {
        return appShareImageUrlHi;
    }

    public Boolean getRelevancyEnabled() {
        return relevancyEnabled;
    }

    public Boolean getMqttNotificationDisabled() {
        return mqttNotificationDisabled;
    }

    public String getNewsShareTextHi() {
        return newsShareTextHi;
    }

    public String getNewsShareText() {
        return newsShareText;
    }

    public Integer getPreemptiveFeedFetchTime() {
        return preemptiveFeedFetchTime;
    }

    public Boolean getDfpVideoAdsStartMuted() {
        return dfpVideoAdsStartMuted;
    }

    public Boolean getAutoPlayYoutubeVideoEnabled() {
        return autoPlayYoutubeVideoEnabled;
    }

    public Integer getManualRefreshThresholdSeconds() {
        return manualRefreshThresholdSeconds;
    }

    public Integer getCategoryResponseValidTime() {
        return categoryResponseValidTime;
    }

    public Integer getRegisterLocationVersion() {
        return registerLocationVersion;
    }

    public String getUnbookmarkMessage() {
        return unbookmarkMessage;
    }

    public String getBookmarkMessage() {
        return bookmarkMessage;
    }

    public Integer getNewFeedButtonSwipesDefault() {
        return newFeedButtonSwipesDefault;
    }

    public Boolean getDfpCustomCardDisabled() {
        return dfpCustomCardDisabled;
    }

    public Boolean getGaAutoActivityTracking() {
        return gaAutoActivityTracking;
    }

    public Integer getNewFeedButtonDisplayTime() {
        return newFeedButtonDisplayTime;
    }

    public Boolean getBucketingConfig() {
        return bucketingConfig;
    }

    public String getBookmarkTracker() {
        return bookmarkTracker;
    }

    public Boolean getEnableSegment() {
        return enableSegment;
    }

    public Integer getNewFeedButtonSwipesNew() {
        return newFeedButtonSwipesNew;
    }

    /**
     * Returned as parsed and possibly null, like getBottomBarDfp.
     */
    public BottomBarDfp getBottomBarDfpHi() {
        return bottomBarDfpHi;
    }

    public String getBookmarkTrackerHi() {
        return bookmarkTrackerHi;
    }

    public String getForceUpdateMessageHi() {
        return forceUpdateMessageHi;
    }

    public Integer getBookmarkToastDuration() {
        return bookmarkToastDuration;
    }

    public String getBookmarkMessageHi() {
        return bookmarkMessageHi;
    }

    public String getNewsShareTextTe() {
        return newsShareTextTe;
    }

    public Boolean getEnableExternalLinks() {
        return enableExternalLinks;
    }

    public Boolean getQuoteEnabled() {
        return quoteEnabled;
    }

    public String getUnbookmarkTrackerHi() {
        return unbookmarkTrackerHi;
    }

    public String getUnbookmarkTracker() {
        return unbookmarkTracker;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public Integer getSaveStateHours() {
        return saveStateHours;
    }

    /**
     * Entries are not checked, so a metric may have a null deepActiveDay or cutoffDay.
     */
    public List<DeepActiveDayMetric> getDeepActiveDayMetrics() {
        return deepActiveDayMetrics;
    }

    public String getMqttNotificationUsername() {
        return mqttNotificationUsername;
    }

    public String getMqttNotificationPassword() {
        return mqttNotificationPassword;
    }

    public Integer getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public Boolean getBlockRefreshFeed() {
        return blockRefreshFeed;
    }

    public Integer getBlockRefreshTimeManual() {
        return blockRefreshTimeManual;
    }

    public Integer getBlockRefreshTimeAuto() {
        return blockRefreshTimeAuto;
    }

    public String getMqttNotificationTopicDeviceHashEn() {
        return mqttNotificationTopicDeviceHashEn;
    }

    public Boolean getPuzzleEnabled() {
        return puzzleEnabled;
    }

    public String getMqttNotificationHost() {
        return mqttNotificationHost;
    }

    /**
     * The nested object is parsed with the rest of the config, so setDefaults has not run on it
     * here and its templates may still include ids it would reject; its own getters still supply
     * fallback limits.
     */
    public BottomBarDfp getBottomBarDfp() {
        return bottomBarDfp;
    }

    public String getMqttNotificationTopicHi() {
        return mqttNotificationTopicHi;
    }

    public String getMqttNotificationTopicDeviceHashHi() {
        return mqttNotificationTopicDeviceHashHi;
    }

    public Boolean getPollNotificationDisabled() {
        return pollNotificationDisabled;
    }

    /**
     * Reads the package-private showInshortsIcon field, which classes in this package may also
     * change directly.
     */
    public Boolean getShowInshortsIcon() {
        return showInshortsIcon;
    }

    public Boolean getEnableMixpanel() {
        return enableMixpanel;
    }

    public String getMqttNotificationTopicEn() {
        return mqttNotificationTopicEn;
    }

    /**
     * Null when unbookmark_message_hi is absent; this class does not fall back to
     * unbookmarkMessage.
     */
    public String getUnbookmarkMessageHi() {
        return unbookmarkMessageHi;
    }
}
