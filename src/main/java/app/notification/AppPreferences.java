/*
 * Keeps the app's settings, counters, remote config values and feed cursors in the app's default
 * SharedPreferences, with one typed getter and setter pair per entry. Private get and put helpers
 * wrap the single store, and each put applies its own one-entry edit. Many entries are scoped:
 * languageKey, regionKey, regionLanguageKey and feedKey append the language, country and feed type
 * to a base key, so each combination holds its own value. The device id, Android id and device
 * name are computed on first read and cached. The members further down expose the same entries
 * under other names, mostly with the country and language arguments swapped.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import java.util.concurrent.TimeUnit;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.LocaleUtils;

public class AppPreferences {

    /**
     * The one backing store; every read and write in the class goes through it, so separate
     * instances built from the same app context see the same values.
     */
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Opens the app's default preferences file, the one other code using PreferenceManager's
        // default also reads.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * apply() updates the in-memory map at once and writes to disk in the background, so a get
     * right after a put already sees the new value. The other put helpers behave the same way.
     */
    private void putLong2(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException, so each key must always be written with the same
     * put helper.
     */
    private String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void putInt2(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    private void putString2(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Appends the language suffix first and the region suffix second. With an api code "xx" and a
     * map code "yy", "FEED_CARDS_READ" becomes "FEED_CARDS_READ:xx:yy". A getter and its setter
     * must build the key with the same helper, or they read and write different entries.
     */
    private String regionLanguageKey(String key, Language tenant, Country region) {
        return regionKey(languageKey(key, tenant), region);
    }

    /**
     * Private, so the shown count only moves through incrementQuickArticleGalvozoShownCount.
     */
    private void setQuickArticleGalvozoShownCount(int count) {
        putInt2("QUICK_ARTICLE_GALVOZO_SHOWN_COUNT", count);
    }

    private float getFloat(String key, float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    private int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    private void putFloat2(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * A null language falls back to ENGLISH, so null and English share one key. A null api code
     * leaves the key without a language suffix, and that language then shares the unscoped entry.
     */
    private String languageKey(String key, Language tenant) {
        if (tenant == null) {
            tenant = Language.ENGLISH;
        }
        String code = tenant.getApiCode();
        if (code != null) {
            key += ":" + code;
        }
        return key;
    }

    public FeedType getLastActiveTag(Language tenant, Country region) {

        // Reads the ordinal written by setLastActiveTag; when nothing is stored, the MY_FEED
        // ordinal is the default.
        int index = getInt(regionLanguageKey("LAST_ACTVE_TAG", tenant, region), FeedType.MY_FEED.ordinal());

        // Guards against ordinals that no longer index the enum. If FeedType had five constants, a
        // stored 7 or a negative value would fall back to MY_FEED instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (index < 0 || index >= FeedType.values().length) {
            return FeedType.MY_FEED;
        } else {
            return FeedType.values()[index];
        }
    }

    private long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    private void putBoolean2(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getDeepActiveSessionCount() {
        return getInt("DEEP_ACTIVE_SESSION_COUNT", 0);
    }

    /**
     * firstNonNull turns a null country into INDIA, so null and INDIA share the same suffix. A
     * null map code leaves the key unscoped by region.
     */
    private String regionKey(String key, Country region) {
        String code = LocaleUtils.firstNonNull(region, Country.INDIA).getMapCode();
        if (code != null) {
            key += ":" + code;
        }
        return key;
    }

    /**
     * Flags of the older verification scheme, read and written under plain unscoped keys; each
     * reads false until written.
     */
    @Deprecated
    public boolean isPhoneVerifiedByAccountKit() {
        return getBoolean("is_phone_verified_by_account_kit", false);
    }

    /**
     * Scoped by the stored region only, not by language, and the region is read at each call, so
     * after setRegion the flag of the new region applies. It defaults to true.
     */
    public boolean isQuoteEnabled() {
        return getBoolean(regionKey("QUOTE_ENABLED", getRegion()), true);
    }

    public void setQuoteEnabled(boolean value) {
        putBoolean2(regionKey("QUOTE_ENABLED", getRegion()), value);
    }

    @Deprecated
    public boolean isFacebookReadVerified() {
        return getBoolean("is_facebook_read_verified", false);
    }

    @Deprecated
    public boolean isFacebookVerified() {
        // True only when both the read flag and the publish flag are set.
        return isFacebookReadVerified() && isFacebookPublishVerified();
    }

    @Deprecated
    public boolean isFacebookPublishVerified() {
        return getBoolean("is_facebook_publish_verified", false);
    }

    @Deprecated
    public boolean isVerified() {
        return isVerifiedAccount();
    }

    @Deprecated
    public boolean isVerifiedAccount() {
        // Either both flags read by isFacebookVerified or the phone flag is enough.
        return isFacebookVerified() || isPhoneVerifiedByAccountKit();
    }

    @Deprecated
    public void setPhoneVerifiedByAccountKit(boolean value) {
        putBoolean2("is_phone_verified_by_account_kit", value);
    }

    @Deprecated
    public String getFacebookUserProfileId() {
        return getString("facebook_user_profile_id", "");
    }

    @Deprecated
    public String getInstallationId() {
        return getString("installation_id", "");
    }

    public void resetSession() {
        // Starts a session with a fresh random id and a card-read count of zero, so
        // getSessionCardReadCount counts the cards of the current session only.
        putString2("SESSION_ID", LocaleUtils.generateUuid());
        putInt2("SESSION_CARD_READ_COUNT", 0);
    }

    public Country getRegion() {
        // The country is stored by its code; when nothing is stored, the code of INDIA is parsed
        // instead.
        return Country.fromCodeOrDefault(getString("REGION", Country.INDIA.getCode()));
    }

    /**
     * feedType must not be null, because feedKey reads its ordinal.
     */
    public void setLastActiveNewsHashId(FeedType feedType, String lastActiveNewsId, Language tenant, Country region) {
        putString2(feedKey("LAST_ACTIVE_NEWS_HASHID", tenant, region, feedType), lastActiveNewsId);
        // Saving a news position drops the custom card position of the same feed. Passing null to
        // putString removes the entry, so getLastActiveCustomCardHashId then returns null until a
        // new custom card id is saved.
        setLastActiveCustomCardHashId(feedType, null, tenant, region);
    }

    public String getImageUsedForRepresentation(Language tenant) {
        // Without a stored message, the default depends on the language: Hindi gets its own
        // built-in text, and any other language, null included, gets the English one. The key
        // itself maps null to English through languageKey.
        return getString(languageKey("CONFIG_IMAGE_USED_FOR_REPRESENTATION", tenant), tenant == Language.HINDI ? "\u091b\u0935\u093f \u0915\u0947\u0935\u0932 \u092a\u094d\u0930\u0924\u093f\u0928\u093f\u0927\u093f\u0924\u094d\u0935 \u0909\u0926\u094d\u0926\u0947\u0936\u094d\u092f \u0915\u0947 \u0932\u093f\u090f \u0909\u092a\u092f\u094b\u0917 \u0915\u0940 \u091c\u093e\u0924\u0940 \u0939\u0948" : "Image used for representational purpose only");
    }

    public void setImageUsedForRepresentation(String message, Language tenant) {
        putString2(languageKey("CONFIG_IMAGE_USED_FOR_REPRESENTATION", tenant), message);
    }

    public void setOnboardingLanguageSelected(boolean status) {
        putBoolean2("ONBOARDING_LANGUAGE_SELECTED", status);
    }

    public void setOnboardingNewsLoaded(boolean status, Language tenant) {
        // Scoped by language only, so each language keeps its own loaded flag; setFeedLoaded and
        // setFeedCached write the same entry.
        putBoolean2(languageKey("ONBOARDING_NEWS_LOADED", tenant), status);
    }

    public boolean isOnboardingNewsLoaded(Language tenant) {
        return getBoolean(languageKey("ONBOARDING_NEWS_LOADED", tenant), false);
    }

    public void setOnboardingCompleted(boolean status) {
        putBoolean2("ONBOARDING_COMPLETED_2", status);
    }

    public boolean isOnboardingCompleted() {
        return getBoolean("ONBOARDING_COMPLETED_2", false);
    }

    public void setLastActiveTag(FeedType feedTag, Language tenant, Country region) {
        // Only the ordinal is stored, so reordering the FeedType constants would make saved tags
        // resolve to other feeds; feedTag must not be null.
        putInt2(regionLanguageKey("LAST_ACTVE_TAG", tenant, region), feedTag.ordinal());
    }

    public void setMinNewsId(String minNewsId, FeedType feedType, Language tenant, Country region) {
        putString2(feedKey("MIN_NEWS_ID", tenant, region, feedType), minNewsId);
    }

    public String getSession() {
        // Returns null until resetSession has run at least once.
        return getString("SESSION_ID", null);
    }

    public int getNumNewsReadSpecific(Language tenant, Country region) {
        // Counter scoped by language and region; addNumNewsRead adds to the same entry.
        return getInt(regionLanguageKey("NUM_NEWS_READ_SPECIFIC", tenant, region), 0);
    }

    public int getSessionCardReadCount() {
        return getInt("SESSION_CARD_READ_COUNT", 0);
    }

    public void incrementSessionCardReadCount() {
        // Reads the current count and writes it back one higher.
        putInt2("SESSION_CARD_READ_COUNT", getSessionCardReadCount() + 1);
    }

    public String getAndroidId() {
        String androidId = getString("ANDROID_ID", null);
        // The platform lookup runs only while nothing is cached. An empty result is cached as "",
        // so the lookup is not repeated on later calls.
        if (androidId == null) {
            androidId = LocaleUtils.getAndroidId(InShortsApp.getInstance());
            if (TextUtils.isEmpty(androidId)) {
                putString2("ANDROID_ID", "");
            } else {
                putString2("ANDROID_ID", androidId);
            }
        }
        // A cached "" and an empty lookup both come back as null, so callers get either a
        // non-empty id or null, never an empty string.
        if (TextUtils.isEmpty(androidId)) {
            return null;
        }
        return androidId;
    }

    public String getLastActiveCustomCardHashId(FeedType feedType, Language tenant, Country region) {
        // feedKey dereferences the feed type, so a null type returns null here instead of
        // throwing.
        if (feedType == null) {
            return null;
        }
        return getString(feedKey("LAST_ACTIVE_CUSTOM_CARD_HASHID", tenant, region, feedType), null);

    }

    /**
     * Increments the scoped counter and returns the new value; the first call on a fresh key
     * returns 1. setFeedCardsRead overwrites the same entry.
     */
    public int incrementFeedCardsRead(Language tenant, Country region) {
        String key = regionLanguageKey("FEED_CARDS_READ", tenant, region);
        int count = getInt(key, 0) + 1;
        putInt2(key, count);
        return count;
    }

    public boolean isPreferenceHdImage() {
        return getBoolean("PREFERENCE_HDIMAGE", true);
    }

    public void setPreferenceHdImage(boolean imageChecked) {
        putBoolean2("PREFERENCE_HDIMAGE", imageChecked);
    }

    public boolean isPreferenceNotification() {
        return getBoolean("PREFERENCE_NOTIFICATION", true);
    }

    public void setPreferenceNotification(boolean preferenceNotification) {
        putBoolean2("PREFERENCE_NOTIFICATION", preferenceNotification);
    }

    public void incrementNotificationPermissionDenied() {
        // Raises the denial count that getNotificationPermissionDeniedCount reads, starting from
        // 0.
        putInt2("NOTIFICATION_PERMISSION_DENIED", getNotificationPermissionDeniedCount() + 1);
    }

    public void setConfigPlaceholderImage(String placeholder) {
        putString2("CONFIG_PLACEHOLDER_IMAGE", placeholder);
    }

    public int getLastVersionCode() {
        return getInt("LAST_VERSION_CODE_2", 0);
    }

    /**
     * Writes a fixed constant rather than a parameter; getLastVersionCode returns 0 until this has
     * run once.
     */
    public void setLastVersionCode() {
        putInt2("LAST_VERSION_CODE_2", 5085807);
    }

    public void addNumNewsRead(int count, Language tenant, Country region) {
        // Adds count to the scoped total; a negative count lowers it.
        putInt2(regionLanguageKey("NUM_NEWS_READ_SPECIFIC", tenant, region), getNumNewsReadSpecific(tenant, region) + count);
    }

    public void incrementQuickArticleGalvozoShownCount() {
        setQuickArticleGalvozoShownCount(getQuickArticleGalvozoShownCount() + 1);
    }

    public boolean isShowBrandIcon() {
        // Both this flag and isBrandIconSet default to false when never written.
        return getBoolean("SHOW_INSHORTS_ICON", false);
    }

    public void setShowBrandIcon(Boolean showBrandIcon) {
        // The Boolean parameter is unboxed when stored, so callers must pass a non-null value.
        putBoolean2("SHOW_INSHORTS_ICON", showBrandIcon);
    }

    public boolean isBrandIconSet() {
        return getBoolean("INSHORTS_ICON_SET", false);
    }

    public void setBrandIconSet(Boolean set) {
        // The Boolean is unboxed, so a null argument throws NullPointerException.
        putBoolean2("INSHORTS_ICON_SET", set);
    }

    public int getDeviceBucket() {
        // Maps the device id to a bucket from 1 to 100. A hash of -257 gives abs 257, remainder 57
        // and bucket 58. getDeviceId stores its id, so the bucket stays the same across calls and
        // launches.
        return (Math.abs(getDeviceId().hashCode()) % 100) + 1;
    }

    private void incrementSessionCountSpecific(Language tenant, Country region) {
        // Scoped counterpart of SESSION_COUNT, raised only by incrementSessionCount with the
        // language and region stored at that moment.
        int sessionCount = getSessionCountSpecific(tenant, region) + 1;
        putInt2(regionLanguageKey("SESSION_COUNT_SPECIFIC", tenant, region), sessionCount);
    }

    public int getSessionCountSpecific(Language tenant, Country region) {
        return getInt(regionLanguageKey("SESSION_COUNT_SPECIFIC", tenant, region), 0);
    }

    public int getQuickArticleGalvozoShownCount() {
        return getInt("QUICK_ARTICLE_GALVOZO_SHOWN_COUNT", 0);
    }

    public String getTagOffset(Language tenant) {
        // Returns null only while no offset was ever set, because setTagOffset stores null as "".
        return getString(languageKey("TAG_OFFSET", tenant), null);
    }

    public void setTagOffset(String tag, Language tenant) {
        // A null tag is stored as "", so after a null set the getter returns "" rather than null.
        putString2(languageKey("TAG_OFFSET", tenant), tag == null ? "" : tag);
    }

    public int getSessionCount() {
        return getInt("SESSION_COUNT", 0);
    }

    public void setLastActiveCustomCardHashId(FeedType feedType, String hashId, Language tenant, Country region) {
        // A null hashId removes the entry, and feedType must not be null.
        putString2(feedKey("LAST_ACTIVE_CUSTOM_CARD_HASHID", tenant, region, feedType), hashId);
    }

    public int getNumTimesSwitchedToMyFeed() {
        return getInt("NUM_TIMES_SWITCHED_TO_MY_FEED", 0);
    }

    public void setNumTimesSwitchedToMyFeed(int count) {
        putInt2("NUM_TIMES_SWITCHED_TO_MY_FEED", count);
    }

    private String feedKey(String key, Language tenant, Country region, FeedType feedTag) {
        // Adds the feed type's ordinal after the language and region suffixes; ordinal 2 turns
        // "MIN_NEWS_ID:xx:yy" into "MIN_NEWS_ID:xx:yy:2". A null feed type throws
        // NullPointerException.
        return regionLanguageKey(key, tenant, region) + ":" + feedTag.ordinal();
    }

    public void incrementSessionCount() {
        // Raises the global count first, then the count of the language and region currently
        // stored, so both counters move together.
        putInt2("SESSION_COUNT", getSessionCount() + 1);
        incrementSessionCountSpecific(getTenant(), getRegion());
    }

    public String getDeviceId() {
        String deviceId = getString("DEVICE_ID_2", null);
        // Computed once: on first read the platform device id, or a random UUID when that is
        // empty, is stored and then returned unchanged by later calls.
        if (deviceId == null) {
            deviceId = LocaleUtils.getDeviceId2(InShortsApp.getInstance());
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = LocaleUtils.generateUuid();
            }
            putString2("DEVICE_ID_2", deviceId);
        }
        return deviceId;
    }

    public String getDeviceRegId() {
        return getString("device_reg_id", "");
    }

    public void incrementSwipeDownCount() {
        putInt2("SWIPE_DOWN_COUNT", getSwipeDownCount() + 1);
    }
    public int getSwipeDownCount() {
        return getInt("SWIPE_DOWN_COUNT", 0);
    }

    public String getDeviceName() {
        String deviceName = getString("DEVICE_NAME", null);
        // The first call returns whatever the lookup gave, possibly null or empty, while an empty
        // result is stored as "". Later calls return the stored value.
        if (deviceName == null) {
            deviceName = LocaleUtils.getDeviceName();
            putString2("DEVICE_NAME", TextUtils.isEmpty(deviceName) ? "" : deviceName);
        }
        return deviceName;
    }

    public void incrementSwipeUpCount() {
        putInt2("SWIPE_UP_COUNT", getInt("SWIPE_UP_COUNT", 0) + 1);
    }

    public int getSwipeUpCount() {
        return getInt("SWIPE_UP_COUNT", 0);
    }

    public Float getBucketingRatio() {
        // -1 marks that no ratio is stored; any stored value at or below zero reads as null.
        float ratio = getFloat("BUCKETING_RATIO", -1);
        return ratio <= 0 ? null : ratio;
    }

    public void setBucketingRatio(Float ratio) {
        // A null ratio is stored as -1, which the getter turns back into null.
        putFloat2("BUCKETING_RATIO", LocaleUtils.firstNonNull(ratio, (float) -1));
    }

    public String getSponsoredFooterButton(Language tenant) {
        return getString(languageKey("CONFIG_SPONSORED_FOOTER_BUTTON", tenant), null);
    }

    public void setSponsoredFooterButton(String button, Language tenant) {
        putString2(languageKey("CONFIG_SPONSORED_FOOTER_BUTTON", tenant), button);
    }

    public boolean hasRegisteredLocation() {
        return getBoolean("HAS_REGISTERED_LOCATION", false);
    }

    public void setHasRegisteredLocation(boolean registered) {
        putBoolean2("HAS_REGISTERED_LOCATION", registered);
    }

    public boolean hasSelectedDistrict() {
        return getBoolean("HAS_SELECTED_DISTRICT", false);
    }

    public void setHasSelectedDistrict(boolean selected) {
        putBoolean2("HAS_SELECTED_DISTRICT", selected);
    }

    public boolean isNotifDeniedOnce() {
        return getBoolean("NOTIF_DENIED_ONCE", false);
    }

    public void markNotifDeniedOnce() {
        putBoolean2("NOTIF_DENIED_ONCE", true);
    }

    public boolean hasMajorVersionUpdate() {
        // getLastMajorVersion defaults to the same constant that setLastVersionCode writes, so
        // this stays false until a config stores a larger major version.
        return getLastMajorVersion() > 5085807;
    }

    public int getBookmarkToastDuration() {
        return getInt("CONFIG_BOOKMARK_TOAST_DURATION", 0);
    }

    public boolean isLearnedAboutTopButton() {
        return getBoolean("LEARNED_ABOUT_TOP_BUTTON", false);
    }

    public void setLearnedAboutTopButton(boolean learned) {
        putBoolean2("LEARNED_ABOUT_TOP_BUTTON", learned);
    }

    public void setBookmarkToastDuration(int bookmarkToastDuration) {
        putInt2("CONFIG_BOOKMARK_TOAST_DURATION", bookmarkToastDuration);
    }

    public boolean isSearchIntroGalvozoShown() {
        return getBoolean("IS_SEARCH_INTRO_GALVOZO_SHOWN", false);
    }

    public void setSearchIntroGalvozoShown(boolean isSearchIntroGalvozoShown) {
        putBoolean2("IS_SEARCH_INTRO_GALVOZO_SHOWN", isSearchIntroGalvozoShown);
    }

    public long getLastLocationRegisteredVersion() {
        return getLong("LAST_LOCATION_REGISTERED_VERSION", 0);
    }

    public void setLastLocationRegisteredVersion(Integer version) {
        // The Integer is unboxed and widened to long, so it must not be null.
        putLong2("LAST_LOCATION_REGISTERED_VERSION", version);
    }

    public int getAutoplayPreference() {
        return getInt("AUTOPLAY_PREFERENCE", 0);
    }

    public void setAutoplayPreference(int autoPlayPreference) {
        putInt2("AUTOPLAY_PREFERENCE", autoPlayPreference);
    }

    public boolean isAutoStartPermissionAsked() {
        return getBoolean("AUTO_START_PERMISSION_ASKED", false);
    }

    public void setAutoStartPermissionAsked(boolean permissionAsked) {
        putBoolean2("AUTO_START_PERMISSION_ASKED", permissionAsked);
    }

    public void setLatestFeedId(String id, Language tenant, Country region) {
        // Scoped by language and region; a null id removes the entry, which hasPendingUpdate then
        // reads as nothing pending.
        putString2(regionLanguageKey("LATEST_FEED_ID", tenant, region), id);
    }

    public String getLatestFeedId(Language tenant, Country region) {
        return getString(regionLanguageKey("LATEST_FEED_ID", tenant, region), null);
    }

    public void setLatestFeedTime(long time, Language tenant, Country region) {
        putLong2(regionLanguageKey("LATEST_FEED_TIME", tenant, region), time);
    }

    public long getLatestFeedTime(Language tenant, Country region) {
        // 0 when no time is stored, which callers comparing against the current time see as a very
        // old feed.
        return getLong(regionLanguageKey("LATEST_FEED_TIME", tenant, region), 0);
    }

    public void setCurrentFeedId(String id, Language tenant, Country region) {
        putString2(regionLanguageKey("CURRENT_FEED_ID", tenant, region), id);
    }

    public String getCurrentFeedId(Language tenant, Country region) {
        // Null until a feed id is stored for this language and region; getMyFeedUrl, getLastHashId
        // and getMyFeedInvalidatedTime all read this entry.
        return getString(regionLanguageKey("CURRENT_FEED_ID", tenant, region), null);
    }

    public void setCurrentFeedTime(long time, Language tenant, Country region) {
        putLong2(regionLanguageKey("CURRENT_FEED_TIME", tenant, region), time);

    }

    public void incrementNumNewsRead() {
        putInt2("NUM_NEWS_READ", getNumNewsRead() + 1);
    }

    public int getQuickArticleGalvozoCardsCount() {
        return getInt("QUICK_ARTICLE_GALVOZO_CARDS_COUNT", 0);
    }

    public void setQuickArticleGalvozoCardsCount(int count) {
        putInt2("QUICK_ARTICLE_GALVOZO_CARDS_COUNT", count);
    }

    public int getQuickArticleGalvozoSessionCount() {
        return getInt("QUICK_ARTICLE_GALVOZO_SESSION_COUNT", 0);
    }

    public int getNumNewsRead() {
        return getInt("NUM_NEWS_READ", 0);
    }

    public long getCurrentFeedTime(Language tenant, Country region) {
        return getLong(regionLanguageKey("CURRENT_FEED_TIME", tenant, region), 0);
    }

    public void setQuickArticleGalvozoSessionCount(int count) {
        putInt2("QUICK_ARTICLE_GALVOZO_SESSION_COUNT", count);
    }

    public int getNotificationRequestNextMilestone() {
        // Default 100 when no milestone has been stored.
        return getInt("NOTIFICATION_REQUEST_NEXT_MILESTONE", 100);
    }

    public void setNotificationRequestNextMilestone(int milestone) {
        putInt2("NOTIFICATION_REQUEST_NEXT_MILESTONE", milestone);
    }

    public int getNotificationPermissionDeniedCount() {
        return getInt("NOTIFICATION_PERMISSION_DENIED", 0);
    }

    public Language getTenant() {
        return Language.fromCode(getString("TENANT", Language.ENGLISH.getCode()));
    }

    public void setTenant(Language tenant) {
        putString2("TENANT", tenant.getCode());
    }

    public void setRegion(Country region) {
        putString2("REGION", region.getCode());
    }

    public String getAppTag() {
        // The tag follows the brand-icon-set flag, so it changes as soon as setBrandIconSet runs.
        return isBrandIconSet() ? "newsapp_mini" : "mini";
    }

    public String getAuthToken() {
        // Reads the store directly, with "" as the default when no token is saved.
        return prefs.getString("auth_token", "");
    }

    public void setAuthToken(String value) {
        putString2("auth_token", value);
    }

    public boolean canAutoPlayVideo(boolean isWifi) {
        // The config switch overrides the user's preference; when it is off, nothing autoplays.
        if (!isConfigAutoPlayEnabled()) {
            return false;
        }
        int autoPlayPreference = getAutoplayPreference();
        // Preference 0 plays on any network, and 2 plays only on Wi-Fi; any other value, such as
        // 1, never plays. With preference 2 and isWifi false the result is false.
        return autoPlayPreference == 0 || (isWifi && autoPlayPreference == 2);
    }

    public boolean isConfigAutoPlayEnabled() {
        // Defaults to true, so autoplay is allowed until a config turns it off.
        return getBoolean("CONFIG_AUTO_PLAY_ENABLED", true);
    }

    public boolean isEnableMixpanel() {
        return getBoolean("CONFIG_ENABLE_MIXPANEL", false);
    }

    public boolean isEnableExternalLinks() {
        return getBoolean("CONFIG_ENABLE_EXTERNAL_LINKS", true);
    }

    public void setFeedSwitchTime(long time, Language tenant, Country region) {
        putLong2(regionLanguageKey("FEED_SWITCH_TIME", tenant, region), time);
    }

    public long getFeedSwitchTime(Language tenant, Country region) {
        // 0 when the feed has never switched, which getMyFeedInvalidatedTime passes on.
        return getLong(regionLanguageKey("FEED_SWITCH_TIME", tenant, region), 0);
    }

    public void setFeedCardsRead(int feedCardsRead, Language tenant, Country region) {
        putInt2(regionLanguageKey("FEED_CARDS_READ", tenant, region), feedCardsRead);
    }

    public int getFeedCardsRead(Language tenant, Country region) {
        return getInt(regionLanguageKey("FEED_CARDS_READ", tenant, region), 0);
    }

    public String getMaxNewsId(Language tenant, Country region) {
        // Scoped by language and region only, unlike the min cursor, which is also scoped by feed
        // type.
        return getString(regionLanguageKey("MAX_NEWS_ID", tenant, region), null);
    }

    public String getMinNewsId(FeedType feedType, Language tenant, Country region) {
        // Null until setMinNewsId stores a cursor for this feed type, language and region;
        // canLoadMore relies on that.
        return getString(feedKey("MIN_NEWS_ID", tenant, region, feedType), null);
    }

    public String getTempMinNewsId(FeedType feedType, Language tenant, Country region) {
        return getString(feedKey("TEMP_MIN_NEWS_ID", tenant, region, feedType), null);
    }

    public void setTempMinNewsId(String tempMinNewsId, FeedType feedType, Language tenant, Country region) {
        // A null cursor removes the entry.
        putString2(feedKey("TEMP_MIN_NEWS_ID", tenant, region, feedType), tempMinNewsId);
    }

    public void setFeedOffset(int feedOffset, Language tenant, Country region) {
        putInt2(regionLanguageKey("FEED_OFFSET", tenant, region), feedOffset);
    }

    public int getFeedOffset(Language tenant, Country region) {
        // -1 when no offset is stored for this language and region.
        return getInt(regionLanguageKey("FEED_OFFSET", tenant, region), -1);
    }

    public void setFeedTempOffset(int feedTempOffset, Language tenant, Country region) {
        putInt2(regionLanguageKey("FEED_TEMP_OFFSET", tenant, region), feedTempOffset);
    }

    public int getFeedTempOffset(Language tenant, Country region) {
        // -1 when no temporary offset is stored.
        return getInt(regionLanguageKey("FEED_TEMP_OFFSET", tenant, region), -1);
    }

    public boolean isReloadRequired(FeedType feedTag, Language tenant, Country region) {
        // Defaults to true, so a feed whose flag was never written is treated as needing a reload.
        return getBoolean(feedKey("RELOAD_REQUIRED", tenant, region, feedTag), true);
    }

    public void setReloadRequired(boolean reloadRequired, FeedType feedTag, Language tenant, Country region) {
        putBoolean2(feedKey("RELOAD_REQUIRED", tenant, region, feedTag), reloadRequired);
    }

    public void setLastCategoryRefreshTime(long time, FeedType feedTag, Language tenant, Country region) {
        putLong2(feedKey("LAST_CATEGORY_REFRESH_TIME", tenant, region, feedTag), time);
    }

    public long getLastCategoryRefreshTime(FeedType feedTag, Language tenant, Country region) {
        return getLong(feedKey("LAST_CATEGORY_REFRESH_TIME", tenant, region, feedTag), 0);
    }

    public void setLastCategoryUseTime(long time, FeedType feedTag, Language tenant, Country region) {
        // Written per feed type, language and region; no getter for it exists in this class.
        putLong2(feedKey("LAST_CATEGORY_USE_TIME", tenant, region, feedTag), time);
    }

    public void setLastAppUsedAtNow(Language tenant, Country region) {
        // Stores wall-clock milliseconds, so the value moves with changes to the device clock.
        putLong2(regionLanguageKey("LAST_APP_USED_AT", tenant, region), System.currentTimeMillis());
    }

    public long getLastAppUsedAt(Language tenant, Country region) {
        return getLong(regionLanguageKey("LAST_APP_USED_AT", tenant, region), 0);
    }

    public void setLastGcmPollingTime(long time) {
        putLong2("LAST_GCM_POLLING_TIME", time);
    }

    public long getLastGcmPollingTime() {
        return getLong("LAST_GCM_POLLING_TIME", 0);
    }

    public void setDfpCustomCardDisabled(boolean dfpCustomCardStatus) {
        putBoolean2("CONFIG_DFP_CUSTOM_CARD_DISABLED", dfpCustomCardStatus);
    }

    public boolean isDfpCustomCardDisabled() {
        return getBoolean("CONFIG_DFP_CUSTOM_CARD_DISABLED", false);
    }

    public void setSwitchToMyFeedHours(int switchToMyFeedHours) {
        putInt2("CONFIG_SWITCH_TO_MY_FEED_HOURS", switchToMyFeedHours);
    }

    public long getSwitchToMyFeedHours() {
        // The stored int is widened to the long return type; the default is 1.
        return getInt("CONFIG_SWITCH_TO_MY_FEED_HOURS", 1);
    }

    public void setDistrictChangeCurrentLanguage(Boolean enable) {
        // A null argument is stored as false.
        putBoolean2("DISTRICT_CHANGE_CURRENT_LANGUAGE", enable != null ? enable : false);
    }

    public String getCurrentDistrict() {
        return getString("CURRENT_DISTRICT", null);
    }

    public void setCurrentDistrict(String district) {
        putString2("CURRENT_DISTRICT", district);
    }

    public String getCurrentDistrictLabel() {
        return getString("CURRENT_DISTRICT_LABEL", null);
    }

    public void setCurrentDistrictLabel(String label) {
        putString2("CURRENT_DISTRICT_LABEL", label);
    }

    public String getCurrentSubDistrict() {
        return getString("CURRENT_SUB_DISTRICT", null);
    }

    public void setCurrentSubDistrict(String subDistrict) {
        putString2("CURRENT_SUB_DISTRICT", subDistrict);
    }

    public int getGcmUpdateGapHours() {
        // Default 2 when no config value is stored.
        return getInt("CONFIG_GCM_UPDATE_GAP_HOURS", 2);
    }

    public void setGcmUpdateGapHours(int gcmUpdateGapHours) {
        putInt2("CONFIG_GCM_UPDATE_GAP_HOURS", gcmUpdateGapHours);
    }

    public void setLastInternetEventStatus(int isOnline) {
        putInt2("last_internet_event_status", isOnline);
    }

    public int getLastInternetEventStatus() {
        // -1 when no status was ever recorded.
        return getInt("last_internet_event_status", -1);
    }

    public String getAdvertisingId() {
        return getString("ADVERTISING_ID", null);
    }

    public void setAdvertisingId(String advertisingId) {
        putString2("ADVERTISING_ID", advertisingId);
    }

    public void setConfigAutoPlayEnabled(boolean isEnabled) {
        putBoolean2("CONFIG_AUTO_PLAY_ENABLED", isEnabled);
    }

    public void setEnableMixpanel(boolean isEnabled) {
        putBoolean2("CONFIG_ENABLE_MIXPANEL", isEnabled);
    }

    public void setEnableExternalLinks(boolean isEnabled) {
        putBoolean2("CONFIG_ENABLE_EXTERNAL_LINKS", isEnabled);
    }

    public boolean isDfpVideoAdsStartMuted() {
        return getBoolean("CONFIG_DFP_VIDEO_ADS_START_MUTED", true);
    }

    public void setDfpVideoAdsStartMuted(boolean isEnabled) {
        putBoolean2("CONFIG_DFP_VIDEO_ADS_START_MUTED", isEnabled);
    }

    public void setUserAgent(String userAgent) {
        putString2("CONFIG_USER_AGENT", userAgent);
    }

    public String getUserAgent() {
        // The default contains brace placeholders that this class does not fill in; callers get
        // the template as stored.
        return getString("CONFIG_USER_AGENT", "Mozilla/5.0 (Linux; Android {release}; {model} {build}) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.81 Mobile Safari/537.36 newsapp(v,{app_version})");
    }

    public void setStackAdsNotificationOpenFetch(boolean isEnabled) {
        putBoolean2("CONFIG_STACK_ADS_NOTIFICATION_OPEN_FETCH", isEnabled);
    }

    public boolean isStackAdsNotificationOpenFetch() {
        return getBoolean("CONFIG_STACK_ADS_NOTIFICATION_OPEN_FETCH", true);
    }


    public void setBlockRefreshFeed(boolean blockRefreshFeed) {
        putBoolean2("CONFIG_BLOCK_REFRESH_FEED", blockRefreshFeed);
    }

    public void setBlockRefreshTimeAuto(int blockRefreshTimeAuto) {
        putInt2("CONFIG_BLOCK_REFRESH_TIME_AUTO", blockRefreshTimeAuto);
    }

    public void setBlockRefreshTimeManual(int blockRefreshTimeManual) {
        putInt2("CONFIG_BLOCK_REFRESH_TIME_MANUAL", blockRefreshTimeManual);
    }

    public void setRefreshIntervalSeconds(int seconds) {
        putInt2("CONFIG_REFRESH_INTERVAL_SECONDS", seconds);
    }

    public void setManualRefreshThresholdSeconds(int value) {
        putInt2("CONFIG_MANUAL_REFRESH_THRESHOLD_SECONDS", value);
    }

    public int getNewFeedButtonDisplayTime() {
        return getInt("CONFIG_NEW_FEED_BUTTON_DISPLAY_TIME", 5000);
    }

    public void setNewFeedButtonDisplayTime(int newFeedButtonDisplayTime) {
        putInt2("CONFIG_NEW_FEED_BUTTON_DISPLAY_TIME", newFeedButtonDisplayTime);
    }

    public int getInboxAppSideCacheTime() {
        // Default 120 when the config never set it.
        return getInt("CONFIG_INBOX_APP_SIDE_CACHE_TIME", 120);
    }

    public void setInboxAppSideCacheTime(int inboxAppSideCacheTime) {
        putInt2("CONFIG_INBOX_APP_SIDE_CACHE_TIME", inboxAppSideCacheTime);
    }

    public int getPreemptiveFeedFetchTime() {
        // Default 600 when the config never set it.
        return getInt("CONFIG_PREEMPTIVE_FEED_FETCH_TIME", 600);
    }

    public void setPreemptiveFeedFetchTime(int preemptiveFeedFetchTime) {
        putInt2("CONFIG_PREEMPTIVE_FEED_FETCH_TIME", preemptiveFeedFetchTime);
    }

    public void setNewFeedButtonSwipesDefault(int newFeedButtonSwipesDefault) {
        putInt2("CONFIG_NEW_FEED_BUTTON_SWIPES_DEFAULT", newFeedButtonSwipesDefault);
    }

    public int getNewFeedButtonSwipesDefault() {
        return getInt("CONFIG_NEW_FEED_BUTTON_SWIPES_DEFAULT", 0);
    }

    public void setNewFeedButtonSwipesNew(int newFeedButtonSwipesDefault) {
        putInt2("CONFIG_NEW_FEED_BUTTON_SWIPES_NEW", newFeedButtonSwipesDefault);
    }

    public int getNewFeedButtonSwipesNew() {
        // Default 2 when no config value is stored; getScrollRefreshInterval returns this value.
        return getInt("CONFIG_NEW_FEED_BUTTON_SWIPES_NEW", 2);
    }

    public void setInboxValidTime(int inboxValidTime) {
        putInt2("CONFIG_INBOX_VALID_TIME", inboxValidTime);
    }

    public int getInboxValidTime() {
        // Default 3600; getLoadMoreAfterSeconds returns this value.
        return getInt("CONFIG_INBOX_VALID_TIME", 3600);
    }

    public void setCategoryResponseValidTime(int categoryResponseValidTime) {
        putInt2("CONFIG_CATEGORY_RESPONSE_VALID_TIME", categoryResponseValidTime);
    }

    public void setAutoNewFeedSwitch(boolean autoNewFeedSwitch) {
        putBoolean2("CONFIG_AUTO_NEW_FEED_SWITCH", autoNewFeedSwitch);
    }

    public boolean isBucketingConfig() {
        return getBoolean("CONFIG_BUCKETING_CONFIG", false);
    }

    public void setBucketingConfig(boolean isBucketingConfig) {
        putBoolean2("CONFIG_BUCKETING_CONFIG", isBucketingConfig);
    }

    public void setBucketingBucket(String bucketingBucket) {
        putString2("BUCKETING_BUCKET", bucketingBucket);
    }

    public void setBucketingImmersive(Boolean isBucketingImmersive) {
        // Stored through the tri-state int encoding, so a null argument survives the round trip as
        // null.
        putTriStateBoolean("BUCKETING_IMMERSIVE", isBucketingImmersive);
    }

    public void setBucketingNavbar(Boolean isBucketingNavbar) {
        putTriStateBoolean("BUCKETING_NAVBAR", isBucketingNavbar);
    }

    public Boolean getBucketingImmersive() {
        return readTriStateBoolean("BUCKETING_IMMERSIVE");
    }

    public Boolean getBucketingNavbar() {
        return readTriStateBoolean("BUCKETING_NAVBAR");
    }

    // Stored as -1 (unset), 0 (false) or 1 (true).
    private Boolean readTriStateBoolean(String s) {
        int i = getInt(s, -1);
        if (i >= 0 && i <= 1) {
            return i == 1;
        } else {
            return null;
        }
    }

    private void putTriStateBoolean(String immersive, Boolean isBucketingImmersive) {
        // null maps to -1, true to 1 and false to 0, the encoding readTriStateBoolean decodes.
        putInt2(immersive, isBucketingImmersive == null ? -1 : isBucketingImmersive ? 1 : 0);
    }

    public String getBucketingBucket() {
        return getString("BUCKETING_BUCKET", null);
    }

    public int getStateSaveHours() {
        return getInt("CONFIG_STATE_SAVE_HOURS", 1);
    }

    public void setStateSaveHours(int stateSaveHours) {
        putInt2("CONFIG_STATE_SAVE_HOURS", stateSaveHours);
    }

    public boolean isRelevancyEnabled(Language tenant) {
        return getBoolean(languageKey("CONFIG_RELEVANCY_ENABLED", tenant), false);
    }

    public void setRelevancyEnabled(Boolean relevancy, Language tenant) {
        // A null argument is stored as false.
        putBoolean2(languageKey("CONFIG_RELEVANCY_ENABLED", tenant), relevancy != null ? relevancy : false);
    }

    public void setLearnedAboutRelevancy(boolean learnedRelevancy) {
        putBoolean2("LEARNED_ABOUT_RELEVANCY", learnedRelevancy);
    }

    public boolean isLearnedAboutRelevancy() {
        return getBoolean("LEARNED_ABOUT_RELEVANCY", false);
    }

    public void setLastCleanTimeNow() {
        putLong2("LAST_CLEAN_TIME", System.currentTimeMillis());
    }

    public long getLastCleanTime() {
        return getLong("LAST_CLEAN_TIME", 0);
    }

    public void setLastDatabaseCleanTime(long time) {
        putLong2("LAST_DATABASE_CLEAN_TIME", time);
    }

    public long getLastDatabaseCleanTime() {
        return getLong("LAST_DATABASE_CLEAN_TIME", 0);
    }

    public void setLearnedAboutFullStory(boolean learned) {
        putBoolean2("LEARNED_ABOUT_FULL_STORY", learned);
    }

    public boolean isLearnedAboutFullStory() {
        return getBoolean("LEARNED_ABOUT_FULL_STORY", false);
    }

    public void setLearnedAboutBookmarks(boolean learned) {
        putBoolean2("LEARNED_ABOUT_BOOKMARKS", learned);
    }

    public boolean isLearnedAboutBookmarks() {
        return getBoolean("LEARNED_ABOUT_BOOKMARKS", false);
    }

    public void setTrendingTopicsLoadedOnce(boolean once, Language tenant, Country region) {
        putBoolean2(regionLanguageKey("TRENDING_TOPICS_LOADED_ONCE", tenant, region), once);
    }

    public boolean isTrendingTopicsLoadedOnce(Language tenant, Country region) {
        return getBoolean(regionLanguageKey("TRENDING_TOPICS_LOADED_ONCE", tenant, region), false);
    }

    public void setLearnedAboutVideo(boolean learned) {
        putBoolean2("LEARNED_ABOUT_VIDEO", learned);
    }

    public boolean isMuteVideoPreference() {
        return getBoolean("MUTE_VIDEO_PREFERENCE", false);
    }

    public void setMuteVideoPreference(boolean isMuted) {
        putBoolean2("MUTE_VIDEO_PREFERENCE", isMuted);
    }

    public boolean isNightMode() {
        return getBoolean("NIGHT_MODE", false);
    }

    public void setNightMode(boolean nightMode) {
        putBoolean2("NIGHT_MODE", nightMode);
    }

    public String getShareMessage(Language tenant) {
        // The built-in text depends on the language and gets a newline and the store link
        // appended. A stored message replaces the whole string, link included.
        String defaultString = (Language.HINDI == tenant
                ? "'mini' \u090f\u092a\u094d\u092a \u091a\u0947\u0915 \u0915\u0930\u0947\u0902\u0964 \u0959\u092c\u0930\u0947\u0902 \u092a\u095d\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092e\u0941\u091d\u0947 \u092f\u0947 \u090f\u092a\u094d\u092a \u0938\u092c\u0938\u0947 \u092c\u0947\u0939\u0924\u0930\u0940\u0928 \u0932\u0917\u0940\u0964"
                : "Check out mini app. I found it best for reading news.") + "\n" + "https://play.google.com/store/apps/details?id=com.braletor.app";
        return getString(languageKey("APP_SHARE_MESSAGE", tenant), defaultString);
    }

    public void setAppShareMessage(String message, Language tenant) {
        putString2(languageKey("APP_SHARE_MESSAGE", tenant), message);
    }

    public void setAppShareImageUrl(String imageUrl, Language tenant) {
        putString2(languageKey("APP_SHARE_IMAGE_URL", tenant), imageUrl);
    }

    public String getAppShareImageUrl(Language tenant) {
        return getString(languageKey("APP_SHARE_IMAGE_URL", tenant), null);
    }

    public void setAppShareImageUrlDownloaded(String imageUrl, Language tenant) {
        putString2(languageKey("APP_SHARE_IMAGE_URL_DOWNLOADED", tenant), imageUrl);
    }

    public String getAppShareImageUrlDownloaded(Language tenant) {
        return getString(languageKey("APP_SHARE_IMAGE_URL_DOWNLOADED", tenant), null);
    }

    public String getNewsShareText(Language tenant, Country region) {
        // The default template keeps {title} and {link} placeholders, which are not substituted
        // here. Unlike the app share message, this text is scoped by region as well as language.
        return getString(regionLanguageKey("NEWS_SHARE_TEXT_2", tenant, region), "{title}\n{link}\n-via mini");
    }

    public void setNewsShareText(String newsShareText, Language tenant, Country region) {
        putString2(regionLanguageKey("NEWS_SHARE_TEXT_2", tenant, region), newsShareText);
    }

    public boolean isRatedOrNot() {
        return getBoolean("RATED_OR_NOT", false);
    }

    public void setRatedOrNot(boolean ratedOrNot) {
        putBoolean2("RATED_OR_NOT", ratedOrNot);
    }

    public boolean hasSharedApp() {
        return getBoolean("HAS_SHARED_APP", false);
    }

    public void setHasSharedApp(boolean shared) {
        putBoolean2("HAS_SHARED_APP", shared);
    }

    public int getNextRateUsCardMilestone() {
        return getInt("NEXT_RATE_US_CARD_MILESTONE", 512);
    }

    public void setNextRateUsCardMilestone(int milestone) {
        putInt2("NEXT_RATE_US_CARD_MILESTONE", milestone);
    }

    public int getNextShareUsCardMilestone() {
        return getInt("NEXT_SHARE_US_CARD_MILESTONE", 343);
    }

    public void setNextShareUsCardMilestone(int milestone) {
        putInt2("NEXT_SHARE_US_CARD_MILESTONE", milestone);
    }

    public String getForceUpdateMessage(Language tenant, Country region) {
        return getString(regionLanguageKey("CONFIG_FORCE_UPDATE_MESSAGE", tenant, region), null);
    }

    public void setForceUpdateMessage(String message, Language tenant, Country region) {
        putString2(regionLanguageKey("CONFIG_FORCE_UPDATE_MESSAGE", tenant, region), message);
    }

    public String getBookmarkMessage(Language tenant) {
        return getString(languageKey("CONFIG_BOOKMARK_MESSAGE", tenant), null);
    }

    public void setBookmarkMessage(String bookmarkMessage, Language tenant) {
        putString2(languageKey("CONFIG_BOOKMARK_MESSAGE", tenant), bookmarkMessage);
    }

    public String getUnbookmarkMessage(Language tenant) {
        return getString(languageKey("CONFIG_UNBOOKMARK_MESSAGE", tenant), null);
    }

    public void setUnbookmarkMessage(String unbookmarkMessage, Language tenant) {
        putString2(languageKey("CONFIG_UNBOOKMARK_MESSAGE", tenant), unbookmarkMessage);
    }

    public String getBookmarkTracker(Language tenant) {
        return getString(languageKey("CONFIG_BOOKMARK_TRACKER", tenant), null);
    }

    public void setBookmarkTracker(String bookmarkTracker, Language tenant) {
        putString2(languageKey("CONFIG_BOOKMARK_TRACKER", tenant), bookmarkTracker);
    }

    public String getUnbookmarkTracker(Language tenant) {
        return getString(languageKey("CONFIG_UNBOOKMARK_TRACKER", tenant), null);
    }

    public void setUnbookmarkTracker(String unbookmarkTracker, Language tenant) {
        putString2(languageKey("CONFIG_UNBOOKMARK_TRACKER", tenant), unbookmarkTracker);
    }

    public void setClearNotificationsOnAppOpen(boolean clearNotificationsOnAppOpen) {
        putBoolean2("CONFIG_CLEAR_NOTIFICATIONS_ON_APP_OPEN", clearNotificationsOnAppOpen);
    }

    public boolean isClearNotificationsOnAppOpen() {
        return getBoolean("CONFIG_CLEAR_NOTIFICATIONS_ON_APP_OPEN", false);
    }

    public String getBottomBarDfp(Language tenant) {
        return getString(languageKey("CONFIG_BOTTOM_BAR_DFP", tenant), null);
    }

    public void setBottomBarDfp(String bottomBarDfp, Language tenant) {
        putString2(languageKey("CONFIG_BOTTOM_BAR_DFP", tenant), bottomBarDfp);
    }

    public String getDfpAdSlots(Language tenant) {
        return getString(languageKey("CONFIG_DFP_AD_SLOTS", tenant), null);
    }

    public void setDfpAdSlots(String slots, Language tenant) {
        putString2(languageKey("CONFIG_DFP_AD_SLOTS", tenant), slots);
    }

    public String getFirebaseUserId() {
        return getString("FIREBASE_USER_ID", null);
    }

    public void setFirebaseUserId(String firebaseUserId) {
        putString2("FIREBASE_USER_ID", firebaseUserId);
    }

    public String getFirebaseUserToken() {
        return getString("FIREBASE_USER_TOKEN", null);
    }

    public void setFirebaseUserToken(String firebaseUserToken) {
        putString2("FIREBASE_USER_TOKEN", firebaseUserToken);
    }

    public void setLastAppOpenTimeNow() {
        putLong2("LAST_APP_OPEN_TIME", System.currentTimeMillis());
    }

    public int getAppOpeningCount() {
        return getInt("APP_OPENING_COUNT", 0);
    }

    public void incrementAppOpeningCount() {
        putInt2("APP_OPENING_COUNT", getAppOpeningCount() + 1);
    }

    public int getFullPageAdsFetchRange() {
        return getInt("CONFIG_FULL_PAGE_ADS_FETCH_RANGE", 5);
    }

    public void setFullPageAdsFetchRange(int range) {
        putInt2("CONFIG_FULL_PAGE_ADS_FETCH_RANGE", range);
    }

    public int getFullPageAdsPositionDelay() {
        return getInt("CONFIG_FULL_PAGE_ADS_POSITION_DELAY", 1500);
    }

    public void setFullPageAdsPositionDelay(int range) {
        putInt2("CONFIG_FULL_PAGE_ADS_POSITION_DELAY", range);
    }

    public String getConfigAdSlots() {
        return getString("CONFIG_AD_SLOTS", null);
    }

    public void setConfigAdSlots(String value) {
        putString2("CONFIG_AD_SLOTS", value);
    }

    public int getReadSyncIntervalSeconds() {
        // Default 600 seconds, that is ten minutes.
        return getInt("CONFIG_READ_SYNC_INTERVAL_SECONDS", 60 * 10);
    }

    public void setReadSyncIntervalSeconds(int seconds) {
        putInt2("CONFIG_READ_SYNC_INTERVAL_SECONDS", seconds);
    }

    public void setFcmRegistrationToken(String token) {
        putString2("FCM_REGISTRATION_TOKEN", token);
    }

    public String getFcmRegistrationToken() {
        return getString("FCM_REGISTRATION_TOKEN", null);
    }

    public void setLastBucketingConfigFetchTime(long time) {
        putLong2("LAST_BUCKETING_CONFIG_FETCH_TIME", time);
    }

    public long getLastBucketingConfigFetchTime() {
        return getLong("LAST_BUCKETING_CONFIG_FETCH_TIME", 0);
    }

    public void setSentTokenToServer(boolean sentTokenToServer) {
        putBoolean2("SENT_TOKEN_TO_SERVER", sentTokenToServer);
    }

    public void setGcmRegistrationObjectId(String gcmRegistrationId) {
        putString2("GCM_REGISTRATION_OBJECT_ID", gcmRegistrationId);
    }

    public String getGcmRegistrationObjectId() {
        // Returns "" rather than null when nothing is stored.
        return getString("GCM_REGISTRATION_OBJECT_ID", "");
    }

    public void setLastMajorVersion(int value) {
        putInt2("CONFIG_LAST_MAJOR_VERSION", value);
    }

    public int getLastMajorVersion() {
        // Defaults to the same constant used by setLastVersionCode, so hasMajorVersionUpdate stays
        // false until a larger value is written.
        return getInt("CONFIG_LAST_MAJOR_VERSION", 5085807);
    }

    public void setLatestVersion(int version) {
        putInt2("CONFIG_LATEST_VERSION", version);
    }

    public void setGcmTokenSentToServerTime(long time) {
        putLong2("GCM_TOKEN_SENT_TO_SERVER_TIME", time);
    }

    public long getGcmTokenSentToServerTime() {
        return getLong("GCM_TOKEN_SENT_TO_SERVER_TIME", 0);
    }

    public long getGcmPushTtlDuration() {
        // Defaults to four hours in milliseconds: 4 × 3,600 × 1,000 = 14,400,000.
        return getLong("GCM_PUSH_TTL_DURATION", TimeUnit.HOURS.toMillis(4));
    }

    public long getGcmPushTtlTime() {
        // -1 when no time is stored.
        return getLong("GCM_PUSH_TTL_TIME", -1);
    }

    public void setGcmPushTtlTime(long time) {
        putLong2("GCM_PUSH_TTL_TIME", time);
    }

    public void setLastConfigFetchTimeNow() {
        putLong2("LAST_CONFIG_FETCH_TIME", System.currentTimeMillis());
    }

    public long getLastConfigFetchTime() {
        return getLong("LAST_CONFIG_FETCH_TIME", 0);
    }

    public String getDownloadedPlaceholderImage() {
        return getString("DOWNLOADED_PLACEHOLDER_IMAGE", null);
    }

    public void setDownloadedPlaceholderImage(String url) {
        putString2("DOWNLOADED_PLACEHOLDER_IMAGE", url);
    }

    public String getConfigPlaceholderImage() {
        return getString("CONFIG_PLACEHOLDER_IMAGE", null);
    }

    public void setMqttNotificationDisabled(Boolean notificationDisabled) {
        // The Boolean is unboxed when stored, so a null argument throws NullPointerException.
        putBoolean2("MQTT_NOTIFICATION_DISABLED", notificationDisabled);
    }

    public boolean isMqttNotificationDisabled() {
        return getBoolean("MQTT_NOTIFICATION_DISABLED", false);
    }

    public void setMqttNotificationTopicHi(String topic) {
        putString2("MQTT_NOTIFICATION_TOPIC_HI", topic);
    }

    public String getMqttNotificationTopicHi() {
        return getString("MQTT_NOTIFICATION_TOPIC_HI", "newsapp/hi");
    }

    public void setMqttNotificationUsername(String username) {
        putString2("MQTT_NOTIFICATION_USERNAME", username);
    }

    public String getMqttNotificationUsername() {
        return getString("MQTT_NOTIFICATION_USERNAME", "newsapp");
    }

    public void setMqttNotificationHost(String host) {
        putString2("MQTT_NOTIFICATION_HOST", host);
    }

    public String getMqttNotificationHost() {
        return getString("MQTT_NOTIFICATION_HOST", "127.0.0.1");
    }

    public void setApiBaseUrl(String url) {
        putString2("API_BASE_URL", url);
    }

    public String getApiBaseUrl() {
        return getString("API_BASE_URL", "http://127.0.0.1:8765/");
    }

    public void setMqttNotificationPassword(String password) {
        putString2("MQTT_NOTIFICATION_PASSWORD", password);
    }

    public String getMqttNotificationPassword() {
        return getString("MQTT_NOTIFICATION_PASSWORD", "YOUR_MQTT_PASSWORD");
    }

    public void setPollNotificationDisabled(boolean disabled) {
        putBoolean2("POLL_NOTIFICATION_DISABLED", disabled);
    }

    public boolean isPollNotificationDisabled() {
        return getBoolean("POLL_NOTIFICATION_DISABLED", false);
    }


    public void setMqttNotificationTopicEn(String topic) {
        putString2("MQTT_NOTIFICATION_TOPIC_EN", topic);
    }

    public String getMqttNotificationTopicEn() {
        return getString("MQTT_NOTIFICATION_TOPIC_EN", "newsapp/en");
    }

    public void setMqttNotificationTopicDeviceHashHi(String topic) {
        putString2("MQTT_NOTIFICATION_TOPIC_DEVICE_HASH_HI", topic);
    }

    public String getMqttNotificationTopicDeviceHashHi() {
        return getString("MQTT_NOTIFICATION_TOPIC_DEVICE_HASH_HI", "");
    }

    public void setMqttNotificationTopicDeviceHashEn(String topic) {
        putString2("MQTT_NOTIFICATION_TOPIC_DEVICE_HASH_EN", topic);
    }

    public String getMqttNotificationTopicDeviceHashEn() {
        return getString("MQTT_NOTIFICATION_TOPIC_DEVICE_HASH_EN", "");
    }

    public void setLastReadSyncTime(long time) {
        putLong2("LAST_READ_SYNC_TIME", time);
    }

    public long getLastReadSyncTime() {
        return getLong("LAST_READ_SYNC_TIME", 0);
    }

    public long getReadSessionTime() {
        return getLong("READ_SESSION_TIME", 0);
    }

    public void setReadSessionTime(long time) {
        putLong2("READ_SESSION_TIME", time);
    }

    public long getAppFirstOpenTime() {
        return getLong("APP_FIRST_OPEN_TIME", 0);
    }

    public void setAppFirstOpenTime(long time) {
        putLong2("APP_FIRST_OPEN_TIME", time);
    }

    public void setLastWidgetRefreshClickedNow() {
        putLong2("LAST_WIDGET_REFRESH_CLICKED", System.currentTimeMillis());
    }

    public long getLastWidgetRefreshClickedTime() {
        return getLong("LAST_WIDGET_REFRESH_CLICKED", 0);
    }

    public boolean isLoginStateSynced() {
        // Defaults to true, so a fresh install counts as synced until setLoginStateSynced(false)
        // runs.
        return getBoolean("LOGIN_STATE_SYNCED", true);
    }

    public void setLoginStateSynced(boolean synced) {
        putBoolean2("LOGIN_STATE_SYNCED", synced);
    }

    public boolean isApp14thDayEventSent() {
        return getBoolean("APP_OPENED_ON_FOURTEENTH_DAY_EVENT_SENT", false);
    }

    public void markApp14thDayEventSent() {
        putBoolean2("APP_OPENED_ON_FOURTEENTH_DAY_EVENT_SENT", true);
    }

    public boolean isApp30thDayEventSent() {
        return getBoolean("APP_OPENED_ON_30TH_DAY_EVENT_SENT", false);
    }

    public void markApp30thDayEventSent() {
        putBoolean2("APP_OPENED_ON_30TH_DAY_EVENT_SENT", true);
    }

    public boolean isApp90thDayEventSent() {
        return getBoolean("APP_OPENED_ON_90TH_DAY_EVENT_SENT", false);
    }

    public void markApp90thDayEventSent() {
        putBoolean2("APP_OPENED_ON_90TH_DAY_EVENT_SENT", true);
    }

    public boolean isApp7thDayEventSent() {
        return getBoolean("APP_OPENED_ON_SEVENTH_DAY_EVENT_SENT", false);
    }

    public void markApp7thDayEventSent() {
        putBoolean2("APP_OPENED_ON_SEVENTH_DAY_EVENT_SENT", true);
    }

    public boolean isAfSecondDayEventSent() {
        return getBoolean("AF_SECOND_DAY_EVENT_SENT", false);
    }

    public void markAfSecondDayEventSent() {
        putBoolean2("AF_SECOND_DAY_EVENT_SENT", true);
    }

    public void setGaAutoActivityTracking(boolean autoActivityTracking) {
        putBoolean2("CONFIG_GA_AUTO_ACTIVITY_TRACKING", autoActivityTracking);
    }

    public boolean isAnalyticsSendEveryScreen() {
        return getBoolean("CONFIG_ANALYTICS_SEND_EVERY_SCREEN", true);
    }

    public void setAnalyticsSendEveryScreen(boolean value) {
        putBoolean2("CONFIG_ANALYTICS_SEND_EVERY_SCREEN", value);
    }

    public void setAnalyticsScreensForegroundCheck(boolean value) {
        putBoolean2("CONFIG_ANALYTICS_SCREENS_FOREGROUND_CHECK", value);
    }

    public String getDeepActiveDayMetrics() {
        return getString("DEEP_ACTIVE_DAY_METRICS", "");
    }

    public void setDeepActiveDayMetrics(String value) {
        putString2("DEEP_ACTIVE_DAY_METRICS", value);
    }

    public void incrementDeepActiveSessionCount() {
        putInt2("DEEP_ACTIVE_SESSION_COUNT", getDeepActiveSessionCount() + 1);
    }

    public boolean isPuzzleEnabled() {
        // Like the quote flag, this is scoped by the stored region only and defaults to true.
        return getBoolean(regionKey("PUZZLE_ENABLED", getRegion()), true);
    }

    public void setPuzzleEnabled(boolean value) {
        putBoolean2(regionKey("PUZZLE_ENABLED", getRegion()), value);
    }

    public String getLastActiveNewsHashId(FeedType feedType, Language tenant, Country region) {
        // The same null guard as getLastActiveCustomCardHashId, since feedKey reads the ordinal.
        if (feedType == null) {
            return null;
        }
        return getString(feedKey("LAST_ACTIVE_NEWS_HASHID", tenant, region, feedType), null);
    }

    /**
     * The app variant ("mini" shows the small logo in notifications); no other value is set here.
     */
    public String getAppVariant() {
        return getString("APP_VARIANT", "");
    }


    /**
     * Coach marks the user has dismissed; a seen coach mark is not shown again.
     */
    public void setVideoGalvozoSeen(boolean seen) {
        putBoolean2("IS_VIDEO_GALVOZO_SEEN", seen);
    }

    public void setFullStoryGalvozoSeen(boolean seen) {
        putBoolean2("IS_FULL_STORY_GALVOZO_SEEN", seen);
    }

    public void setBookmarkGalvozoSeen(boolean seen) {
        putBoolean2("IS_BOOKMARK_GALVOZO_SEEN", seen);
    }

    public void setGoToTopGalvozoSeen(boolean seen) {
        putBoolean2("IS_GO_TO_TOP_GALVOZO_SEEN", seen);
    }
    /*
     * The members below are the preferences above under the names the home screen, its presenter
     * and page selector use (G area). Country and language arguments come in their order.
     */

    public Language getLanguage() {
        // Reads the stored language each time, so a later setTenant is seen at once.
        return getTenant();
    }

    public Country getCountry() {
        return getRegion();
    }

    public boolean isOnboarded() {
        return isOnboardingCompleted();
    }

    public boolean isOnboardingComplete() {
        return isOnboardingCompleted();
    }

    /**
     * Takes the country before the language and passes both on in the internal order.
     */
    public FeedType getSelectedSection(Country region, Language tenant) {
        return getLastActiveTag(tenant, region);
    }

    public void setSelectedSection(FeedType feedType, Country region, Language tenant) {
        setLastActiveTag(feedType, tenant, region);
    }

    public long getSectionRefreshTime(FeedType feedType, Country region, Language tenant) {
        return getLastCategoryRefreshTime(feedType, tenant, region);
    }

    public void setSectionRefreshTime(long time, FeedType feedType, Country region, Language tenant) {
        setLastCategoryRefreshTime(time, feedType, tenant, region);
    }

    public void setSectionOpenTime(long time, FeedType feedType, Country region, Language tenant) {
        setLastCategoryUseTime(time, feedType, tenant, region);
    }

    public String getLastNewsId(FeedType feedType, Country region, Language tenant) {
        return getLastActiveNewsHashId(feedType, tenant, region);
    }

    public void setLastNewsId(FeedType feedType, String hashId, Country region, Language tenant) {
        // Goes through setLastActiveNewsHashId, so it also removes the custom card position of the
        // same feed.
        setLastActiveNewsHashId(feedType, hashId, tenant, region);
    }

    public String getLastCustomId(FeedType feedType, Country region, Language tenant) {
        return getLastActiveCustomCardHashId(feedType, tenant, region);
    }

    public void setLastCustomId(FeedType feedType, String hashId, Country region, Language tenant) {
        // A null hashId removes the entry.
        setLastActiveCustomCardHashId(feedType, hashId, tenant, region);
    }

    /**
     * My Feed's page is the current feed id; its refresh time is the current feed time.
     */
    public String getMyFeedUrl(Country region, Language tenant) {
        return getCurrentFeedId(tenant, region);
    }

    public void setMyFeedUrl(String id, Country region, Language tenant) {
        setCurrentFeedId(id, tenant, region);
    }

    public long getMyFeedRefreshTime(Country region, Language tenant) {
        return getCurrentFeedTime(tenant, region);
    }

    public void setMyFeedRefreshTime(long time, Country region, Language tenant) {
        setCurrentFeedTime(time, tenant, region);
    }

    /**
     * The time the current feed id last moved to a newer one; 0 once the current id is cleared
     * (reloadFeed), as no feed is then in place.
     */
    public long getMyFeedInvalidatedTime(Country region, Language tenant) {
        return getCurrentFeedId(tenant, region) == null ? 0L : getFeedSwitchTime(tenant, region);
    }

    /**
     * My Feed's next page is asked for with the current feed id.
     */
    public String getLastHashId(Language tenant, Country region) {
        return getCurrentFeedId(tenant, region);
    }

    /**
     * A next page can be asked for once a fetch of the feed stored its cursor.
     */
    public boolean canLoadMore(FeedType feedType, Language tenant, Country region) {
        // The cursor comes from setMinNewsId for each feed type; null means no fetch has stored
        // one yet.
        return getMinNewsId(feedType, tenant, region) != null;
    }

    /**
     * Full-page ads (the ad cards FullPageAdsManager places in the feed) run while the config
     * names an ad slot, AdMob's or the current language's DFP ones.
     */
    public boolean isFullPageAdsEnabled() {
        return !TextUtils.isEmpty(getConfigAdSlots()) || !TextUtils.isEmpty(getDfpAdSlots(getTenant()));
    }

    /**
     * The swipe total at which the full-page notification prompt shows next; NewsNotifier moves
     * it on to the next cube.
     */
    public int getFullPageAdThreshold() {
        return getNotificationRequestNextMilestone();
    }

    public void markVisited(Country region, Language tenant) {
        // Stamps the current time for the given country and language, passed on in the internal
        // order.
        setLastAppUsedAtNow(tenant, region);
    }

    /**
     * The configured refresh interval in seconds (setRefreshIntervalSeconds).
     */
    public int getRefreshAfterSeconds() {
        // Defaults to 300 seconds when the config never wrote a value.
        return getInt("CONFIG_REFRESH_INTERVAL_SECONDS", 300);
    }

    /**
     * Seconds a stored My Feed page stays valid (the inbox valid time).
     */
    public int getLoadMoreAfterSeconds() {
        return getInboxValidTime();
    }

    /**
     * Milliseconds a category (section) response stays valid; the config gives seconds.
     */
    public long getSectionRefreshInterval() {
        // Multiplying by the long 1000L makes the product long, so large second counts don't
        // overflow int; the default 300 gives 300,000.
        return getInt("CONFIG_CATEGORY_RESPONSE_VALID_TIME", 300) * 1000L;
    }

    /**
     * Milliseconds the new-stories button stays before the refresh timer resets.
     */
    public long getAutoRefreshDelay() {
        // The stored int is widened to long; the default is 5000.
        return getNewFeedButtonDisplayTime();
    }

    public int getScrollRefreshInterval() {
        return getNewFeedButtonSwipesNew();
    }

    /**
     * Default 0 when the config never set it.
     */
    public int getDefaultRefreshInterval() {
        return getNewFeedButtonSwipesDefault();
    }

    public int getLastAppVersion() {
        return getLastVersionCode();
    }

    public void saveAppVersion() {
        // Stores the fixed version constant, so a later getLastAppVersion returns it.
        setLastVersionCode();
    }

    /**
     * Writes the positions saved with apply() to disk before the screen goes away.
     */
    public void commitFeedPosition() {
        prefs.edit().commit();
    }

    public boolean isFeedReady() {
        // Defaults to true until setFeedReady(false) is stored.
        return getBoolean("FEED_READY", true);
    }

    public void setFeedReady(boolean ready) {
        putBoolean2("FEED_READY", ready);
    }

    /**
     * The quick article (instant article) prompt: its shown count, and the cards-read and session
     * thresholds it waits for.
     */
    public void recordInstantArticle() {
        incrementQuickArticleGalvozoShownCount();
    }

    public int getPromptShownCount() {
        return getQuickArticleGalvozoShownCount();
    }

    public int getPromptActionThreshold() {
        return getQuickArticleGalvozoCardsCount();
    }

    public void setPromptActionThreshold(int count) {
        setQuickArticleGalvozoCardsCount(count);
    }

    public int getPromptViewThreshold() {
        return getQuickArticleGalvozoSessionCount();
    }

    public void setPromptViewThreshold(int count) {
        setQuickArticleGalvozoSessionCount(count);
    }

    public int getPromptActionCount() {
        // Counted against the action threshold, using the global news-read count rather than the
        // count scoped by language and region.
        return getNumNewsRead();
    }

    public int getPromptViewCount() {
        // The global session count raised by incrementSessionCount.
        return getSessionCount();
    }

    public boolean isNotificationPermissionDenied() {
        return isNotifDeniedOnce();
    }

    public void setNotificationPermissionDenied() {
        markNotifDeniedOnce();
    }

    public void setOemPromptShown(boolean shown) {
        // Writes the same flag as setManufacturerPromptShown and setAutoStartPermissionAsked.
        setAutoStartPermissionAsked(shown);
    }

    public boolean isManufacturerPromptShown() {
        return isAutoStartPermissionAsked();
    }

    public void setManufacturerPromptShown(boolean shown) {
        setAutoStartPermissionAsked(shown);
    }

    public boolean isGotoTopGalvozoShown() {
        // Reads the key setGoToTopGalvozoSeen writes, with false as the default.
        return getBoolean("IS_GO_TO_TOP_GALVOZO_SEEN", false);
    }

    public void setGoToTopGalvozoShown(boolean shown) {
        setGoToTopGalvozoSeen(shown);
    }

    /**
     * The bookmark card offers its coach mark until the user has learned about bookmarks.
     */
    public void setBookmarkGalvozoShown(boolean shown) {
        setBookmarkGalvozoSeen(shown);
        // Also marks bookmarks as learned, so both flags move together.
        setLearnedAboutBookmarks(shown);
    }

    public void setFullStoryGalvozoShown(boolean shown) {
        setFullStoryGalvozoSeen(shown);
    }

    public void setLastFeedId(String id, Language tenant, Country region) {
        setCurrentFeedId(id, tenant, region);
    }

    public void setLastFeedTime(long time, Language tenant, Country region) {
        setCurrentFeedTime(time, tenant, region);
    }

    /**
     * Forward swipes move up the vertical card pager, backward swipes down.
     */
    public void incrementForwardSwipes() {
        incrementSwipeUpCount();
    }

    public void incrementBackwardSwipes() {
        incrementSwipeDownCount();
    }

    public int getForwardSwipes() {
        return getSwipeUpCount();
    }

    public int getBackwardSwipes() {
        return getSwipeDownCount();
    }

    public boolean isRateUsCompleted() {
        return isRatedOrNot();
    }

    public void setRateUsComeback(int milestone) {
        setNextRateUsCardMilestone(milestone);
    }

    public boolean isShareUsCompleted() {
        return hasSharedApp();
    }

    public void setShareUsComeback(int milestone) {
        setNextShareUsCardMilestone(milestone);
    }

    /**
     * Whether the feed of a language was loaded; cleared when cached feeds are dropped.
     */
    public void setFeedLoaded(boolean loaded, Language tenant) {
        setOnboardingNewsLoaded(loaded, tenant);
    }

    public void setFeedCached(boolean cached, Language tenant) {
        // Writes the same flag as setFeedLoaded.
        setOnboardingNewsLoaded(cached, tenant);
    }

    public boolean isLanguageChanged(Language language) {
        // An enum identity comparison against the stored language, which is read again at each
        // call.
        return language != getTenant();
    }

    /**
     * No setting turns the navigation page off (the bucketing answer's navbar tells of the phone's
     * own navigation bar).
     */
    public boolean isNavigationEnabled() {
        return true;
    }

    /**
     * A pending My Feed refresh is the reload-required flag of My Feed in the current language and
     * region; the pending feed id is the latest feed id waiting to become current.
     */
    public void setRefreshPending(boolean pending) {
        // Uses the language and region stored at call time, so only the active My Feed is marked.
        setReloadRequired(pending, FeedType.MY_FEED, getTenant(), getRegion());
    }

    public void setFeedRefreshPending(boolean pending) {
        setRefreshPending(pending);
    }

    public void setPendingFeedId(String id) {
        // Scoped by the language and region stored at call time; a null id removes the entry.
        setLatestFeedId(id, getTenant(), getRegion());
    }

    public void setPendingMessage(String id) {
        // Writes the same entry as setPendingFeedId.
        setPendingFeedId(id);
    }

    public void setNotificationPromptHandled() {
        putBoolean2("NOTIFICATION_PROMPT_HANDLED", true);
    }

    /**
     * The category intro (search intro coach mark) was opened over the feed.
     */
    public void setCategoryOpened(boolean opened) {
        setSearchIntroGalvozoShown(opened);
    }

    /**
     * A finished sign-in clears the synced login state, so the login sync that follows sends the
     * new user (as the logout path does through setLoginStateSynced).
     */
    public void setLoginPending(boolean pending) {
        setLoginStateSynced(pending);
    }

    /**
     * A newer My Feed id is waiting to become current.
     */
    public boolean hasPendingUpdate(Country region, Language tenant) {
        // A missing latest id and an empty one both count as nothing pending.
        return !TextUtils.isEmpty(getLatestFeedId(tenant, region));
    }

    /**
     * No newer feed is waiting and the current one was fetched within the refresh interval.
     */
    public boolean isUpToDate(Country region, Language tenant) {
        // Age in milliseconds since the current feed time was stored; with no stored time the age
        // is the full epoch time, far beyond any interval.
        long age = System.currentTimeMillis() - getCurrentFeedTime(tenant, region);
        // A negative age, meaning a feed time later than now, counts as not up to date. With the
        // 300-second default, a feed stored 200 seconds ago and nothing pending, 200,000 < 300,000
        // gives true.
        return !hasPendingUpdate(region, tenant) && age >= 0L && age < getRefreshAfterSeconds() * 1000L;
    }

    /*
     * The navigation page's names (G area): the chosen district and the selected feed.
     */

    public String getDistrict() {
        // Returns the label, not the district id that getCurrentDistrict returns.
        return getCurrentDistrictLabel();
    }

    public FeedType getSelectedFeed(Language tenant, Country region) {
        return getLastActiveTag(tenant, region);
    }

    public boolean isFullStoryGalvozoSeen() {
        // Reads the key setFullStoryGalvozoSeen writes, with false as the default.
        return getBoolean("IS_FULL_STORY_GALVOZO_SEEN", false);
    }

    /**
     * The installed app's version name, as the custom cards' request headers carry it.
     */
    public String getAppVersion() {
        // Reads through the application instance's view model factory, so it works only once the
        // application object is set up.
        return InShortsApp.getInstance().getViewModelFactory().getAppInfo().versionName;
    }

    /**
     * Cards of the current My Feed read when it is refreshed, the position the refresh is reported
     * at.
     */
    public int getMyFeedRefreshCount(Country region, Language tenant) {
        return getFeedCardsRead(tenant, region);
    }

    /**
     * The notification permission was granted, which opts the user in to notifications.
     */
    public void setPermissionGranted(boolean granted) {
        putBoolean2("NOTIFICATION_PERMISSION_GRANTED", granted);
    }

    public boolean hasOptedIn() {
        // False until setPermissionGranted(true) has run.
        return getBoolean("NOTIFICATION_PERMISSION_GRANTED", false);
    }

    /**
     * Actions on a news card (opening it) are off while this is set; nothing in this version sets
     * it.
     */
    public boolean isNewsActionsDisabled() {
        return getBoolean("NEWS_ACTIONS_DISABLED", false);
    }
}
