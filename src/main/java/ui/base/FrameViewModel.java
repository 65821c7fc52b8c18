/*
 * View model base for BaseFrameView, with an empty onReady hook.
 */
package ui.base;

import android.content.Context;

public abstract class FrameViewModel<N> extends BaseViewModel<N> {
    public FrameViewModel( N model, Context context ){
        super(model, context);
    }
    public void onReady(){}
}
