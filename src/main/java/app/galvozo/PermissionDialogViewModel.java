/*
 * Turns the dialog's argument bundle into observable texts with matching has flags for data
 * binding, and passes allow, deny and dismiss events back to the view as notify calls.
 */
package app.galvozo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.braletor.app.application.InShortsApp;

import ui.base.FragmentViewModel;

public class PermissionDialogViewModel extends FragmentViewModel<PermissionDialogView> {

  public final ObservableField<String> title = new ObservableField<>();
  public final ObservableBoolean hasTitle = new ObservableBoolean();

  public final ObservableField<String> text = new ObservableField<>();
  public final ObservableBoolean hasText = new ObservableBoolean();

  public final ObservableField<String> secondaryText = new ObservableField<>();
  public final ObservableBoolean hasSecondaryText = new ObservableBoolean();

  public final ObservableField<String> okLabel = new ObservableField<>();
  public final ObservableBoolean hasOkLabel = new ObservableBoolean();

  public final ObservableField<String> cancelLabel = new ObservableField<>();
  public final ObservableBoolean hasCancelLabel = new ObservableBoolean();

  /**
   * Assigned by PermissionDialogBuilder.build after construction and null until then.
   */
  PermissionResultListener resultListener;


  /**
   * bundle must not be null. Each has flag is true only for non-empty text: a missing key or a
   * zero-length string gives false, while the text field keeps the raw value.
   */
  public PermissionDialogViewModel(Bundle bundle, PermissionDialogView view,
      Context ctx) {
    super(view, ctx);
    InShortsApp.getInstance().getAppComponent().inject(this);
    title.set(bundle.getString("title"));
    hasTitle.set(!TextUtils
        .isEmpty(bundle.getString("title")));

    text.set(bundle.getString("text"));
    hasText.set(!TextUtils
        .isEmpty(bundle.getString("text")));

    // text2 is null-checked before toString(), and its has flag tests the original CharSequence.
    secondaryText.set(bundle.getCharSequence("text2") == null ? null
        : bundle.getCharSequence("text2").toString());
    hasSecondaryText.set(!TextUtils
        .isEmpty(bundle.getCharSequence("text2")));

    okLabel.set(bundle.getString("ok"));
    hasOkLabel.set(!TextUtils
        .isEmpty(bundle.getString("ok")));

    cancelLabel.set(bundle.getString("cancel"));
    hasCancelLabel.set(!TextUtils
        .isEmpty(bundle.getString("cancel")));

  }

  /**
   * Each event method forwards to one notify method of the view, which passes it to resultListener
   * when one is set.
   */
  public void onDismiss() {
    view.notifyDismissed();
  }

  public void onDenyClicked() {
    view.notifyDenied();
  }

  public void onAllowClicked() {
    view.notifyAllowed();
  }


  public interface PermissionResultListener {

    void onDismissed(final PermissionDialogFragment dialogFragment);

    void onAllowed(final PermissionDialogFragment dialogFragment);

    void onDenied(final PermissionDialogFragment dialogFragment);

  }


  /**
   * Supplies an empty onDismissed; subclasses still have to implement onAllowed and onDenied.
   */
  public abstract static class DefaultPermissionResultListener
      implements PermissionResultListener {

    @Override
    public void onDismissed(PermissionDialogFragment dialogFragment) {
    }
  }
}
