package mqtt;

import cb.a_2;

public final class ConnectionRegistryProvider implements a_2 {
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
