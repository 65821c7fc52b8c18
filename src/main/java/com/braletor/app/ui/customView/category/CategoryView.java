/*
 * Draws one category tile with an icon and an upper-cased label, and restyles it from its selected
 * and pressed states. A tap is passed to the view-model's listener. setSelectedAnimated arms a
 * one-shot animation flag that the next updateState reads and clears. onMeasure forces a square
 * size computed from the screen's short side.
 */
package com.braletor.app.ui.customView.category;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import java.util.Locale;

import views.BaseCategoryItemView;

import app.binding.CategoryItemBindingBase;

import app.model2.Language;
import app.model2.NewsCategory;

import app.util.Utilities;

import views.CategoryItemView;

public class CategoryView extends BaseCategoryItemView<CategoryItemBindingBase, CategoryItemViewModel>
        implements View.OnClickListener, CategoryItemView {

    /**
     * Set by setSelectedAnimated and cleared at the end of every updateState, so it affects only
     * the next state update.
     */
    private boolean animateOnUpdate;

    public CategoryView(Context context) {
        super(context);
    }

    @Override
    public CategoryItemViewModel createViewModel() {
        return new CategoryItemViewModel(this, this.getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_view;
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        setOnClickListener(this);
        // Applies the current look at once, with no press change and no animation.
        updateState(false, false);
    }

    @Override
    protected void updateState(boolean pressedChanged, boolean immediate) {
        boolean selected = isSelected();
        boolean pressed = isPressed();
        // A selected tile ignores press changes and keeps its selected look.
        if (pressedChanged && selected) {
            return;
        }

        // Text is 14dp when selected or pressed, else 12dp; the icon change below takes 200 ms
        // when armed by setSelectedAnimated or on a non-immediate press, otherwise 0.
        int fontSize = selected || pressed ? 14 : 12;
        binding.label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
        // A press animates unless the update is immediate
        long duration = animateOnUpdate || (pressed && !immediate) ? 200 : 0;

        float scale;
        float opacity;
        // Selected and pressed icons show at full size and opacity, idle ones at 0.8 scale and 0.7
        // opacity; only the label color tells selected from pressed.
        if (selected) {
            binding.label.setTextColor(0xFF369AF8);
            opacity = 1;
            scale = 1f;
        } else if (pressed) {
            binding.label.setTextColor(0xFF9BCDFC);
            scale = 1f;
            opacity = 1;
        } else {
            binding.label.setTextColor(0xFFA0A0A0);
            scale = 0.8f;
            opacity = 0.7f;
        }

        // ViewPropertyAnimator starts from the icon's current values, so a new update continues
        // from wherever the last one stopped.
        binding.image.animate().setDuration(duration).alpha(opacity).scaleX(scale).scaleY(scale);
        animateOnUpdate = false;
    }

    public void bind(NewsCategory category, Language language) {
        viewModel.category = category;
        binding.image.setImageResource(category.getIconRes());
        String categoryLabel = Utilities.getTenantString(getContext(), language, category.getLabelRes());
        // Upper-cased with a fixed locale so the label does not depend on the device's locale
        // rules.
        binding.label.setText(categoryLabel.toUpperCase(Locale.US));
    }

    @Override
    public void onClick(View v) {
        if (viewModel.listener != null) {
            viewModel.listener.onCategoryClick(this);
        }
    }

    public void setSelectedAnimated(boolean selected, boolean animate) {
        // The flag is set before setSelected so it is already armed for any state update that
        // follows.
        animateOnUpdate = animate;
        setSelected(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float baseWidth = 115f;
        float baseHeight = 115f;

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int availWidth = InShortsApp.getScreenShortPixels();
        // Phones fit 3.5 tiles across the short side; at 600dp or more it is a fixed 115dp. Adding
        // 0.5 before the cast rounds to nearest: a 1080 px short side gives 1080 / 3.5 = 308.57,
        // stored as 309.
        int targetWidth = (int) ((InShortsApp.getScreenShortDp() >= 600.0F
                ? metrics.density * baseWidth
                : availWidth / 3.5F) + 0.5);

        // Height keeps the 115 by 115 ratio, so the tile is square: 309 wide gives 309 high.
        int targetHeight = (int) (targetWidth * baseHeight / baseWidth);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(targetWidth, 1073741824);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(targetHeight, 1073741824);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
