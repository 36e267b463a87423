/*
 * Builds a DI registry whose factories assemble the Prebid request mapping graph.
 * PrebidRequestMapper draws UserMapper, AppMapper, DeviceMapper and ImpMapper from the same
 * DiConstructor, and DeviceMapper in turn draws GeoMapper. Each factory looks up its dependencies
 * only when it runs. ImpMapper receives three per-request functions that choose a banner, video or
 * native mapper from the request's ad type and formats. When no case matches, each function falls
 * back to that mapper's EMPTY instance.
 */
package com.smaato.sdk.ub.prebid.api.model.request;

import android.app.Application;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.ad.AdFormat;
import com.smaato.sdk.core.ad.RequestInfoMapper;
import com.smaato.sdk.core.ad.RequestInfoProvider;
import com.smaato.sdk.core.ccpa.CcpaDataStorage;
import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.datacollector.SystemInfo;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.gdpr.SomaGdprDataSource;
import com.smaato.sdk.core.gpp.SomaGppData;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.core.util.collections.Lists;
import com.smaato.sdk.core.util.fi.Function;
import com.smaato.sdk.ub.prebid.PrebidRequest;
import com.smaato.sdk.ub.util.OpenRTBUtils;

import java.util.UUID;

public final class DiRequestMapping {
    private DiRequestMapping() {
    }

    @NonNull
    public static DiRegistry createRegistry() {
        // registerFactories is handed to DiRegistry.of as the callback that fills the registry
        // with the factories below.
        return DiRegistry.of(DiRequestMapping::registerFactories);
    }

    private static PrebidRequestMapper createPrebidRequestMapper(DiConstructor diConstructor) {
        // Currency is fixed to "USD", and UUID::randomUUID is passed as a supplier rather than a
        // value. GDPR data is fetched through getSomaGdprData when this mapper is built.
        // UserMapper, by contrast, receives the SomaGdprDataSource itself.
        return new PrebidRequestMapper(
                "USD",
                UUID::randomUUID,
                diConstructor.get(UserMapper.class),
                diConstructor.get(AppMapper.class),
                diConstructor.get(DeviceMapper.class),
                diConstructor.get(ImpMapper.class),
                diConstructor.get(SomaGdprDataSource.class).getSomaGdprData(),
                diConstructor.get(SomaGppData.class),
                diConstructor.get(CcpaDataStorage.class),
                diConstructor.get(RequestInfoProvider.class),
                diConstructor.get(RequestInfoMapper.class));
    }

    private static ImpMapper createImpMapper(DiConstructor diConstructor) {
        // OpenRTB device type 4 denotes a phone
        final boolean isPhone = OpenRTBUtils.getDeviceType(diConstructor.get(Application.class)) == 4;
        // isPhone is computed once per ImpMapper and shared by the banner and video functions. The
        // 0 and "USD" are passed through unchanged. The Boolean is resolved by the name
        // "https_only", so a binding under that name must exist in the container.
        return new ImpMapper(
                0, "USD",
                new BannerMapperProvidingFunction(isPhone),
                new VideoMapperProvidingFunction(isPhone),
                new NativeMapperProviderFunction(),
                diConstructor.get("https_only", Boolean.class));
    }

    private static AppMapper createAppMapper(DiConstructor diConstructor) {
        return new AppMapper(diConstructor.get(Application.class).getPackageName());
    }

    private static DeviceMapper createDeviceMapper(DiConstructor diConstructor) {
        Application application = diConstructor.get(Application.class);
        SystemInfo systemInfo = diConstructor.get(DataCollector.class).getSystemInfo();
        // Unlike ImpMapper, DeviceMapper gets the raw OpenRTB device type rather than a phone
        // flag. The user agent is read from SystemInfo at construction.
        return new DeviceMapper(OpenRTBUtils.getDeviceType(application),
                systemInfo.getUserAgent(),
                diConstructor.get(DataCollector.class),
                diConstructor.get(GeoMapper.class),
                diConstructor.get(RequestInfoProvider.class));
    }

    private static UserMapper createUserMapper(DiConstructor diConstructor) {
        return new UserMapper(diConstructor.get(SomaGdprDataSource.class), diConstructor.get(CurrentTimeProvider.class));
    }

