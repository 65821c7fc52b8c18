// Stand-in for Carbon's carbon.widget.ConstraintLayout, a UI library that no registry here serves:
// a plain androidx ConstraintLayout with the constructors layouts inflate it with (no Carbon
// shadows or corners).
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
