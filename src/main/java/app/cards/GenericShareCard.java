package app.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.LoadingErrorBinding;
import feed.CustomItem;
import feed.FeedItem;

/**
 * Custom card whose content is a greeting image to share: the image loads into the card, and the
 * share button downloads the share image and opens the share sheet.
 */
public class GenericShareCard extends CardHolder<LoadingErrorBinding, ShareCardPresenter>
        implements CardActionsView {

    /**
     * Only a CustomItem is accepted; any other FeedItem fails the cast.
     */
    public GenericShareCard(FeedItem card, BaseFeedActivity activity) {
        super(activity);
        viewModel.shareModel = ((CustomItem) card).getCustom();
    }

    @Override
    protected ShareCardPresenter createViewModel(BaseFeedActivity activity) {
        return new ShareCardPresenter(this, activity);
    }

    @Override
    public void bindData() {
        viewModel.loadImage(binding.errorImage);
    }

    @Override
    protected LoadingErrorBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super.inflateBinding(inflater, parent, attachToParent);
        bindData();
        return binding;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_generic_share_greetings;
    }

    @Override
    public void showContent() {
        binding.errorMessage.setVisibility(View.GONE);
    }

    @Override
    public void setTexts(CharSequence titleText, CharSequence refreshText) {
        binding.errorTitle.setText(titleText);
        binding.errorText.setText(refreshText);
        binding.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetry() {
        binding.buttonError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        binding.buttonError.setVisibility(View.GONE);
    }
}
