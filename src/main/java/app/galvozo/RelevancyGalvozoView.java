/*
 * Lets a presenter reach the activity that hosts the relevancy overlay.
 */
package app.galvozo;

import android.app.Activity;

public interface RelevancyGalvozoView {
    Activity getActivity();
}
