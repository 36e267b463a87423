/*
 * Builds the video part of a request at fullscreen size for phone or non-phone. Subclasses decide
 * only the rewarded flag and the skip and skipmin values, while the durations, protocol, API and
 * mime types are fixed here. EMPTY returns null from map for requests without video.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.Nullable;

import com.smaato.sdk.core.ad.AdDimension;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.ub.util.MimeTypeUtils;
import com.smaato.sdk.ub.util.OpenRTBUtils;

import java.util.Collections;
import java.util.HashMap;

abstract class VideoMapper {

    public abstract boolean isRewarded();
    public abstract int getSkipValue();
    public abstract int getSkipminValue();

    public final boolean isPhone;

    public VideoMapper(boolean isPhone) {
        this.isPhone = isPhone;
    }

    @Nullable
    public Video map() {
        AdDimension adDimension = OpenRTBUtils.specifyFullscreenAdDimension(isPhone);
        final HashMap<String, Object> ext = new HashMap<>();
        // Rewarded is sent in ext as 1 or 0; for example, RewardedVideoMapper yields 1.
        ext.put("rewarded", isRewarded() ? 1: 0);
        return Video.buildWith(
                videoBuilder -> {
                    videoBuilder.w = adDimension.getWidth();
                    videoBuilder.h = adDimension.getHeight();
                    videoBuilder.boxingallowed = 1;
                    videoBuilder.startdelay = 0;
                    videoBuilder.skip = getSkipValue();
                    videoBuilder.skipmin = getSkipminValue();
                    videoBuilder.linearity = 1;
                    videoBuilder.playbackmethod = Collections.emptySet();
                    videoBuilder.protocols = Collections.singleton(11);
                    // Every video mapper sends the same duration range, 5 to 30.
                    videoBuilder.minduration = 5;
                    videoBuilder.maxduration = 30;
                    // Only video mime types are requested here, the counterpart of BannerMapper,
                    // which drops VIDEO.
                    videoBuilder.mimes = Lists.toImmutableList(
                            MimeTypeUtils.getSupportedMimeTypes(AdFormat.VIDEO)
                    );
                    videoBuilder.ext = ext;
                    videoBuilder.api = Collections.singleton(7);
                }
        );
    }

    /**
     * Its isPhone is false, but because map returns null, neither the size nor the skip values are
     * ever used.
     */
    public static final VideoMapper EMPTY = new VideoMapper(false) {

        @Override
        public boolean isRewarded() {
            return false;
        }

        @Override
        public int getSkipValue() {
            return 0;
        }

        @Override
        public int getSkipminValue() {
            return 0;
        }

        @Nullable
        @Override
        public Video map() {
            return null;
        }
    };
}
