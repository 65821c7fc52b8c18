package app.interceptor;

import app.notification.AppPreferences;

/**
 * Builds a new DeviceHeadersInterceptor on every get() call.
 */
public final class DeviceHeadersInterceptorProvider
  implements cb.a_2<DeviceHeadersInterceptor>
{
  private final cb.a_2<AppPreferences> preferencesProvider;
  
  public DeviceHeadersInterceptorProvider(cb.a_2<AppPreferences> preferencesProvider)
  {
    this.preferencesProvider = preferencesProvider;
  }
  
  public static DeviceHeadersInterceptorProvider create(cb.a_2<AppPreferences> preferencesProvider)
  {
    return new DeviceHeadersInterceptorProvider(preferencesProvider);
  }
  
  public static DeviceHeadersInterceptor createInterceptor(cb.a_2<AppPreferences> preferencesProvider)
  {
    // Preferences are read once, when the interceptor is built, not on each request.
    return new DeviceHeadersInterceptor(preferencesProvider.get());
  }
  
  public DeviceHeadersInterceptor get()
  {
    return createInterceptor(this.preferencesProvider);
  }
}
