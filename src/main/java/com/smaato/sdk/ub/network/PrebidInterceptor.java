/*
 * Adds three fixed headers to every request passing through the interceptor chain: a client tag, a
 * JSON content type and the session id given at construction. It copies the request's headers,
 * puts the new values on the copy, rebuilds the request with them and forwards it through
 * chain.proceed.
 */
package com.smaato.sdk.ub.network;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.Headers;
import com.smaato.sdk.core.network.Interceptor;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.network.Response;

import java.io.IOException;

public class PrebidInterceptor implements Interceptor {
    @NonNull
    private final String sessionId;

    public PrebidInterceptor(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    @Override // com.smaato.sdk.core.network.Interceptor
    @NonNull
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Headers.Builder buildUpon = request.headers().buildUpon();
        // The format yields the value "ubsdk/android/22.7.1".
        buildUpon.put("X-SMT-Client", String.format("ubsdk/android/%s", "22.7.1"));
        buildUpon.put("Content-Type", "application/json");
        buildUpon.put("X-SMT-SessionId", this.sessionId);
        return chain.proceed(request.buildUpon().headers(buildUpon.build()).build());
    }
}
