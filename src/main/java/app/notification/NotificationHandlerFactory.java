/*
 * Supplies an AppPreferences built from whatever Context the provider yields at call time; get
 * delegates to the static provideHandler, create is a static shortcut, and each call builds a
 * fresh instance.
 */
package app.notification;

import android.content.Context;

import javax.inject.Provider;

public final class NotificationHandlerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public NotificationHandlerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideHandler(contextProvider);
  }

  public static NotificationHandlerFactory create(Provider<Context> contextProvider) {
    return new NotificationHandlerFactory(contextProvider);
  }

  public static AppPreferences provideHandler(Provider<Context> contextProvider) {
    return new AppPreferences(contextProvider.get());
  }
}
