package app.cards;

import android.graphics.drawable.Drawable;

/**
 * The news card as its view model sees it: it is told when the story's image has loaded.
 */
public interface HomeModel extends NewsCardContract {
    void onImageLoaded(Drawable loaded);
}
