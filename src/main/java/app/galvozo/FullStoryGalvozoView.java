/*
 * Methods the full-story view model calls on its fragment.
 */
package app.galvozo;

public interface FullStoryGalvozoView {

  boolean handleBackPressed();

  void playEntryAnimation();

}
