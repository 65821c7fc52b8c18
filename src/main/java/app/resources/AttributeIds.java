package app.resources;

import com.braletor.app.R;

/**
 * Attribute sets of the app's own styled views; each view reads its values by position in the
 * set (res/values/G_attrs.xml).
 */
public final class AttributeIds {

    private AttributeIds() {
    }

    /**
     * PieView: border colour, border width, fill colour, max, progress, start angle, track colour.
     */
    public static final int[] attrIdGroup113 = R.styleable.PieView;

    /**
     * TagGroup, in the order of its atg_ attributes.
     */
    public static final int[] tagGroupAttrs = R.styleable.TagGroup;
}
