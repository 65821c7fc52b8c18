/*
 * Factory that creates a new UserHeadersInterceptor on each get call. It fetches preferences from
 * the wrapped provider each time, so every interceptor gets whatever instance the provider returns
 * then.
 */
package app.interceptor;

import javax.inject.Provider;
import app.notification.AppPreferences;

public final class UserHeadersInterceptorProvider
  implements Provider<UserHeadersInterceptor>
{
  private final Provider<AppPreferences> preferencesProvider;
  
  public UserHeadersInterceptorProvider(Provider<AppPreferences> preferencesProvider)
  {
    this.preferencesProvider = preferencesProvider;
  }
  
  /**
   * Only wraps the provider; no interceptor is built until get is called.
   */
  public static UserHeadersInterceptorProvider create(Provider<AppPreferences> preferencesProvider)
  {
    return new UserHeadersInterceptorProvider(preferencesProvider);
  }
  
  public static UserHeadersInterceptor createInterceptor(Provider<AppPreferences> preferencesProvider)
  {
    return new UserHeadersInterceptor(preferencesProvider.get());
  }
  
  public UserHeadersInterceptor get()
  {
    return createInterceptor(this.preferencesProvider);
  }
}
