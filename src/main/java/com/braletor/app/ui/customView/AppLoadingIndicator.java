/*
 * Indeterminate ProgressBar that tints its spinner with the app's dark-blue color as soon as it is
 * inflated from XML, so layouts need no extra setup.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.braletor.app.R;

import app.util.UiUtils;

public class AppLoadingIndicator extends ProgressBar {
    public AppLoadingIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupProgressBar(context);
    }

    private void setupProgressBar(Context context) {
        // Show indeterminate spinner within progress bar
        setIndeterminate(true);

        // Tint the spinner dark blue
        getIndeterminateDrawable()
                .setColorFilter(UiUtils.getColorSafe(getContext(), R.color.darkBlue), PorterDuff.Mode.SRC_ATOP);
    }
}
