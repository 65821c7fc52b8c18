/*
 * Provides AnalyticsManager objects for dependency injection. Each get() call reads the
 * application and preferences providers and builds a new manager, so this factory holds no
 * instance of its own.
 */
package app.analytics;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import javax.inject.Provider;

public final class AnalyticsCoreFactory implements Provider {
  private final Provider<InShortsApp> appProvider;

  private final Provider<AppPreferences> userProvider;

  public AnalyticsCoreFactory(Provider<InShortsApp> appProvider, Provider<AppPreferences> userProvider) {
    this.appProvider = appProvider;
    this.userProvider = userProvider;
  }

  @Override
  public AnalyticsManager get() {
    return newInstance(appProvider, userProvider);
  }

  public static AnalyticsCoreFactory create(Provider<InShortsApp> appProvider, Provider<AppPreferences> userProvider) {
    return new AnalyticsCoreFactory(appProvider, userProvider);
  }

  public static AnalyticsManager newInstance(Provider<InShortsApp> appProvider, Provider<AppPreferences> userProvider) {
    // Both providers are read at build time, so the manager gets whatever they return at that
    // moment.
    return new AnalyticsManager(appProvider.get(), userProvider.get());
  }
}
