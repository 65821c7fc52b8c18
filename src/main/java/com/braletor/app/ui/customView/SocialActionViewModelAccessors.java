/*
 * Static setters that write SocialActionViewModel's package-visible dependency fields, one setter
 * per field, covering sharingHelper, analyticsTracker, footerButtonProvider, localeManager,
 * settingsManager and bookmarkRepository. The other fields, including shareModel, callback and
 * activity, get no setter here.
 */
package com.braletor.app.ui.customView;

import app.analytics.AnalyticsManager;
import app.feed.ArticleRepository;
import app.feed.ConfigDataRepository;
import app.feed.ReadStateManager;
import app.feed.TagRepository;
import app.notification.AppPreferences;

public final class SocialActionViewModelAccessors {
    /**
     * The value is stored without any check, so passing null clears the field.
     */
    public static void setSharingHelper(SocialActionViewModel viewModelParam, AnalyticsManager sharingHelper) {
        viewModelParam.sharingHelper = sharingHelper;
    }
    public static void setAnalyticsTracker(SocialActionViewModel viewModelParam, ReadStateManager analyticsTracker) {
        viewModelParam.analyticsTracker = analyticsTracker;
    }
    public static void setFooterButtonProvider(SocialActionViewModel viewModelParam, ConfigDataRepository footerButtonProvider) {
        viewModelParam.footerButtonProvider = footerButtonProvider;
    }
    public static void setLocaleManager(SocialActionViewModel viewModelParam, ArticleRepository localeManager) {
        viewModelParam.localeManager = localeManager;
    }
    public static void setSettingsManager(SocialActionViewModel viewModelParam, AppPreferences settingsManager) {
        viewModelParam.settingsManager = settingsManager;
    }
    public static void setBookmarkRepository(SocialActionViewModel viewModelParam, TagRepository bookmarkRepository) {
        viewModelParam.bookmarkRepository = bookmarkRepository;
    }
}
