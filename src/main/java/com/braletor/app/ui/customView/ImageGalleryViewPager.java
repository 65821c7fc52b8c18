/*
 * Pages images but lets a `TouchImageView` child decide horizontal drags: while the image can
 * still pan in the drag direction, the pager does not change page.
 */
package com.braletor.app.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ImageGalleryViewPager extends ViewPagerFixed {

    public ImageGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            TouchImageView touchImageView = (TouchImageView) v;

            // let the zoomed image pan before the pager scrolls
            return touchImageView.canPanHorizontally(-dx);
        }

        return super.canScroll(v, checkV, dx, x, y);
    }

}
