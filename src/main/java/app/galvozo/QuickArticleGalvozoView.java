/*
 * Lets a presenter reach the activity that hosts the quick-article overlay.
 */
package app.galvozo;

import android.app.Activity;

public interface QuickArticleGalvozoView {
    Activity getActivity();
}
