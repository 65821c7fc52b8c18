package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import res.ids.Attrs;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Handles {@link android.R.attr#theme} and {@link Attrs#theme} attributes in XML.
 */
public class ThemeResolver {

    /**
     * Order is significant: index 0 is the platform theme and index 1 the app theme, and
     * getThemeResourceId reads them by index.
     */
    private static final int[] themeAttrs = {
            android.R.attr.theme,
            Attrs.theme
    };

    private static final int[] styleAttrs = {
            Attrs.themeOverlay
    };

    private static int getThemeResourceId(Context context, AttributeSet attrs) {
        // No default style is passed, so only values written in the XML attrs count here.
        TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeId = a.getResourceId(0, 0);
        int fallbackId = a.getResourceId(1, 0);
        // Both ids are copied out before recycle, because the array must not be read after it.
        a.recycle();

        // The platform attribute wins. The app attribute is used only when the platform one is
        // absent.
        if (themeId == 0) themeId = fallbackId;
        return themeId;
    }

    private static int getStyleResourceId(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = a.getResourceId(0, 0);
        a.recycle();
        return styleId;
    }

    /**
     * Creates a {@link Context} with a theme and style attributes applied to it,
     * if they exist, to be used during view inflation.
     *
     * <p>Values in {@code attrs} take precedence by default, over those in {@code defStyleAttr}
     * and {@code defStyleRes}.
     *
     * @param context The {@link Context} in which to inflate the view.
     * @param attrs The {@link AttributeSet} associated with the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     * @param defStyleRes A resource identifier of a style resource that
     *                    supplies default values for the view, used only if
     *                    defStyleAttr is 0 or can not be found in the theme. Can be 0
     *                    to not look for defaults.
     * @return The {@link Context} with the desired theme applied, or the {@code context} object
     * itself if no style is found or it is already applied.
     */
    public static Context createStyledContext(Context context, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        final int styleId = getStyleResourceId(context, attrs, defStyleAttr, defStyleRes);
        // This skips re-wrapping when the context already carries this exact style, for example
        // during nested inflation.
        final boolean alreadyThemed = (context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == styleId);

        // With no overlay style, the theme attributes are ignored too and the original context is
        // returned.
        if (styleId != 0 && !alreadyThemed) {
            Context themedContext = new ContextThemeWrapper(context, styleId);

            int themeId = getThemeResourceId(context, attrs);
            if (themeId != 0) {
                // The force flag lets the theme's values override the ones the overlay style
                // already set.
                themedContext.getTheme().applyStyle(themeId, true);
            }

            return themedContext;
        }

        return context;
    }
}
