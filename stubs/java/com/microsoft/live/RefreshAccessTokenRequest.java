/* Stand-in for the Live SDK (not served): only the members the cloud code calls. Nobody is signed in; sign-in is refused. */
package com.microsoft.live;

/** Refresh-token request. */
public class RefreshAccessTokenRequest {
    final String clientId;
    final String refreshToken;
    final String scope;

    /**
     * The Live SDK sends through httpClient; ignored here.
     */
    public RefreshAccessTokenRequest(Object httpClient, String clientId, String refreshToken, String scope) {
        this.clientId = clientId;
        this.refreshToken = refreshToken;
        this.scope = scope;
    }
}
