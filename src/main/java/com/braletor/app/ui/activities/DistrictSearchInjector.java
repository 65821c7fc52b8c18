/*
 * Assigns the preferences and the two repositories a DistrictSearchPresenter needs into its
 * package-visible fields. Each static setter fills one field and overwrites whatever that field
 * held before.
 */
package com.braletor.app.ui.activities;

import app.feed.SearchRepository;
import app.feed.UserDataRepository;
import app.notification.AppPreferences;

public final class DistrictSearchInjector {

    public static void setAppState(DistrictSearchPresenter instance, AppPreferences prefs) {
        instance.appState = prefs;
    }

    public static void setSearchRepository(DistrictSearchPresenter instance, SearchRepository repo) {
        instance.searchRepository = repo;
    }

    public static void setDataStore(DistrictSearchPresenter instance, UserDataRepository repo) {
        instance.dataStore = repo;
    }
}
