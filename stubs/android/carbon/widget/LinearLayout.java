// Stand-in for Carbon's carbon.widget.LinearLayout, a UI library that no registry here serves: a plain
// android.widget.LinearLayout with the constructors layouts inflate it with (no Carbon shadows or corners).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class LinearLayout extends android.widget.LinearLayout {
    public LinearLayout(Context context) {
        super(context);
    }

    public LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
