/*
 * Turns touch-down events on the overlay into a decision: either the hint was used, or the user is
 * dismissing it. In both cases it records in AppPreferences that the current type's hint has been
 * seen. The fragment assigns type after construction. lastStartTime is reset in onAttach to start
 * a 2-second grace period.
 */
package app.galvozo;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;

import com.braletor.app.application.InShortsApp;

import javax.inject.Inject;

import ui.base.ActivityBoundViewModel;
import app.model2.GalvozoType;
import app.notification.AppPreferences;

public class GalvozoPresenter extends ActivityBoundViewModel<GalvozoView> {
    /**
     * Filled in by the app component's inject call in the constructor, so it is usable once
     * construction finishes.
     */
    @Inject
    AppPreferences preferences;
    GalvozoType type;

    private long lastStartTime;

    public GalvozoPresenter(GalvozoView model, Context context, Activity activity) {
        super(model, context, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);

    }

    @Override
    public void onAttach() {
        super.onAttach();
        lastStartTime = System.currentTimeMillis();
    }

    public boolean handleTouch(MotionEvent event) {
        // Only ACTION_DOWN is examined. Moves, ups and other actions return true without doing
        // anything.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (model.isTouchInside(event.getX(), event.getY())) {

                if (GalvozoType.VIDEO_GALVOZO.equals(type))
                    preferences.setVideoGalvozoSeen(true);
                else if (GalvozoType.FULLSTORY_GALVOZO.equals(type))
                    preferences.setFullStoryGalvozoSeen(true);
                else if (GalvozoType.BOOKMARK_GALVOZO.equals(type)) {
                    preferences.setBookmarkGalvozoSeen(true);
                } else if (GalvozoType.GOTO_TOP_GALVOZO.equals(type))
                    preferences.setGoToTopGalvozoSeen(true);
                model.dismiss();
                // A tap inside the hole marks the hint as seen, dismisses the overlay, and returns
                // false. Every other path returns true.
                return false;
            }

            long lapsedTime = System.currentTimeMillis() - lastStartTime;

            // A tap outside the hole is ignored during the first 2000ms after attach. A tap at
            // 1500ms does nothing, while one at 2500ms marks the hint seen, navigates home and
            // dismisses.
            if (lapsedTime > 2000) {
                if (GalvozoType.FULLSTORY_GALVOZO.equals(type))
                    preferences.setFullStoryGalvozoSeen(true);
                else if (GalvozoType.BOOKMARK_GALVOZO.equals(type)) {
                    preferences.setBookmarkGalvozoSeen(true);
                } else if (GalvozoType.VIDEO_GALVOZO.equals(type))
                    preferences.setVideoGalvozoSeen(true);
                else if (GalvozoType.GOTO_TOP_GALVOZO.equals(type))
                    preferences.setGoToTopGalvozoSeen(true);
                model.navigateHome();
                model.dismiss();
            }

        }

        return true;
    }
}
