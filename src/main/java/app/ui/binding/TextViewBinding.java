package app.ui.binding;

import android.widget.TextView;

import app.reactive.SingleValue;
import validation.Preconditions;

public final class TextViewBinding {
  /** Create an observable of character sequences for text changes on {@code view}. */
    public static SingleValue<CharSequence> textChanges(TextView view) {
    // Rejects a null view before any observable or watcher is created.
    Preconditions.checkNotNull(view, "view == null");
    return new TextViewTextChangeObservable(view);
  }

}
