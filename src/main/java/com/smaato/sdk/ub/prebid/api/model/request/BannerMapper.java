/*
 * Turns a prebid request into a banner object. Subclasses supply only the size, and map fills the
 * id, size, API frameworks and mime types through the banner builder. EMPTY stands for requests
 * without a banner and yields null.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.core.util.collections.Sets;
import com.smaato.sdk.ub.prebid.PrebidRequest;
import com.smaato.sdk.ub.util.MimeTypeUtils;

import java.util.Collections;
import java.util.HashSet;

abstract class BannerMapper {

    /**
     * Called once per map call, before the builder runs; it must not return null, because map
     * reads its width and height.
     */
    @NonNull
    public abstract Size specifySize(@NonNull PrebidRequest prebidRequest);

    @Nullable
    public Banner map(@NonNull String id, @NonNull PrebidRequest prebidRequest) {
        Size size = specifySize(prebidRequest);
        return Banner.buildWith(
                bannerBuilder -> {
                    bannerBuilder.id = id;
                    bannerBuilder.w = size.width;
                    bannerBuilder.h = size.height;
                    // API frameworks 6 and 7 are only announced for rich media requests
                    bannerBuilder.api = prebidRequest.adFormats.contains(AdFormat.RICH_MEDIA) ? Collections.unmodifiableSet(Sets.of(6, 7)) : Collections.emptySet();
                    // video is requested separately, so its mime types are left out here
                    HashSet<AdFormat> adFormats = new HashSet<>(prebidRequest.adFormats);
                    // The copy leaves the request's own set unchanged. For example, a set of
                    // RICH_MEDIA and VIDEO asks only for the rich media mime types.
                    adFormats.remove(AdFormat.VIDEO);
                    bannerBuilder.mimes = Lists.toImmutableList(MimeTypeUtils.getSupportedMimeTypes(adFormats));
                }
        );
    }

    /**
     * Returns null from map, so callers must handle a missing banner; its zero-by-zero size is
     * never read by map.
     */
    public static final BannerMapper EMPTY = new BannerMapper() {

        @NonNull
        @Override
        public Size specifySize(@NonNull PrebidRequest prebidRequest) {
            return new Size(0, 0);
        }

        @Nullable
        @Override
        public Banner map(@NonNull String id, @NonNull PrebidRequest prebidRequest) {
            return null;
        }
    };
}
