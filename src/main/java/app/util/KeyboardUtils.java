/*
 * Shows and hides the soft keyboard through the system InputMethodManager, logging failures
 * instead of throwing them. The delayed show posts to the view's own message queue and then runs
 * the same focus-and-show path as the immediate call.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Does nothing for a null activity or when no view has focus, because the focused view
     * supplies the window token.
     */
    public static void hideCurrentKeyboard(final Activity activity) {
        if (activity != null) {
            if (activity.getCurrentFocus() != null) {
                hideKeyboard(activity, activity.getCurrentFocus());
            }
        }
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager inputMethodManager = getInputMethodManager(context);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyboardUtils", "exception in hideKeyboard", e);
        }
    }

    public static void showKeyboardDelayed(Context context, final View view, final long delay) {
        try {
            view.postDelayed(() -> {
                showKeyboardNow(context, view);
            }, delay);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyboardUtils", "exception in showKeyboardDelayed", e);
        }
    }

    /**
     * Focus is requested first because the input method shows for the focused view; SHOW_IMPLICIT
     * marks the request as not explicitly made by the user.
     */
    public static void showKeyboardImmediately(Context context, View view) {
        try {
            view.requestFocus();
            InputMethodManager inputMethodManager = getInputMethodManager(context);
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("KeyboardUtils", "exception in showKeyboardImmediately", e);
        }
    }

    public static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private static void showKeyboardNow(Context context, View view) {
        showKeyboardImmediately(context, view);
    }

    public static void showKeyboardWithDefaultDelay(Context context, final View view) {
        showKeyboardDelayed(context, view, 100L);
    }
}
