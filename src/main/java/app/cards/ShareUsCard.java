/*
 * Share-us card holder: a ShareUsCardPresenter as its view model, the card_share_us layout, and
 * night-mode colors applied as soon as the binding is inflated.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.ArticleFooterBinding;
import app.util.UiUtils;

/**
 * Share-us card; colors follow night mode.
 */
public class ShareUsCard extends CardHolder<ArticleFooterBinding, ShareUsCardPresenter>
        implements ActionCardListener {

    public ShareUsCard(BaseFeedActivity activity) {
        super(activity);
    }

    @Override
    protected ShareUsCardPresenter createViewModel(BaseFeedActivity activity) {
        return new ShareUsCardPresenter(this, activity);
    }

    @Override
    public void bindData() {
        // One flag picks both the container background and the title color.
        boolean dark = viewModel.preferences.isNightMode();
        binding.container.setBackgroundResource(dark ? R.color.night_mode_bg : R.color.white);
        binding.title.setTextColor(UiUtils.getColorSafe(viewModel.activity, dark ? R.color.lighterGray : R.color.darkerGray));
    }

    @Override
    protected ArticleFooterBinding inflateBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // bindData uses binding, so the base inflation must run first. Its return value is ignored
        // in favour of the field.
        super.inflateBinding(inflater, parent, attachToParent);
        bindData();
        return binding;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.card_share_us;
    }
}
