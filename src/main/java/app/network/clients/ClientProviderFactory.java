/*
 * Dagger-style provider that builds a TokenServiceClient around the TokenService taken from the
 * wrapped provider. Each get call builds a new client.
 */
package app.network.clients;

import javax.inject.Provider;
import app.network.api.TokenService;

public final class ClientProviderFactory implements Provider<TokenServiceClient> {
    private final Provider<TokenService> provider;

    public ClientProviderFactory(Provider<TokenService> provider) {
        this.provider = provider;
    }

    public static ClientProviderFactory of(Provider<TokenService> provider) {
        return new ClientProviderFactory(provider);
    }

    /**
     * Reads the service from the provider and wraps it, so each call gives a separate client
     * instance.
     */
    public static TokenServiceClient provideClient(Provider<TokenService> provider) {
        return new TokenServiceClient(provider.get());
    }

    @Override
    public TokenServiceClient get() {
        return provideClient(provider);
    }
}
