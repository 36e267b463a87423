/*
 * Points each outgoing OkHttp request at the configured Parse server and stamps it with the
 * configured application id and client key headers. intercept copies the request into a builder.
 * It rewrites scheme and host only when the configured server value differs from the request host,
 * and sets each header only when its current value differs. It then passes the rebuilt request
 * down the chain. The three config holders are fixed at construction and read on every request.
 */
package io.wondrous.sns.api.parse.auth;

import androidx.annotation.NonNull;

import io.wondrous.sns.api.parse.config.ParseAppId;
import io.wondrous.sns.api.parse.config.ParseClientKey;
import io.wondrous.sns.api.parse.config.ParseServerUrl;

import java.io.IOException;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParseHostInterceptor implements Interceptor {

    public final ParseServerUrl mApiUrl;
    public final ParseClientKey mClientKey;
    public final ParseAppId mAppId;

    public ParseHostInterceptor(ParseServerUrl apiUrl, ParseClientKey clientKey, ParseAppId appId) {
        // requireNonNull rejects a missing holder here, at construction, rather than on the first
        // request.
        mApiUrl = Objects.requireNonNull(apiUrl);
        mClientKey = Objects.requireNonNull(clientKey);
        mAppId = Objects.requireNonNull(appId);
    }

    @NonNull
    @Override
    public final Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();

        Request.Builder requestBuilder = request.newBuilder();

        // The configured value is compared with the bare host; on a mismatch only scheme and host
        // come from the parsed configured URL, so the request's path and query stay as they were.
        if (!mApiUrl.mValue.equals(httpUrl.host())) {
            HttpUrl url = HttpUrl.parse(mApiUrl.mValue);

            HttpUrl newUrl = httpUrl.newBuilder()
                    .scheme(url.scheme())
                    .host(url.host())
                    .build();

            requestBuilder.url(newUrl);
        }

        String oldAppId = request.header("X-Parse-Application-Id");
        String newAppId = mAppId.mValue;
        // equals returns false when the header is absent (null), so a missing header is added as
        // well as a different one replaced; header() replaces existing values.
        if (!newAppId.equals(oldAppId)) {
            requestBuilder.header("X-Parse-Application-Id", mAppId.mValue);
        }

        String oldClientKey = request.header("X-Parse-Client-Key");
        String newClientKey = mClientKey.mValue;
        if (!newClientKey.equals(oldClientKey)) {
            requestBuilder.header("X-Parse-Client-Key", mClientKey.mValue);
        }
        return chain.proceed(requestBuilder.build());
    }
}
