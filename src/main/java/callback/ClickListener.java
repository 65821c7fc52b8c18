package callback;

import android.view.View;

/**
 * The click listener the data binding compiler writes for a layout's listener bindings: it hands
 * each click on to the binding with the id of the callback that was clicked. Bindings take it as
 * a ClickHandler or as a Handler.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final Handler mHandler;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mHandler = null;
        mSourceId = sourceId;
    }

    public ClickListener(Handler handler, int sourceId) {
        mListener = null;
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        if (mListener != null) {
            mListener.onClick(mSourceId, callbackArg_0);
        } else {
            mHandler.handleClick(mSourceId, callbackArg_0);
        }
    }

    public interface ClickHandler {
        void onClick(int sourceId, View callbackArg_0);
    }

    public interface Handler {
        void handleClick(int sourceId, View callbackArg_0);
    }
}
