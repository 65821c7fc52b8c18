/*
 * Force-update card holder that inflates card_force_update, uses a ForceUpdateCardPresenter as its
 * view model and paints the card for day or night. inflateBinding lets the base class inflate and
 * then calls bindData, so the colors are set as soon as the binding exists. bindText swaps in the
 * configured message.
 */
package app.cards;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.CardForceUpdateBinding;
import app.model2.Language;
import app.util.UiUtils;

/**
 * Force-update card; colors follow night mode and the message is the one the config sent for the
 * language and region.
 */
public class ForceUpdateCard extends CardHolder<CardForceUpdateBinding, ForceUpdateCardPresenter>
        implements ActionCardListener {

    public ForceUpdateCard(BaseFeedActivity activity) {
        super(activity);
    }

    @Override
    protected ForceUpdateCardPresenter createViewModel(BaseFeedActivity activity) {
        return new ForceUpdateCardPresenter(this, activity);
    }

    @Override
    public void bindData() {
        // One flag picks both the background and a single text color shared by title and subtitle.
        boolean dark = viewModel.preferences.isNightMode();
        binding.layout.setBackgroundResource(dark ? R.color.night_mode_bg : R.color.white);
        int color = UiUtils.getColorSafe(viewModel.activity, dark ? R.color.lighterGray : R.color.darkerGray);
        binding.titleView.setTextColor(color);
        binding.subtitleView.setTextColor(color);
    }

    @Override
    protected void bindText(Language tenant) {
        String message = viewModel.preferences.getForceUpdateMessage(tenant, viewModel.preferences.getRegion());
        // A null or empty message leaves the subtitle text the layout already has.
        if (!TextUtils.isEmpty(message)) {
            binding.subtitleView.setText(message);
        }
    }

    @Override
    protected CardForceUpdateBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bindData reads binding, so it runs only after the base inflation. The base return value
        // is dropped and the field is returned instead.
        super.inflateBinding(inflater, parent, attachToParent);
        bindData();
        return binding;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_force_update;
    }
}
