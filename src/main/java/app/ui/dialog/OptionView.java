/*
 * View contract giving the option presenter a Context and dismissal.
 */
package app.ui.dialog;

import android.content.Context;

public interface OptionView {
    void dismiss();

    Context getContext();
}
