// Stand-in for Carbon's carbon.widget.RelativeLayout, a UI library that no registry here serves: a plain
// android.widget.RelativeLayout with the constructors layouts inflate it with (no Carbon shadows or corners).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class RelativeLayout extends android.widget.RelativeLayout {
    public RelativeLayout(Context context) {
        super(context);
    }

    public RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
