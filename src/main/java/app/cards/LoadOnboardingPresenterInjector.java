/*
 * Sets the injected FeedManager on a LoadOnboardingPresenter's loader field.
 */
package app.cards;

import app.feed.FeedManager;

public final class LoadOnboardingPresenterInjector {
  public static void injectHelper(LoadOnboardingPresenter instance, FeedManager loader) {
    instance.loader = loader;
  }
}
