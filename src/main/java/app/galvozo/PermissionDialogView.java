/*
 * Callbacks the permission view model makes when the user decides.
 */
package app.galvozo;

public interface PermissionDialogView {

  void notifyDismissed();

  void notifyAllowed();

  void notifyDenied();

}
