/*
 * Assigns each dependency a SearchResultPresenter needs into its package-visible field, one static
 * setter per field. The setter names follow the field names, not the types: setFeedRepository
 * fills feedRepository with a GlobalDataRepository, and setCardRepository fills cardRepository
 * with a FeedRepository.
 */
package com.braletor.app.ui.activities;

import app.feed.GlobalDataRepository;
import app.feed.FeedRepository;
import app.feed.SearchRepository;
import app.feed.UserDataRepository;
import app.notification.AppPreferences;
import app.notification.EventSubject;

public final class SearchResultInjector {

    public static void setFeedRepository(SearchResultPresenter instance, GlobalDataRepository repo) {
        instance.feedRepository = repo;
    }

    public static void setCardRepository(SearchResultPresenter instance, FeedRepository repo) {
        instance.cardRepository = repo;
    }

    public static void setAppState(SearchResultPresenter instance, AppPreferences prefs) {
        instance.appState = prefs;
    }

    /**
     * onAttach subscribes to this stream, so it must be set before onAttach runs.
     */
    public static void setEventStream(SearchResultPresenter instance, EventSubject subject) {
        instance.eventStream = subject;
    }

    public static void setSearchRepository(SearchResultPresenter instance, SearchRepository repo) {
        instance.searchRepository = repo;
    }

    public static void setDataStore(SearchResultPresenter instance, UserDataRepository repo) {
        instance.dataStore = repo;
    }
}
