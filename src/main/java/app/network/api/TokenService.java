package app.network.api;

/**
 * The token service; no call of the app goes through it yet.
 */
public interface TokenService {
}
