package app.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * The touch listener the data binding compiler writes for a layout's listener bindings: it hands
 * each touch on to the binding with the id of the callback.
 */
public final class BindingTouchListener implements View.OnTouchListener {
    final TouchHandler mListener;
    final int mSourceId;

    public BindingTouchListener(TouchHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View callbackArg_0, MotionEvent callbackArg_1) {
        return mListener.onTouch(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface TouchHandler {
        boolean onTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1);
    }
}
