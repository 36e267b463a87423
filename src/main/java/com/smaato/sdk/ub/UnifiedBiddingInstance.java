/*
 * Holds one publisher's unified-bidding setup and turns prebid calls into requests for the prebid
 * provider. Construction rejects any null reference argument. Callers can use isMissingParameters
 * to check and log required values before calling requestPrebid. requestPrebid builds an ad-unit
 * identifier and strategy, reads the current user info and key-value pairs, and passes them on.
 * The provider's result is then relayed to the caller's listener on the UI thread.
 */
package com.smaato.sdk.ub;

import com.smaato.sdk.core.SdkConfiguration;
import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.KeyValuePairs;
import com.smaato.sdk.core.ad.UserInfo;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.remoteconfig.publisher.ConfigurationProvider;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Pair;
import com.smaato.sdk.core.util.Threads;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.ub.prebid.PrebidProvider;
import com.smaato.sdk.ub.prebid.api.model.request.UBRequestAdType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class UnifiedBiddingInstance {

    public final String publisherId;
    public final Logger logger;
    public final PrebidProvider prebidProvider;
    public final SdkConfiguration sdkConfiguration;
    public final boolean bannerModuleAvailable;
    public final boolean interstitialModuleAvailable;
    public final boolean rewardedModuleAvailable;
    public final boolean nativeModuleAvailable;
    /**
     * Not final, so it can be replaced after construction. Each prebid request uses whatever value
     * is held when requestPrebid runs.
     */
    public KeyValuePairs keyValuePairs;
    public final static HashSet<AdFormat> BANNER_SUPPORTED_AD_FORMATS = new HashSet<>(Arrays.asList(AdFormat.STATIC_IMAGE, AdFormat.RICH_MEDIA, AdFormat.VIDEO));
    public final static HashSet<AdFormat> INTERSTITIAL_SUPPORTED_AD_FORMATS = new HashSet<>(Arrays.asList(AdFormat.STATIC_IMAGE, AdFormat.RICH_MEDIA, AdFormat.VIDEO));
    /**
     * Rewarded requests allow video only, while banner and interstitial also accept static image
     * and rich media.
     */
    public final static HashSet<AdFormat> REWARDED_SUPPORTED_AD_FORMATS = new HashSet<>(Arrays.asList(AdFormat.VIDEO));
    /**
     * Native ads are requested with the native format alone.
     */
    public final static Set<AdFormat> NATIVE_SUPPORTED_AD_FORMATS = Collections.singleton(AdFormat.NATIVE);

    public UnifiedBiddingInstance(String publisherId,
                                  Logger logger,
                                  PrebidProvider prebidProvider,
                                  ConfigurationProvider configurationProvider,
                                  KeyValuePairs keyValuePairs,
                                  SdkConfiguration sdkConfiguration,
                                  boolean bannerModuleAvailable,
                                  boolean interstitialModuleAvailable,
                                  boolean rewardedModuleAvailable,
                                  boolean nativeModuleAvailable) {
        this.publisherId = Objects.requireNonNull(publisherId);
        this.logger = Objects.requireNonNull(logger);
        this.prebidProvider = Objects.requireNonNull(prebidProvider);
        Objects.requireNonNull(configurationProvider);
        this.keyValuePairs = Objects.requireNonNull(keyValuePairs);
        this.sdkConfiguration = Objects.requireNonNull(sdkConfiguration);
        this.bannerModuleAvailable = bannerModuleAvailable;
        this.interstitialModuleAvailable = interstitialModuleAvailable;
        this.rewardedModuleAvailable = rewardedModuleAvailable;
        this.nativeModuleAvailable = nativeModuleAvailable;
    }

    /**
     * Each pair holds a value and that value's name, and a null value marks the parameter as
     * missing. For example, (null, "adSpaceId") and ("123", "publisherId") log [adSpaceId] and
     * return true. No arguments, or no null values, return false without logging. A missing
     * parameter's name passes through Objects.requireNonNull, so it must not be null.
     */
    public final boolean isMissingParameters(Pair<?, String>... params) {
        List<String> missingParameters = new ArrayList<>();
        for (Pair<?, String> param : params) {
            if (param.first() == null) {
                missingParameters.add(Objects.requireNonNull(param.second()));
            }
        }
        // All missing names are reported together in a single error log, not one log per
        // parameter.
        if (!missingParameters.isEmpty()) {
            logger.error(LogDomain.UNIFIED_BIDDING, "Missing required parameter(s): %s", missingParameters);
            return true;
        }
        return false;
    }

    public abstract static class InitFunction implements Function {

    }

    public final void requestPrebid(String publisherId,
                                    String adId,
                                    UBRequestAdType ubRequestAdType,
                                    Set<AdFormat> supportedAdFormats,
                                    UBBannerSize bannerSize,
                                    boolean isAppBidding,
                                    UnifiedBidding.PrebidListener prebidListener) {
        // The identifier is the publisher and ad ids, plus the banner size's ordinal when a size
        // is given. For example, a size with ordinal 2 gives [publisherId, adId, 2], while a null
        // size gives just [publisherId, adId].
        List<? extends Serializable> adUnitId = bannerSize == null
                ? Lists.of(publisherId, adId)
                : Lists.of(publisherId, adId, bannerSize.ordinal());
        // Ties the requested ad type to this identifier, and the provider receives it alongside
        // the raw ids.
        final UBAdTypeStrategy ubAdTypeStrategy = new UBAdTypeStrategy(ubRequestAdType, adUnitId);
        // Read fresh from the SDK configuration on every request, so user-info changes apply to
        // later requests.
        final UserInfo userInfo = sdkConfiguration.getUserInfo();
        final KeyValuePairs keyValuePairs = this.keyValuePairs;
        // The result is handed to the caller on the UI thread.
        PrebidProvider.PrebidListener publicApiCallListener = (ubBid, ubError) -> {
            Threads.runOnUi(() -> prebidListener.onPrebidResult(ubBid, ubError));
        };
        // The banner size, possibly null, is forwarded unchanged. The caller's listener is reached
        // only through the UI-thread wrapper above.
        prebidProvider.requestPrebid(publisherId, adId, supportedAdFormats, ubAdTypeStrategy, userInfo, keyValuePairs, bannerSize, isAppBidding, publicApiCallListener);
    }
}
