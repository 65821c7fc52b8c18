/*
 * Draws one pager tab header: a title and a selection indicator. show makes the indicator visible
 * with a medium-weight title, and hide makes it invisible with a light title; INVISIBLE keeps its
 * space, so the title does not move. setTitle sets the text, loads both typefaces and applies
 * night or day colors to the background, indicator, title and border. Because show and hide use
 * the typefaces that setTitle loads, setTitle must run first.
 */
package com.braletor.app.ui.customView.search;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.braletor.app.R;

import ui.base.BaseLinearView;
import app.binding.BaseDividerBinding;
import androidx.core.content.res.ResourcesCompat;
import app.util.UiUtils;
import view.DividerViewModel;
import view.PageAdapter;

public class TabView extends BaseLinearView<BaseDividerBinding, DividerViewModel> implements PageAdapter {
    private Typeface mediumTypeface;
    private Typeface lightTypeface;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public DividerViewModel createViewModel() {
        return new DividerViewModel(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.tab_layout;
    }

    void show() {
        binding.rectangle2.setVisibility(VISIBLE);
        binding.tvDividerTitle.setTypeface(mediumTypeface);
    }

    void hide() {
        // INVISIBLE rather than GONE keeps the indicator's space, so switching tabs does not shift
        // the layout.
        binding.rectangle2.setVisibility(INVISIBLE);
        binding.tvDividerTitle.setTypeface(lightTypeface);
    }

    void setTitle(String tenantTabTitle, boolean isNightModeOn) {
        binding.tvDividerTitle.setText(tenantTabTitle);

        // The fonts are loaded here, not in the constructor, so show and hide only have them after
        // this call.
        lightTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_light);
        mediumTypeface = ResourcesCompat.getFont(getContext(), R.font.roboto_medium);

        // Both branches set the same four parts (background, indicator, title color and border),
        // so calling this again with the other mode fully switches the look.
        if (isNightModeOn) {
            UiUtils.setBackgroundNightMode(getContext(), binding.getRoot());
            binding.rectangle2.setBackgroundResource(R.drawable.rounded_corner_indicator_night);
            binding.tvDividerTitle.setTextColor(UiUtils.getColorSafe(getContext(), R.color.white));
            binding.rectangle.setBackgroundResource(R.color.search_header_night_border);
        } else {
            UiUtils.setBackgroundWhite(getContext(), binding.getRoot());
            binding.rectangle2.setBackgroundResource(R.drawable.rounded_corner_indicator_day);
            binding.tvDividerTitle.setTextColor(UiUtils.getColorSafe(getContext(), R.color.darkBlue));
            binding.rectangle.setBackgroundResource(R.color.search_border_day);
        }
    }
}
