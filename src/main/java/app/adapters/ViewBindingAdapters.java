package app.adapters;

import android.view.View;

/**
 * The app's binding adapter for the touch listener of a view, which layouts bind as a listener
 * binding.
 */
public class ViewBindingAdapters {

    public static void setTouchListener(View view, View.OnTouchListener listener) {
        view.setOnTouchListener(listener);
    }
}
