package app.notification;

import android.content.Context;

import cb.a_2;

/**
 * Each get call builds a new AppPreferences from the supplied context; nothing is cached.
 */
public final class NotificationHandlerFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public NotificationHandlerFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPreferences get() {
    return provideHandler(contextProvider);
  }

  public static NotificationHandlerFactory create(a_2<Context> contextProvider) {
    return new NotificationHandlerFactory(contextProvider);
  }

  public static AppPreferences provideHandler(a_2<Context> contextProvider) {
    return new AppPreferences(contextProvider.get());
  }
}
