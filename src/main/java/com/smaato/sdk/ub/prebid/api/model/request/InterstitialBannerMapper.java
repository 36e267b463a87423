/*
 * Sizes interstitial banners at fullscreen, picking the phone or non-phone dimension from the flag
 * fixed at construction; the prebid request itself is not consulted.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdDimension;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.ub.prebid.PrebidRequest;
import com.smaato.sdk.ub.util.OpenRTBUtils;

class InterstitialBannerMapper extends BannerMapper {

    /**
     * The same flag applies to every request this mapper handles.
     */
    public final boolean isPhone;

    public InterstitialBannerMapper(boolean isPhone) {
        this.isPhone = isPhone;
    }

    @NonNull
    @Override
    public Size specifySize(@NonNull PrebidRequest prebidRequest) {
        AdDimension adDimension = OpenRTBUtils.specifyFullscreenAdDimension(isPhone);
        return new Size(adDimension.getWidth(), adDimension.getHeight());
    }
}
