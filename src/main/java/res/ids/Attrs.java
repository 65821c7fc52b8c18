package res.ids;

import com.braletor.app.R;

/**
 * Ids of the theme attributes that ThemeResolver reads from a view's XML.
 */
public final class Attrs {
    public static final int theme = R.attr.theme;
    public static final int themeOverlay = R.attr.materialThemeOverlay;

    private Attrs() {
    }
}
