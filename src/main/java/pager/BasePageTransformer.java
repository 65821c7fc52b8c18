/*
 * Template for ViewPager page animations: transformPage first resets the page in
 * applyBaseTransform, then runs the subclass effect and an optional extra step, so values set by
 * later steps override the reset.
 */
package pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        applyBaseTransform(page, position);
        applyTransform(page, position);
        applyExtraTransform(page, position);
    }

    protected void applyBaseTransform(View page, float position) {
        float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Unless locked, the page is shifted against its scroll offset, e.g. position 0.5 on a 400
        // px wide page gives translationX -200.
        page.setTranslationX(isTranslationLocked() ? 0 : -width * position);
        // With fading on, pages one full page or more away become invisible and every page is
        // disabled; otherwise pages stay opaque and enabled.
        if (isFadeEnabled()) {
            page.setAlpha(position <= -1.0f || position >= 1.0f ? 0
                    : 1);
            page.setEnabled(false);
        } else {
            page.setEnabled(true);
            page.setAlpha(1);
        }
    }

    protected boolean isFadeEnabled() {
        return true;
    }

    protected abstract boolean isTranslationLocked();

    protected void applyExtraTransform(View page, float position) {

    }

    protected abstract void applyTransform(View page, float position);

}
