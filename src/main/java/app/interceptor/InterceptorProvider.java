/*
 * Raw javax.inject Provider kept as one shared instance. Each get or create call returns a new
 * DefaultInterceptor.
 */
package app.interceptor;

import javax.inject.Provider;

public final class InterceptorProvider
  implements Provider
{
  private static final InterceptorProvider instance = new InterceptorProvider();
  
  public static InterceptorProvider getInstance()
  {
    return instance;
  }
  
  public static DefaultInterceptor create()
  {
    return new DefaultInterceptor();
  }
  
  public DefaultInterceptor get()
  {
    return create();
  }
}
