/*
 * Builds the native part of a request. The API frameworks depend on whether rich media is
 * requested, the version is fixed, and the request body is a fixed NativeRequest serialized to a
 * string. EMPTY returns null for requests without native.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.ub.prebid.PrebidRequest;

import java.util.Collections;

abstract class NativeMapper {

    @Nullable
    public Native map(@NonNull PrebidRequest prebidRequest) {
        return Native.buildWith(
                nativeBuilder -> {
                    // API framework 7 is only announced for rich media requests
                    nativeBuilder.api = prebidRequest.adFormats.contains(AdFormat.RICH_MEDIA) ? Collections.unmodifiableSet(Sets.of(7)) : Collections.emptySet();
                    nativeBuilder.version = "1.2";
                    // A fresh NativeRequest is serialized on each call, and its content never
                    // depends on the prebid request.
                    nativeBuilder.request = new NativeRequest().toJson().toString();
                }
        );
    }

    public static final NativeMapper EMPTY = new NativeMapper() {

        @Nullable
        @Override
        public Native map(@NonNull PrebidRequest prebidRequest) {
            return null;
        }
    };
}