    private static GeoMapper createGeoMapper(DiConstructor diConstructor) {
        return new GeoMapper(diConstructor.get(RequestInfoProvider.class),
                diConstructor.get(RequestInfoMapper.class));
    }

    /**
     * Package-private so a same-package Consumer can call it directly as well as through
     * createRegistry.
     */
    static void registerFactories(DiRegistry registry) {
        registry.registerFactory(PrebidRequestMapper.class, DiRequestMapping::createPrebidRequestMapper);
        registry.registerFactory(ImpMapper.class, DiRequestMapping::createImpMapper);
        registry.registerFactory(AppMapper.class, DiRequestMapping::createAppMapper);
        registry.registerFactory(DeviceMapper.class, DiRequestMapping::createDeviceMapper);
        registry.registerFactory(UserMapper.class, DiRequestMapping::createUserMapper);
        registry.registerFactory(GeoMapper.class, DiRequestMapping::createGeoMapper);
    }

    public static final class NativeMapperProviderFunction implements Function<PrebidRequest, NativeMapper> {

        @NonNull
        @Override
        public NativeMapper apply(@NonNull PrebidRequest prebidRequest) {
            // Only the NATIVE ad type yields a non-EMPTY mapper; adFormats is not consulted here.
            // The anonymous subclass supplies a plain NativeMapper with its default behaviour.
            boolean isNativeRequest = prebidRequest.adTypeStrategy.getUBRequestAdType() == UBRequestAdType.NATIVE;

            return isNativeRequest ?
                    new NativeMapper() {} : NativeMapper.EMPTY;
        }
    }

    public static final class VideoMapperProvidingFunction implements Function<PrebidRequest, VideoMapper> {
        public final boolean isPhone;

        public VideoMapperProvidingFunction(boolean isPhone) {
            this.isPhone = isPhone;
        }

        @NonNull
        @Override
        public VideoMapper apply(@NonNull PrebidRequest prebidRequest) {
            // The type is held as Object, so the instanceof check below sends null or any
            // non-UBRequestAdType value to EMPTY.
            Object adRequestType = prebidRequest.adTypeStrategy.getUBRequestAdType();
            if (prebidRequest.adFormats.contains(AdFormat.VIDEO)) {
                // Outstream is checked before the switch because the switch has no BANNER case.
                // With VIDEO requested and type BANNER, isOutStreamVideo true gives
                // OutStreamVideoMapper; false falls through to EMPTY. REWARDED and INTERSTITIAL
                // get their own mappers, and NATIVE gets EMPTY.
                if (adRequestType == UBRequestAdType.BANNER && prebidRequest.isOutStreamVideo) {
                    return new OutStreamVideoMapper(isPhone);
                } else if (adRequestType instanceof UBRequestAdType) {
                    switch ((UBRequestAdType) adRequestType) {
                        case REWARDED:
                            return new RewardedVideoMapper(isPhone);
                        case INTERSTITIAL:
                            return new InterstitialVideoMapper(isPhone);
                    }
                }
            }

            // Reached when VIDEO is absent from adFormats or no case matched.
            return VideoMapper.EMPTY;
        }
    }

    public static final class BannerMapperProvidingFunction implements Function<PrebidRequest, BannerMapper> {
        public final boolean isPhone;

        public BannerMapperProvidingFunction(boolean isPhone) {
            this.isPhone = isPhone;
        }

        @NonNull
        @Override
        public BannerMapper apply(@NonNull PrebidRequest prebidRequest) {
            // Requires at least one requested format with isBannerFormat set. For example, type
            // BANNER gives BannerBannerMapper, INTERSTITIAL gives InterstitialBannerMapper sized
            // by isPhone, and REWARDED or NATIVE give EMPTY.
            Object adRequestType = prebidRequest.adTypeStrategy.getUBRequestAdType();
            if (Lists.any(prebidRequest.adFormats, requestedFormat -> requestedFormat.isBannerFormat)
                    && adRequestType instanceof UBRequestAdType) {
                switch ((UBRequestAdType) adRequestType) {
                    case BANNER:
                        return new BannerBannerMapper();
                    case INTERSTITIAL:
                        return new InterstitialBannerMapper(isPhone);
                }
            }
            return BannerMapper.EMPTY;
        }
    }
}
