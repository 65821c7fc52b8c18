/*
 * Dagger-style provider that builds a UserServiceClient around the UserService taken from the
 * wrapped provider. Each get call builds a new client.
 */
package app.network.clients;

import javax.inject.Provider;
import app.network.api.UserService;

public final class UserServiceClientProvider implements Provider<UserServiceClient> {
    private final Provider<UserService> provider;

    public UserServiceClientProvider(Provider<UserService> provider) {
        this.provider = provider;
    }

    public static UserServiceClientProvider of(Provider<UserService> provider) {
        return new UserServiceClientProvider(provider);
    }

    /**
     * Reads the service from the provider and wraps it, so each call gives a separate client
     * instance.
     */
    public static UserServiceClient provideClient(Provider<UserService> provider) {
        return new UserServiceClient(provider.get());
    }

    @Override
    public UserServiceClient get() {
        return provideClient(provider);
    }
}
