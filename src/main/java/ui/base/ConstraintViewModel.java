/*
 * View model base for BaseConstraintView that adds nothing to BaseViewModel.
 */
package ui.base;

import android.content.Context;

public abstract class ConstraintViewModel<N>
        extends BaseViewModel<N>
{
    public ConstraintViewModel( N model, Context context ){
        super(model, context);
    }
}
