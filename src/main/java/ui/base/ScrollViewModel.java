/*
 * View model base for BaseScrollView that adds nothing to BaseViewModel.
 */
package ui.base;

import android.content.Context;

public abstract class ScrollViewModel<N> extends BaseViewModel<N> {
    public ScrollViewModel( N model, Context context ){
        super(model, context);
    }
}
