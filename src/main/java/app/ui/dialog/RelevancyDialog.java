/*
 * Bottom sheet that pages through relevancy tags in a ViewPager, with dot indicators and
 * previous/next arrows whose visibility lives in the presenter's observable flags.
 * RelevancyBuilder creates the dialog with a presenter carrying the source article and selected
 * tag ids. onCreateView injects dependencies, wires the pager with this dialog as page listener,
 * applies the day or night theme, starts the presenter's tag fetch and sets localized texts. When
 * the presenter calls refresh, the adapter is filled, the dots rebuilt and the arrows reset;
 * onPageSelected then keeps arrows and dots in step with the current page.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import java.util.List;

import app.ui.adapters.ImagePagerAdapter;
import app.binding.ViewPagerLayoutBinding;
import app.model2.Article;
import app.model2.Language;
import app.notification.AppPreferences;
import ui.base.BaseBottomSheet;
import app.util.Utilities;

public class RelevancyDialog extends BaseBottomSheet<ViewPagerLayoutBinding, RelevancyPresenter> implements RelevancyView, ViewPager.OnPageChangeListener {

    /**
     * Holds one dot per page; setupIndicators replaces it only when there are at least two pages.
     */
    private ImageView[] indicators;

    /**
     * Read by applyTheme, so the injection in onCreateView has to run before the theme is applied.
     */
    AppPreferences themeManager;

    private ImagePagerAdapter adapter;

    public RelevancyDialog() {
    }

    private void setupTexts() {
        // Without a source article there is no language to localize with, so the layout's own
        // texts stay.
        if (viewModel.source == null) {
            return;
        }
        // The language comes from the article's code, and both titles and the button label are
        // resolved for it.
        Language language = Language.fromCode(viewModel.source.source.getLanguageCode());
        Utilities.setLocalizedText(getContext(), language, binding.tabTitle, R.string.relevancy_error);
        Utilities.setLocalizedText(getContext(), language, binding.pagerTitle, R.string.relevancy_loading);
        String buttonText = Utilities.getTenantString(getContext(), language, R.string.native_btn_text);
        binding.actionButton.setText(buttonText);
    }

    private void applyTheme() {
        if (themeManager.isNightMode()) {
            binding.pagerFrame.setBackgroundColor(getResources().getColor(R.color.relvancy_bottomsheet_color_night));
            binding.bottomFrame.setBackgroundResource(R.drawable.relevancy_gradient_right_dark);
            binding.contentFrame.setBackgroundResource(R.drawable.relevancy_gradient_left_dark);
        } else {
            binding.pagerFrame.setBackgroundColor(getResources().getColor(R.color.relvancy_bottomsheet_color_day));
            binding.bottomFrame.setBackgroundResource(R.drawable.relevancy_gradient_right);
            binding.contentFrame.setBackgroundResource(R.drawable.relevancy_gradient_left);
        }
    }

    private void updateArrowVisibility() {
        // With zero or one page both arrows are hidden; otherwise next is turned on and previous
        // keeps whatever onPageSelected last set.
        if (adapter.getCount() <= 1) {
            viewModel.previousVisible.set(false);
            viewModel.nextVisible.set(false);
            return;
        }
        viewModel.nextVisible.set(true);
    }

    // One dot per page; no dots when there is only a single page.
    private void setupIndicators() {
        // Old dots are cleared first so repeated refreshes do not stack indicators.
        binding.bottomContainer.removeAllViews();
        int count = adapter.getCount();
        if (count <= 1) {
            return;
        }
        this.indicators = new ImageView[count];
        for (int i = 0; i < this.indicators.length; i++) {
            this.indicators[i] = new ImageView(getContext());
            // -2 is WRAP_CONTENT for both sides; the margins are 10 pixels left and right.
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(10, 0, 10, 0);
            this.indicators[i].setLayoutParams(params);
            this.indicators[i].setImageResource(R.drawable.relevancy_bottomsheet_indicator_default);
            this.binding.bottomContainer.addView(this.indicators[i]);
            // Keeps the dot row drawn above its sibling views.
            this.binding.bottomContainer.bringToFront();
        }
        // The first dot starts selected to mark the first page.
        this.indicators[0].setImageResource(R.drawable.relevancy_bottomsheet_indicator_selected);
    }

    @Override
    public void next() {
        // Moves one page forward; the arrows and dots follow through onPageSelected, not here.
        int position = binding.viewPager.getCurrentItem() + 1;
        if (position > adapter.getCount()) {
            return;
        }
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Injection happens here, before applyTheme, which needs themeManager.
        InShortsApp.getInstance().getAppComponent().injectRelevancyDialog(this);
        this.adapter = new ImagePagerAdapter(getContext());
        binding.viewPager.setAdapter(this.adapter);
        // Page changes drive both the dots and the arrow flags through onPageSelected.
        binding.viewPager.addOnPageChangeListener(this);
        applyTheme();
        // fetchTags returns at once: with a source the work runs in the background and may later
        // call refresh; without one the error flag is set straight away.
        viewModel.fetchTags();
        setupTexts();
        return binding.getRoot();
    }

    @Override
    public void refresh() {
        // tagItems stays null until the presenter has a list, and reload clears it again, so
        // refresh does nothing in between.
        if (viewModel.tagItems != null) {
            this.adapter.setItems(viewModel.tagItems);
            setupIndicators();
            updateArrowVisibility();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A single page has no dots, so arrows and dots are left untouched.
        if (indicators.length <= 1) {
            return;
        }
        // With 3 pages, position 0 hides previous and shows next, 2 shows previous and hides next,
        // and 1 shows both.
        if (position == 0) {
            viewModel.previousVisible.set(false);
        } else {
            viewModel.previousVisible.set(true);
        }
        if (position == this.adapter.getCount() - 1) {
            viewModel.nextVisible.set(false);
        } else {
            viewModel.nextVisible.set(true);
        }
        // Every dot is reset first so exactly one ends up selected.
        for (int index = 0; index < this.indicators.length; index++) {
            this.indicators[index].setImageResource(R.drawable.relevancy_bottomsheet_indicator_default);
        }
        this.indicators[position].setImageResource(R.drawable.relevancy_bottomsheet_indicator_selected);
    }

    @Override
    public void previous() {
        // Stays on the first page instead of moving to -1.
        int position = binding.viewPager.getCurrentItem() - 1;
        if (position < 0) {
            return;
        }
        binding.viewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_relevancy;
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only page selection is acted on.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public static class RelevancyBuilder {
        List<String> items;
        Article source;

        public RelevancyBuilder() {
        }

        /**
         * The presenter gets the article and the selected tag ids; texts and theme are applied
         * later in onCreateView.
         */
        public RelevancyDialog build(Activity activity) {
            RelevancyDialog dialog = new RelevancyDialog();
            dialog.viewModel = new RelevancyPresenter(dialog, activity);
            dialog.viewModel.source = this.source;
            dialog.viewModel.selectedTagIds = this.items;
            return dialog;
        }

        public RelevancyBuilder setSource(Article source) {
            this.source = source;
            return this;
        }

        public RelevancyBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }
    }
}
