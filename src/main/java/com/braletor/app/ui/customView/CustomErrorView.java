/*
 * Shows an error or empty state with an icon, a title, a subtitle and an action button, styled for
 * day or night mode from the presenter's settings. `setErrorContent` fills in all texts from
 * tenant-language string resources. It then derives each view's visibility from whether that text
 * ended up empty. When no network is available, it replaces the texts with the network error
 * strings. `showLoading` switches the presenter into loading and hides the button and both texts
 * until content is set again.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.braletor.app.R;

import ui.base.BaseFrameView;
import app.binding.ProgressButtonBinding;
import app.model2.Language;
import app.util.NetworkUtils;
import app.util.UiUtils;
import app.util.Utilities;

public class CustomErrorView extends BaseFrameView<ProgressButtonBinding, ActionButtonViewModel> implements CustomViewMarker {

    public CustomErrorView(Context context) {
        super(context);
    }

    public CustomErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ActionButtonViewModel createViewModel() {
        return new ActionButtonViewModel(this, getContext());
    }

    /**
     * Replaces any existing layout params with ones that fill the parent `FrameLayout` in both
     * directions.
     */
    public void applyMatchParentLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    public void updateBackground() {
        setBackgroundResource(viewModel.settings.isNightMode() ?
                R.drawable.rounded_corners_shadow_black :
                R.drawable.rounded_corners_shadow_white);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_custom_error;
    }

    /**
     * The `title` argument is written into `subtitleView` and `subTitle` into `titleView`, as the
     * calls below show.
     */
    public void setErrorContent(int iconId, int menuId, int title, int subTitle) {
        if(viewModel.settings.isNightMode()) {
            UiUtils.setBackgroundNightMode(getContext(), this);
            UiUtils.setTextWhite(getContext(), binding.subtitleView);
            UiUtils.setTextSecondaryWhite(getContext(), binding.titleView);
            // In night mode `iconId` is only compared, not shown: `ic_empty` maps to the dark
            // nothing-here icon and every other id maps to the dark error icon.
            binding.iconView.setImageResource(iconId == R.drawable.ic_empty ? R.drawable.ic_dark_nothing_here : R.drawable.ic_dark_error);
            binding.button.setTextColor(UiUtils.getColorSafe(getContext(), R.color.white));
            binding.button.setBackgroundResource(R.drawable.selector_search_item_night);
        }
        else {
            UiUtils.setBackgroundWhite(getContext(), this);
            UiUtils.setTextBlack(getContext(), binding.subtitleView);
            UiUtils.setTextSecondaryWhite(getContext(), binding.titleView);
            binding.iconView.setImageResource(iconId);
            binding.button.setTextColor(UiUtils.getColorSafe(getContext(), R.color.darkBlue));
            binding.button.setBackgroundResource(R.drawable.selector_search_item_day);
        }

        Language language = viewModel.settings.getTenant();
        binding.button.setText(Utilities.getTenantString(getContext(), language, menuId));
        binding.titleView.setText(Utilities.getTenantString(getContext(), language, subTitle));
        binding.subtitleView.setText(Utilities.getTenantString(getContext(), language, title));

        // Visibility is read back from the views after their text is set, so a resource that
        // resolves to an empty string hides its view.
        viewModel.loading.set(false);
        viewModel.showButton.set(!TextUtils.isEmpty(binding.button.getText()));
        viewModel.showSubtitle.set(!TextUtils.isEmpty(binding.subtitleView.getText()));
        viewModel.showTitle.set(!TextUtils.isEmpty(binding.titleView.getText()));

        // Runs after the visibility flags are set, so the network texts replace the titles but the
        // flags still reflect the texts set above.
        if(!NetworkUtils.isNetworkAvailable(getContext())) {
            showNetworkError(language);
        }
    }

    public void showNetworkError(Language language) {
        binding.titleView.setText(Utilities.getTenantString(getContext(), language, R.string.error_network_subtitle));
        binding.subtitleView.setText(Utilities.getTenantString(getContext(), language, R.string.error_network_title));
    }

    /**
     * Hides all content views while loading; the next `setErrorContent` call re-derives them from
     * their texts.
     */
    public void showLoading() {
        viewModel.loading.set(true);
        viewModel.showButton.set(false);
        viewModel.showSubtitle.set(false);
        viewModel.showTitle.set(false);
    }

}
