/*
 * View model base for BaseLinearView that adds nothing to BaseViewModel.
 */
package ui.base;

import android.content.Context;

public abstract class LinearViewModel<N> extends BaseViewModel<N> {
    public LinearViewModel( N model, Context context ){
        super(model, context);
    }
}
