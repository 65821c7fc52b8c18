/*
 * Methods the search intro view model calls on its fragment.
 */
package app.galvozo;

public interface SearchIntroGalvozoView {

  void handleBackPressed();

  void playEntryAnimation();

}
