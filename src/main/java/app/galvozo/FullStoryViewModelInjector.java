package app.galvozo;

import app.notification.AppPreferences;

/**
 * Accessor class to use for field injection.
 */
public final class FullStoryViewModelInjector {

  /**
   * Static setter for the package-private settings field. It replaces any earlier value.
   */
  public static void injectConfig(FullStoryViewModel viewModel, AppPreferences settings) {
    viewModel.settings = settings;
  }
}
