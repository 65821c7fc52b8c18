/*
 * Loads a list of districts near a point and records the one the user picks. The constructor asks
 * the app component to inject the repositories and preferences. init then builds the adapter and
 * starts fetchDistricts, so latitude and longitude must be set before init. The search runs on the
 * IO scheduler and its result or error is handled on the main thread: a response with districts
 * fills the adapter, and anything else goes to showEmptyState. The subscription is registered
 * through addDisposable, so the base view model owns it.
 */
package com.braletor.app.ui.activities;

import android.content.Context;

import app.feed.SearchRepository;
import app.feed.UserDataRepository;
import app.notification.AppPreferences;
import app.scheduler.MainThreadSchedulers;
import schedulers.AppSchedulers;
import app.ui.adapters.DistrictListAdapter;

import contract.SelectDistrictContract;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.network.models.districts.SearchDistrictRequest;
import com.braletor.app.network.models.districts.SearchDistrictResponse;

import listeners.DistrictSelectListener;

import ui.base.ActivityViewModel;

public class DistrictSearchPresenter extends ActivityViewModel<SelectDistrictContract> {

    /**
     * Sent as the page size of the single request fetchDistricts makes; no further pages are
     * requested here.
     */
    final int pageSize = 20;
    DistrictListAdapter districtAdapter;
    public boolean isSearching = false;

    SearchRepository searchRepository;

    UserDataRepository dataStore;

    AppPreferences appState;

    DistrictSelectListener listener;

    public DistrictSearchPresenter(SelectDistrictContract view, Context context, DistrictSelectListener listener) {
        super(view, context);
        this.listener = listener;
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    private void handleResponse(SearchDistrictResponse response) throws Exception {
        if (response != null && response.districts != null) {
            districtAdapter.setDistricts(response.districts);
        } else {
            showEmptyState();
        }
    }

    public void fetchDistricts() {
        // The tenant is read from preferences on every call, so a tenant change is picked up by
        // the next fetch.
        addDisposable(searchRepository.searchDistricts(appState.getTenant(), new SearchDistrictRequest(latitude, longitude, pageSize, null))
                .subscribeOn(AppSchedulers.getIo())
                .observeOn(MainThreadSchedulers.getMainThread())
                .doOnNext(response -> handleResponse(response))
                .doOnError(e -> onFetchError(e))
                .subscribe());
    }

    public void onDistrictSelected(DistrictNetwork district) {
        // Clears the registered-location flag in preferences first, then hands the district's idx
        // to the data store.
        appState.setHasRegisteredLocation(false);
        dataStore.registerLocation(district.idx);
    }

    public Double latitude;
    public Double longitude;

    public void init() {
        // The adapter must exist before fetchDistricts runs, because handleResponse writes the
        // districts into it.
        districtAdapter = new DistrictListAdapter(listener);
        fetchDistricts();
    }

    private void onFetchError(Throwable error) throws Exception {
        showEmptyState();
    }

    private void showEmptyState() {
    }

    public void cancelRequest() {
        model.cancel();
    }
}
