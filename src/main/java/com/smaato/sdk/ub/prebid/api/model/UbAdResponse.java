/*
 * Declares the ad response value type that AutoValue_UbAdResponse implements, with required
 * getters, three nullable ones and a builder. builder() presets headers, request URL, charset and
 * counting type, so callers supply only the rest. newBuilder() copies an instance back into a
 * builder. Builder.build() wraps the headers and copies the body, then calls autoBuild in
 * AutoValue_UbAdResponse.Builder.
 */
package com.smaato.sdk.ub.prebid.api.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.Expiration;
import com.smaato.sdk.core.api.ImpressionCountingType;
import com.smaato.sdk.core.util.TextUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@AutoValue.CopyAnnotations
@AutoValue
public abstract class UbAdResponse {

    @NonNull
    public abstract AdFormat getAdFormat();

    @NonNull
    public abstract byte[] getBody();

    @NonNull
    public abstract Map<String, List<String>> getResponseHeaders();

    @NonNull
    public abstract String getCharset();

    @NonNull
    public abstract String getRequestUrl();

    @NonNull
    public abstract Expiration getExpiration();

    @NonNull
    public abstract String getSessionId();

    @Nullable
    public abstract String getCreativeId();

    @Nullable
    public abstract String getBundleId();

    @Nullable
    public abstract String getCsm();

    @NonNull
    public abstract ImpressionCountingType getImpressionCountingType();

    /**
     * Defaults are empty headers, an empty request URL, the UTF-8 charset and the STANDARD
     * counting type. adFormat, body, expiration and sessionId must still be set, or build()
     * throws.
     */
    @NonNull
    public static Builder builder() {
        return new AutoValue_UbAdResponse.Builder()
                .responseHeaders(Collections.emptyMap())
                .requestUrl("")
                .charset("UTF-8")
                .impressionCountingType(ImpressionCountingType.STANDARD);
    }

    /**
     * Delegates the null-or-empty test on getCsm() to TextUtils.isEmpty and negates it.
     */
    public boolean isCsm() {
        return !TextUtils.isEmpty(getCsm());
    }

    /**
     * Starts from builder() and overwrites every default with this instance's values. The builder
     * holds the same headers map and body array until build() wraps and copies them.
     */
    @NonNull
    public Builder newBuilder() {
        return builder()
                .adFormat(getAdFormat())
                .body(getBody())
                .responseHeaders(getResponseHeaders())
                .charset(getCharset())
                .requestUrl(getRequestUrl())
                .expiration(getExpiration())
                .sessionId(getSessionId())
                .creativeId(getCreativeId())
                .bundleId(getBundleId())
                .csm(getCsm())
                .impressionCountingType(getImpressionCountingType());
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder adFormat(@NonNull AdFormat adFormat);

        public abstract Builder body(@NonNull byte[] body);

        public abstract byte[] getBody();

        public abstract Builder responseHeaders(@NonNull Map<String, List<String>> responseHeaders);

        public abstract Map<String, List<String>> getResponseHeaders();

        public abstract Builder charset(@NonNull String charset);

        public abstract Builder requestUrl(@NonNull String requestUrl);

        public abstract Builder expiration(@NonNull Expiration expiration);

        public abstract Builder sessionId(@NonNull String sessionId);

        public abstract Builder creativeId(@Nullable String creativeId);

        public abstract Builder bundleId(@Nullable String appBundle);

        public abstract Builder csm(@Nullable String csm);

        public abstract Builder impressionCountingType(@NonNull ImpressionCountingType countingType);

        public abstract UbAdResponse autoBuild();

        /**
         * Swaps in an unmodifiable view of the headers and a fresh copy of the body before
         * autoBuild. Later writes to the caller's array then do not reach the built response. The
         * map view still shows changes made through the original map.
         */
        public UbAdResponse build() {
            return responseHeaders(Collections.unmodifiableMap(getResponseHeaders()))
                    .body(Arrays.copyOf(getBody(), getBody().length))
                    .autoBuild();
        }
    }
}
