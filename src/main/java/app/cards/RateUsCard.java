/*
 * Rate-us card that styles its box, texts and star images for night or day mode and fills four
 * localized strings. The styling happens in bindData, which runs once at inflation, and the
 * strings are set in bindText. The ActionViewModel presenter receives the card as its listener.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.BoxBaseBinding;
import app.model2.Language;
import app.util.UiUtils;
import app.util.Utilities;

public class RateUsCard extends CardHolder<BoxBaseBinding, ActionViewModel>
        implements ActionCardListener {

    public RateUsCard(BaseFeedActivity activity) {
        super(activity);
    }

    @Override
    protected ActionViewModel createViewModel(BaseFeedActivity activity) {
        return new ActionViewModel(this, activity);
    }

    @Override
    public void bindData() {
        boolean dark = viewModel.preferences.isNightMode();

        // The same gray is used for subtitle, body and title text: lighterGray in night mode,
        // darkerGray otherwise.
        int color = UiUtils.getColorSafe(viewModel.activity, dark ? R.color.lighterGray : R.color.darkerGray);

        binding.boxContainer.setBackgroundResource(dark ? R.color.night_mode_bg : R.color.white);
        binding.subtitleText.setTextColor(color);
        binding.bodyText.setTextColor(color);

        ViewGroup vg = binding.buttonsLayout;
        int drawableRes = dark?R.drawable.ic_star_light:R.drawable.ic_star_dark;
        // Every child of buttonsLayout must be an ImageView, or the cast throws
        // ClassCastException. Each child gets the light star in night mode and the dark star
        // otherwise.
        for (int i=0, n=vg.getChildCount();i<n;i++) {
            ((ImageView)vg.getChildAt(i)).setImageResource(drawableRes);
        }

        binding.titleText.setTextColor(color);

    }

    @Override
    public void bindText(Language language) {
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().subtitleText, R.string.card_rate_us_title);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().bodyText, R.string.card_rate_us_subtitle);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().actionButton, R.string.card_rate_us_button);
        Utilities.setLocalizedText(viewModel.activity, language, getBinding().titleText, R.string.card_rate_us_bottom);
    }

    @Override
    protected BoxBaseBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        super.inflateBinding(inflater, parent, attachToParent);
        bindData();
        return binding;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_rate_us;
    }
}
