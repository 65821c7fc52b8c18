package callback;

import android.view.View;

/**
 * The long-click listener the data binding compiler writes for a layout's listener bindings: it
 * hands each long click on to the binding with the id of the callback.
 */
public final class LongClickListener implements View.OnLongClickListener {
    final LongClickHandler mListener;
    final int mSourceId;

    public LongClickListener(LongClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        return mListener.handleLongClick(mSourceId, callbackArg_0);
    }

    public interface LongClickHandler {
        boolean handleLongClick(int sourceId, View callbackArg_0);
    }
}
