/*
 * Abstract card holder that treats its feed item as an onboarding item and pairs each subclass
 * with a district-search view model built with the card itself as the view. The district and card
 * callbacks are empty here, so subclasses override them to react. Inflation and text binding defer
 * to the parent class.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.model2.Language;
import feed.FeedItem;
import feed.OnboardingItem;

import java.util.List;

public abstract class BaseCard<B extends ViewDataBinding>
        extends CardHolder<B, DistrictSearchViewModel>
        implements DistrictSearchView {

    protected OnboardingItem dataSource;

    public BaseCard(FeedItem feedItem, BaseFeedActivity activity) {
        super(activity);
        // The cast throws ClassCastException when a feed item of any other type is passed in.
        dataSource = (OnboardingItem) feedItem;
    }

    @Override
    protected B inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        super.inflateBinding(inflater, parent, attachToRoot);
        // The parent's return value is ignored, and the binding comes from getBinding() after the
        // parent has inflated it.
        return getBinding();
    }

    @Override
    protected DistrictSearchViewModel createViewModel(BaseFeedActivity activity) {
        return new DistrictSearchViewModel(this, activity);
    }

    @Override
    public void showDistricts(List<DistrictNetwork> districtNetworks) {

    }

    @Override
    public void showCard(Language language) {

    }

    @Override
    public void bindText(Language language) {
        super.bindText(language);
    }
}
