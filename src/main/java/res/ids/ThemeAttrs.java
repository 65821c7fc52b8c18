package res.ids;

import com.braletor.app.R;

/**
 * Ids of the theme attributes that ContrastAdjuster reads: whether the overlay is on, its color,
 * and the text color it applies to.
 */
public final class ThemeAttrs {
    public static final int contrastEnabled = R.attr.elevationOverlayEnabled;
    public static final int tintColor = R.attr.elevationOverlayColor;
    public static final int textColor = R.attr.colorOnSurface;

    private ThemeAttrs() {
    }
}
