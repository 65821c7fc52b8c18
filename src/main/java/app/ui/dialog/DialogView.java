/*
 * Minimal view contract that lets a presenter close its dialog.
 */
package app.ui.dialog;

public interface DialogView {

    void dismiss();
}
