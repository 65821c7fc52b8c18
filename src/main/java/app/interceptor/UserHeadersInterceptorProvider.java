package app.interceptor;

import app.notification.AppPreferences;

/**
 * Builds a new UserHeadersInterceptor on every get() call.
 */
public final class UserHeadersInterceptorProvider
  implements cb.a_2<UserHeadersInterceptor>
{
  private final cb.a_2<AppPreferences> preferencesProvider;
  
  public UserHeadersInterceptorProvider(cb.a_2<AppPreferences> preferencesProvider)
  {
    this.preferencesProvider = preferencesProvider;
  }
  
  public static UserHeadersInterceptorProvider create(cb.a_2<AppPreferences> preferencesProvider)
  {
    return new UserHeadersInterceptorProvider(preferencesProvider);
  }
  
  public static UserHeadersInterceptor createInterceptor(cb.a_2<AppPreferences> preferencesProvider)
  {
    // Preferences are taken from the provider once for each interceptor created.
    return new UserHeadersInterceptor(preferencesProvider.get());
  }
  
  public UserHeadersInterceptor get()
  {
    return createInterceptor(this.preferencesProvider);
  }
}
