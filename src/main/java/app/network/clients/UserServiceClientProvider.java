package app.network.clients;

import app.network.api.UserService;

public final class UserServiceClientProvider implements cb.a_2<UserServiceClient> {
    private final cb.a_2<UserService> provider;

    public UserServiceClientProvider(cb.a_2<UserService> provider) {
        this.provider = provider;
    }

    public static UserServiceClientProvider of(cb.a_2<UserService> provider) {
        return new UserServiceClientProvider(provider);
    }

    public static UserServiceClient provideClient(cb.a_2<UserService> provider) {
        return new UserServiceClient(provider.get());
    }

    @Override
    public UserServiceClient get() {
        return provideClient(provider);
    }
}
