/*
 * ViewPager animation that locks horizontal translation and brings the right-hand page in
 * vertically while scaling and fading it.
 */
package pager;

import android.view.View;

public class ZoomOutPageTransformer extends BasePageTransformer {

    @Override
    protected void applyTransform(View page, float position) {
        // This runs after the base reset, so pages one full page or more away get alpha 1 back.
        if (position >= 1 || position <= -1)
        {
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setAlpha(1);
        } else if (position <= 0)//左侧页面
        {
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            page.setAlpha(1 - 0.8f * position);
            page.setPivotX(page.getWidth() * 0.5f);
            page.setTranslationY(page.getHeight() * -position);
            // Scale goes from 0.92 at position 1 to 1 at position 0; e.g. position 0.5 gives scale
            // 0.96 and alpha 0.6.
            float scale = 0.92f + (1 - Math.abs(position)) * (1 - 0.92f);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }

    @Override
    protected boolean isTranslationLocked() {
        return true;
    }
}
