/*
 * Presenter for a two-button bottom sheet: each click handler calls the listener first, then
 * dismisses the DialogView.
 */
package app.ui.dialog;

import android.app.Activity;

import ui.base.BottomSheetViewModel;

public class ConfirmDialog extends BottomSheetViewModel<DialogView> {

    public void onCancelClick() {
        listener.onCancel();
        model.dismiss();
    }

    public void onConfirmClick() {
        listener.onConfirm();
        model.dismiss();
    }

    /**
     * Must be assigned before any click, as both handlers call it without a null check.
     */
    ConfirmDialog.ConfirmListener listener;


    protected ConfirmDialog(DialogView model, Activity activity) {
        super(model, activity);
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

}
