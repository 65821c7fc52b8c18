/*
 * Onboarding card for choosing a district. A search box filters a RecyclerView of districts
 * supplied through showDistricts. Picking one stores it in preferences, has the presenter select
 * it, invalidates the home feed and tells the handler. The keyboard follows the card's focus, and
 * the text-change subscription is kept in the presenter's disposables.
 */
package app.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braletor.app.R;
import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.HomeActivity;

import app.binding.AbstractDistrictBinding;
import app.model2.Language;
import app.scheduler.MainThreadSchedulers;
import app.ui.adapters.DistrictListAdapter;
import app.ui.binding.TextViewBinding;
import app.util.KeyboardUtils;
import app.util.Utilities;
import feed.FeedItem;
import listeners.DistrictSelectListener;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SelectDistrictCard extends BaseCard<AbstractDistrictBinding>
        implements DistrictSelectListener {

    DistrictListAdapter adapter;
    LinearLayoutManager layoutManager;

    private void initRecyclerView() {
        Context context = binding.getRoot().getContext();
        // The adapter is created before viewModel.search(), since showDistricts writes results
        // into it.
        adapter = new DistrictListAdapter(this);

        viewModel.search();
        binding.districtList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false);
        binding.districtList.setLayoutManager(layoutManager);
        binding.districtList.setAdapter(adapter);
        binding.searchInput.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_blue, 0, 0, 0);

        // Debouncing by 100 ms filters once per typing burst, 100 ms after the last change, and
        // delivers on the main thread for the adapter. An error ends the stream, after which
        // typing no longer filters.
        viewModel.addDisposable(TextViewBinding.textChanges(binding.searchInput)
                .subscribeOn(MainThreadSchedulers.getMainThread())
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribeWith(new DisposableObserver<CharSequence>() {
                    @Override
                    public void onNext(CharSequence charSequence) {
                        adapter.filter(charSequence);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                }));
    }

    @Override
    protected AbstractDistrictBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super.inflateBinding(inflater, parent, attachToParent);
        initRecyclerView();
        return binding;
    }

    @Override
    public void onDistrictSelected(DistrictNetwork districtNetwork) {
        // Preferences are written before invalidateFeed and the handler run, so both see the new
        // district. The activity must be a HomeActivity or the cast throws.
        viewModel.preferences.setCurrentDistrict(districtNetwork.idx);
        viewModel.preferences.setCurrentSubDistrict(districtNetwork.subDistrictCode);
        viewModel.preferences.setCurrentDistrictLabel(districtNetwork.nameHindi);
        viewModel.preferences.setDistrictChangeCurrentLanguage(districtNetwork.switchLanguage);
        viewModel.preferences.setHasSelectedDistrict(true);

        viewModel.selectDistrict(districtNetwork);
        ((HomeActivity) viewModel.activity).invalidateFeed();
        viewModel.handler.onDistrictSelected(districtNetwork.idx, districtNetwork.subDistrictCode);
    }

    @Override
    public void showDistricts(List<DistrictNetwork> districtNetworks) {
        // A null or empty list goes to showEmptyState and leaves the adapter's current districts
        // as they are.
        if (districtNetworks != null && districtNetworks.size() > 0) {
            adapter.setDistricts(districtNetworks);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void bindData() {
    }

    @Override
    public void onFocusChanged(boolean visible) {
        super.onFocusChanged(visible);
        // Becoming visible shows the keyboard on the search box after the default delay; becoming
        // hidden closes whatever keyboard the activity has open.
        if (visible) {
            KeyboardUtils.showKeyboardWithDefaultDelay(binding.getRoot().getContext(), binding.searchInput);
        } else {
            KeyboardUtils.hideCurrentKeyboard(viewModel.activity);
        }
    }

    @Override
    public void bindText(Language language) {
        binding.searchInput.setHint(Utilities.getTenantResourceId(viewModel.activity, language, R.string.hint_select_district_search));
        // Runs the search again each time the text is rebound for a language.
        viewModel.search();
    }

    public SelectDistrictCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(feedItem, activity);
    }

    private void showEmptyState() {
    }

    @Override
    public int getLayoutId2() {
        return R.layout.onboarding_select_district;
    }
}
