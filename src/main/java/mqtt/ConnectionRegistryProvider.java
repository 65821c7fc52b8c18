/*
 * Injection factory whose get creates a new, empty ConnectionRegistry on every call. The INSTANCE
 * singleton holds no state.
 */
package mqtt;

import javax.inject.Provider;

public final class ConnectionRegistryProvider implements Provider {
  private static final ConnectionRegistryProvider INSTANCE = new ConnectionRegistryProvider();

  public static ConnectionRegistryProvider getInstance() {
    return INSTANCE;
  }

  public static ConnectionRegistry createRegistry() {
    return new ConnectionRegistry();
  }

  @Override
  public ConnectionRegistry get() {
    return createRegistry();
  }
}
