/*
 * View model base for BaseRelativeView that adds nothing to BaseViewModel.
 */
package ui.base;

import android.content.Context;

public abstract class RelativeViewModel<N> extends BaseViewModel<N> {
    public RelativeViewModel( N model, Context context ){
        super(model, context);

    }
}
