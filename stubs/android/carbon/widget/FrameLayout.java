// Stand-in for Carbon's carbon.widget.FrameLayout, a UI library that no registry here serves: a plain
// android.widget.FrameLayout with the constructors layouts inflate it with (no Carbon shadows or corners).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
