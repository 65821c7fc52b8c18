/*
 * Lets the user pick a district from a list that a search box filters as they type, then saves the
 * choice in app state and finishes with result 200; cancel and back finish with 500 instead.
 * onCreate initialises the presenter, sets a hint for the current tenant, attaches the presenter's
 * district adapter and subscribes to text changes, which are debounced and passed to the adapter's
 * filter. onDestroy disposes that subscription.
 */
package com.braletor.app.ui.activities;

import androidx.appcompat.app.AppCompatDelegate;
import com.jakewharton.rxbinding2.widget.RxTextView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import ui.base.BaseActivity;

import com.braletor.app.R;
import com.braletor.app.network.models.districts.DistrictNetwork;

import contract.SelectDistrictContract;

import app.binding.AbstractSearchBinding;

import java.util.concurrent.TimeUnit;

import listeners.DistrictSelectListener;

import app.model2.Language;

import app.util.Utilities;

public class SelectDistrictActivity extends BaseActivity<AbstractSearchBinding, DistrictSearchPresenter>
        implements SelectDistrictContract, DistrictSelectListener {

    LinearLayoutManager layoutManager;

    private DisposableObserver<CharSequence> searchObserver;

    static {
        // Runs once when the class loads, before any instance inflates its layout.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onDistrictSelected(DistrictNetwork network) {
        // All four app-state fields are written before the presenter is told of the selection.
        viewModel.appState.setCurrentDistrict(network.idx);
        viewModel.appState.setCurrentSubDistrict(network.subDistrictCode);
        viewModel.appState.setCurrentDistrictLabel(network.nameHindi);
        viewModel.appState.setDistrictChangeCurrentLanguage(network.switchLanguage);
        viewModel.onDistrictSelected(network);

        // Result 200 marks a selection; cancel and back use 500, so the caller can tell the two
        // apart.
        setResult(200);
        finish();
    }

    public void updateSearchHint() {
        Language tenant = viewModel.appState.getTenant();
        // The hint string is resolved for the current tenant's language.
        int hintRes = Utilities.getTenantResourceId(this, tenant, R.string.hint_select_district_search);
        binding.searchEditText.setHint(hintRes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_district;
    }

    @Override
    public void cancel() {
        setResult(500);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(500);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before districtAdapter is read a few lines below.
        viewModel.init();
        updateSearchHint();

        binding.resultList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.resultList.setLayoutManager(layoutManager);
        binding.resultList.setAdapter(viewModel.districtAdapter);
        binding.searchEditText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_search_blue, 0, 0, 0);
        // RxTextView emits the current text on subscribe and then every change; debounce passes
        // only text that stays unchanged for 100 ms, so fast typing filters once.
        searchObserver = RxTextView.textChanges(binding.searchEditText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        viewModel.districtAdapter.filter(charSequence);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing stops text events from reaching the adapter after the activity is gone.
        if (searchObserver != null) {
            searchObserver.dispose();
        }
        super.onDestroy();
    }

    @Override
    public DistrictSearchPresenter createViewModel() {
        return new DistrictSearchPresenter(this, this, this);
    }
}
