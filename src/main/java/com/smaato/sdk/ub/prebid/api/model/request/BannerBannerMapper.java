/*
 * Sizes a banner request from the banner size the caller chose, so the shared banner mapping gets
 * that ad dimension's width and height.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.ub.UBBannerSize;
import com.smaato.sdk.ub.prebid.PrebidRequest;

class BannerBannerMapper extends BannerMapper {

    @NonNull
    @Override
    public Size specifySize(@NonNull PrebidRequest prebidRequest) {
        // Fails fast when the request carries no banner size.
        UBBannerSize bannerSize = Objects.requireNonNull(prebidRequest.bannerSize);
        return new Size(bannerSize.adDimension.getWidth(), bannerSize.adDimension.getHeight());
    }
}
