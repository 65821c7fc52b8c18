/*
 * Searches districts near a location and hands the results to its view. search sends latitude,
 * longitude and a fixed page size of 20 to the search repository on the io scheduler, and delivers
 * the response or the error on the main thread. Both an empty response and an error reach the view
 * as showDistricts(null). Choosing a district records the choice in preferences and registers its
 * id through the user data repository.
 */
package app.cards;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import androidx.databinding.ObservableField;

import app.analytics.AnalyticsManager;
import app.feed.SearchRepository;
import app.feed.UserDataRepository;
import app.model2.Language;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.network.models.districts.SearchDistrictRequest;
import com.braletor.app.network.models.districts.SearchDistrictResponse;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.LoadMoreItem;

public class DistrictSearchViewModel extends CardViewModel<DistrictSearchView> {
    SearchRepository searchService;
    UserDataRepository districtNavigator;
    AnalyticsManager handler;
    final int pageSize = 20;
    public final ObservableField<Language> districtList = new ObservableField<>();
    public final ObservableField<LoadMoreItem.LoadState> searchState = new ObservableField<>(LoadMoreItem.LoadState.STATE_LOADING);
    /**
     * Nullable boxed values that go into the request unchanged; set them before calling search.
     */
    public Double latitude;
    public Double longitude;

    public DistrictSearchViewModel(DistrictSearchView model, BaseFeedActivity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().injectDistrictSearchViewModel(this);
    }

    public void search() {
        // The subscription is handed to addDisposable; results are delivered through the doOnNext
        // and doOnError side effects rather than subscribe callbacks.
        addDisposable(searchService
                .searchDistricts(
                        preferences.getLanguage(),
                        new SearchDistrictRequest(
                                latitude, longitude, pageSize, null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onSearchResponse)
                .doOnError(this::onSearchError)
                .subscribe());
    }

    private void onSearchResponse(SearchDistrictResponse response) throws Exception {
        // A null response and a response without a district list are both passed on as null.
        if (response != null && response.districts != null) {
            model.showDistricts(response.districts);
        } else {
            model.showDistricts(null);
        }
    }

    public void selectDistrict(DistrictNetwork item) {
        // The preference is set before the location is registered.
        preferences.setHasSelectedDistrict(true);
        districtNavigator.registerLocation(item.idx);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        model.showDistricts(null);
    }

    public void onItemClick(Language language) {
        model.showCard(language);
    }
}
