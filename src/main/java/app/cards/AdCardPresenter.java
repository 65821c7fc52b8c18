/*
 * Presents a feed card for a custom-format ad. The constructor stores the AdItem on the view
 * model. When the layout is inflated, the ad's display position, display type and image URL go to
 * the custom image view, and then the card is themed. bindData chooses the background and
 * loading-bar tint from the night-mode preference. The feed item must be an AdItem and its ad a
 * CustomFormatAd, or the casts throw ClassCastException.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.CustomImageBinding;
import feed.FeedItem;
import feed.AdItem;
import ads.model.CustomFormatAd;
import app.util.UiUtils;

/**
 * Card showing a custom format ad.
 */
public class AdCardPresenter extends CardHolder<CustomImageBinding, ProgressViewModel> implements ImageLoadingCardView {

    public AdCardPresenter(FeedItem cardItem, BaseFeedActivity activity) {
        super(activity);
        // Stored here because inflateBinding reads viewModel.feed to get the ad.
        viewModel.feed = (AdItem) cardItem;
    }

    private void bindAd(CustomFormatAd ad) {

        String url = ad.getImage();

        binding.mCustomImage.setDisplayPosition(ad.getDisplayPosition());
        binding.mCustomImage.setDisplayType(ad.getDisplayType());
        // The display settings are given to the view before loadImage is called with it.
        viewModel.loadImage(url, binding.mCustomImage);

        bindData();
    }

    @Override
    protected CustomImageBinding inflateBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // bindAd and the return below both use the binding field, so the superclass inflation has
        // to run first.
        super.inflateBinding(inflater, container, attachToRoot);

        CustomFormatAd ad = (CustomFormatAd) viewModel.feed.getAd();

        // apply the model to the view
        bindAd(ad);

        return binding;
    }

    @Override
    public void bindData() {
        boolean isNightMode = viewModel.preferences.isNightMode();

        int backgroundColor = (isNightMode ? R.color.night_mode_bg : R.color.white);
        int progressBarColor;

        // Both branches tint the loading bar, and only the colour resource differs:
        // news_load_card_day in night mode, darkBlue otherwise.
        if (isNightMode) {
            progressBarColor = R.color.news_load_card_day;
            UiUtils.setProgressTint(viewModel.activity, binding.mLoadingBar,
                        progressBarColor);

        } else {
            progressBarColor = R.color.darkBlue;
            UiUtils.setProgressTint(viewModel.activity, binding.mLoadingBar,
                    progressBarColor);

        }

        binding.mImageLayout.setBackgroundResource(backgroundColor);
    }


    @Override
    protected ProgressViewModel createViewModel(BaseFeedActivity activity) {
        return new ProgressViewModel(this, activity);
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_dfp_ad;
    }
}
