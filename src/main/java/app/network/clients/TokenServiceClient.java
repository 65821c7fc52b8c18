/*
 * Wraps a TokenService given to its constructor in a final field.
 */
package app.network.clients;

import app.network.api.TokenService;

public class TokenServiceClient {
    private final TokenService service;

    public TokenServiceClient(TokenService service) {
        this.service = service;
    }
}
