package app.ui.helper;

import android.view.View;

/**
 * Keeps the view of the card that card hints point at: the story's title once the card is set
 * up.
 */
public class TrackingViewHelper extends ViewHelper {
    private View anchor;

    public void trackView() {
        anchor = holder.getBinding().titleView;
    }

    public View getAnchor() {
        return anchor;
    }
}
