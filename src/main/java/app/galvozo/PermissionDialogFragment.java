/*
 * Shows a permission prompt whose texts come from arguments packed by PermissionDialogBuilder, and
 * reports the user's choice through the view model's PermissionResultListener. build stores the
 * texts under the keys PermissionDialogViewModel reads, creates that view model at once and
 * attaches both listeners. The fragment then passes each notify call and its own dismiss on to
 * those listeners, skipping any that is null.
 */
package app.galvozo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletor.app.R;

import app.binding.SearchResultBinding;

import ui.base.BaseFragment;

public class PermissionDialogFragment extends BaseFragment<SearchResultBinding,
    PermissionDialogViewModel> implements PermissionDialogView {

  private DismissListener dismissListener;

  @Override
  public void dismiss() {
    // The dismiss listener runs after the superclass dismiss and is optional; this path does not
    // call notifyDismissed.
    super.dismiss();
    if (dismissListener != null) {
      dismissListener.call();
    }
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // A fragment made without arguments fails here, after the superclass call.
    if (getArguments() == null) {
      throw new RuntimeException("No arguments passed");
    }

    // layoutC must be focusable and hold focus, because a key listener only receives events while
    // its view has focus.
    binding.layoutC.setFocusableInTouchMode(true);
    binding.layoutC.requestFocus();
    binding.layoutC.setOnKeyListener((v, keyCode, event) -> isBackKey(v, keyCode, event));
    return view;
  }

  // Swallows the release of the back key
  private static boolean isBackKey(View v, int keyCode, KeyEvent event) {
    // Only ACTION_UP of KEYCODE_BACK is consumed; the press's ACTION_DOWN and every other key
    // return false and go on to normal handling.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      return true;
    }
    return false;
  }

  @Override
  public int getLayoutId() {
    return R.layout.permission_dialog_fragment;
  }


  @Override
  public PermissionDialogViewModel createViewModel() {
    // Reads the arguments, so it has to run after setArguments, which is the order build uses.
    return new PermissionDialogViewModel(getArguments(), this, getContext());
  }

  public void setDismissListener(DismissListener dismissListener) {
    this.dismissListener = dismissListener;
  }

  @Override
  public void notifyDismissed() {
    // build() always sets resultListener, but a fragment created any other way has none.
    if (viewModel.resultListener != null) {
      viewModel.resultListener.onDismissed(this);
    }
  }

  @Override
  public void notifyAllowed() {
    if (viewModel.resultListener != null) {
      viewModel.resultListener.onAllowed(this);
    }
  }

  @Override
  public void notifyDenied() {
    if (viewModel.resultListener != null) {
      viewModel.resultListener.onDenied(this);
    }
  }

  public interface DismissListener {
    void call();
  }


  public static class PermissionDialogBuilder {

    private String title;
    private String text;
    private CharSequence secondaryText;
    private String okLabel;
    private String cancelLabel;
    public PermissionDialogFragment.DismissListener listener;


    /**
     * Builder fields left unset are stored as null, and the view model turns them into false has
     * flags.
     */
    public PermissionDialogFragment build(
        final PermissionDialogViewModel.PermissionResultListener resultListener
    ) {
      Bundle bundle = new Bundle();
      bundle.putString("title", title);
      bundle.putString("text", text);
      // Stored as a CharSequence, but the view model keeps only its toString(), so any spans are
      // lost.
      bundle.putCharSequence("text2", secondaryText);
      bundle.putString("ok", okLabel);
      bundle.putString("cancel", cancelLabel);
      PermissionDialogFragment permissionDialogFragment = new PermissionDialogFragment();
      // setArguments comes before createViewModel because the view model's constructor reads the
      // bundle.
      permissionDialogFragment.setArguments(bundle);
      permissionDialogFragment.setDismissListener(listener);
      if (permissionDialogFragment.viewModel == null) {
        permissionDialogFragment.viewModel = permissionDialogFragment.createViewModel();
      }
      permissionDialogFragment.viewModel.resultListener = resultListener;

      return permissionDialogFragment;
    }

    public PermissionDialogBuilder setCancelLabel(String cancelLabel) {
      this.cancelLabel = cancelLabel;
      return this;
    }

    public PermissionDialogBuilder setOkLabel(String okLabel) {
      this.okLabel = okLabel;
      return this;
    }

    public PermissionDialogBuilder setListener(DismissListener listener) {
      this.listener = listener;
      return this;
    }

    public PermissionDialogBuilder setText(String text) {
      this.text = text;
      return this;
    }

    public PermissionDialogBuilder setSecondaryText(CharSequence secondaryText) {
      this.secondaryText = secondaryText;
      return this;
    }

    public PermissionDialogBuilder setTitle(String title) {
      this.title = title;
      return this;
    }

  }
}
