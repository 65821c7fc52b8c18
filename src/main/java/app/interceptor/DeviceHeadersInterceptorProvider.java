/*
 * javax.inject factory that builds a new DeviceHeadersInterceptor on each get. It takes
 * preferences from the wrapped provider at that moment, not at construction.
 */
package app.interceptor;

import javax.inject.Provider;
import app.notification.AppPreferences;

public final class DeviceHeadersInterceptorProvider
  implements Provider<DeviceHeadersInterceptor>
{
  private final Provider<AppPreferences> preferencesProvider;
  
  public DeviceHeadersInterceptorProvider(Provider<AppPreferences> preferencesProvider)
  {
    this.preferencesProvider = preferencesProvider;
  }
  
  public static DeviceHeadersInterceptorProvider create(Provider<AppPreferences> preferencesProvider)
  {
    return new DeviceHeadersInterceptorProvider(preferencesProvider);
  }
  
  /**
   * This static form lets callers build an interceptor without holding a factory instance.
   */
  public static DeviceHeadersInterceptor createInterceptor(Provider<AppPreferences> preferencesProvider)
  {
    return new DeviceHeadersInterceptor(preferencesProvider.get());
  }
  
  public DeviceHeadersInterceptor get()
  {
    return createInterceptor(this.preferencesProvider);
  }
}
