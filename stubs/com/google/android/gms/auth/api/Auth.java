// Stand-in for play-services-auth's Auth entry point (com.google.android.gms:play-services-auth is not served).
package com.google.android.gms.auth.api;

import android.app.PendingIntent;

import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * No Google credential service is present: the API can be named when a client is built, and
 * asking it for the hint picker fails, so no credential is ever returned.
 */
public final class Auth {
    public static final Api<Api.ApiOptions.NoOptions> CREDENTIALS_API = new Api<>("Auth.CREDENTIALS_API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
            }, new Api.ClientKey<Api.Client>());

    public static final CredentialsApi CredentialsApi = new CredentialsApi();

    private Auth() {
    }

    public static final class CredentialsApi {
        public PendingIntent getHintPickerIntent(GoogleApiClient client, HintRequest request) {
            throw new UnsupportedOperationException("Google credentials service is not available");
        }
    }
}
