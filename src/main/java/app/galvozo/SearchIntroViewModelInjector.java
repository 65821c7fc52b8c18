package app.galvozo;

import app.notification.AppPreferences;

/**
 * Accessor class to use for field injection.
 */
public final class SearchIntroViewModelInjector {

  /**
   * Static setter for the package-private settings field. It replaces any earlier value.
   */
  public static void injectConfig(SearchIntroViewModel viewModel, AppPreferences settings) {
    viewModel.settings = settings;
  }
}
