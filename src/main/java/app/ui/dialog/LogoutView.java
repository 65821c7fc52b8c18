/*
 * View contract letting the logout presenter close its sheet.
 */
package app.ui.dialog;

public interface LogoutView {
    void dismiss();
}
