/*
 * A WebView whose answers about scroll capability can be forced to true, so callers that check
 * scrollability see true. The three flags are set independently and both canScroll methods read
 * them.
 */
package com.braletor.app.ui.customView.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CustomCardWebView extends WebView {
    private boolean consumeHorizontalTouches;
    private boolean consumeTouches;
    private boolean consumeVerticalTouches;

    public CustomCardWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setConsumeTouches(boolean z) {
        this.consumeTouches = z;
    }

    public void setConsumeVerticalTouches(boolean z) {
        this.consumeVerticalTouches = z;
    }

    public void setConsumeHorizontalTouches(boolean z) {
        this.consumeHorizontalTouches = z;
    }

    /**
     * Example: with only consumeTouches set, both directions report true. With consumeTouches and
     * consumeVerticalTouches set, horizontal falls back to the platform answer while vertical is
     * true. With no flag set, both methods return the platform answer.
     */
    @Override
    public boolean canScrollHorizontally(int i) {
        if (this.consumeHorizontalTouches) {
            return true;
        }
        if (!this.consumeTouches || this.consumeHorizontalTouches || this.consumeVerticalTouches) {
            return super.canScrollHorizontally(i);
        }
        return true;
    }

    @Override
    public boolean canScrollVertically(int i) {
        if (this.consumeVerticalTouches) {
            return true;
        }
        if (!this.consumeTouches || this.consumeHorizontalTouches || this.consumeVerticalTouches) {
            return super.canScrollVertically(i);
        }
        return true;
    }
}
