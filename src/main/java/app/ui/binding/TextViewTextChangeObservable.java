/*
 * Publishes a TextView's text to observers. On subscription, prepare registers a TextWatcher that
 * forwards each onTextChanged sequence until it is disposed, and computeValue reads the view's
 * current text. Disposing removes the watcher from the view.
 */
package app.ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.reactive.SingleValue;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

final class TextViewTextChangeObservable extends SingleValue<CharSequence> {
  private final TextView view;

  TextViewTextChangeObservable(TextView view) {
    this.view = view;
  }

  @Override
  protected void prepare(Observer<? super CharSequence> observer) {
    TextViewTextChangeObservable.TextWatcherListener listener = new TextViewTextChangeObservable.TextWatcherListener(view, observer);
    // onSubscribe is called before the watcher is registered, so the observer holds the disposable
    // before any text event can arrive.
    observer.onSubscribe(listener);
    view.addTextChangedListener(listener);
  }

  @Override
  protected CharSequence computeValue() {
    return view.getText();
  }

  static final class TextWatcherListener extends MainThreadDisposable implements TextWatcher {
    private final TextView view;
    private final Observer<? super CharSequence> observer;

    TextWatcherListener(TextView view, Observer<? super CharSequence> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override protected void onDispose() {
      view.removeTextChangedListener(this);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* No-op */ }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Edits that arrive after disposal but before the watcher is removed are dropped here.
      if (!isDisposed()) {
        observer.onNext(s);
      }
    }

    @Override public void afterTextChanged(Editable s) { /* No-op */ }
  }
}
