package app.network.clients;

import app.network.api.TokenService;

public final class ClientProviderFactory implements cb.a_2<TokenServiceClient> {
    private final cb.a_2<TokenService> provider;

    public ClientProviderFactory(cb.a_2<TokenService> provider) {
        this.provider = provider;
    }

    public static ClientProviderFactory of(cb.a_2<TokenService> provider) {
        return new ClientProviderFactory(provider);
    }

    public static TokenServiceClient provideClient(cb.a_2<TokenService> provider) {
        return new TokenServiceClient(provider.get());
    }

    @Override
    public TokenServiceClient get() {
        return provideClient(provider);
    }
}
