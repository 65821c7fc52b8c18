package sensitive;

import android.content.Context;

import ui.base.ConstraintViewModel;

/**
 * View model of the blurred sensitive-image view; the view loads the image itself.
 */
public class SensitiveImagePresenter extends ConstraintViewModel<SensitiveImageContract> {

    public SensitiveImagePresenter(SensitiveImageContract view, Context context) {
        super(view, context);
    }
}
