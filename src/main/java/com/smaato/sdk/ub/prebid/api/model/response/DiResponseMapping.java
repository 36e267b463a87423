/*
 * Registers the factories for the response side of Prebid mapping. ApiPrebidResponseMapper is
 * built from header utilities, a logger, a PrebidResponseMapper and an AdResponseMapper, all
 * resolved from the same DiConstructor. PrebidResponseMapper in turn wraps a SeatbidMapper. Each
 * factory resolves its dependencies only when it is invoked.
 */
package com.smaato.sdk.ub.prebid.api.model.response;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.api.ExpirationTimestampFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.util.HeaderValueUtils;
import com.smaato.sdk.ub.prebid.api.AdResponseMapper;
import com.smaato.sdk.ub.prebid.api.ApiPrebidResponseMapper;

public final class DiResponseMapping {
    private DiResponseMapping() {
    }

    @NonNull
    public static DiRegistry createRegistry() {
        return DiRegistry.of(DiResponseMapping::registerFactories);
    }

    /**
     * The logger comes from DiLogLayer.getLoggerFrom rather than a direct get, and the expiration
     * factory supplies timestamps for mapped responses.
     */
    private static AdResponseMapper createAdResponseMapper(DiConstructor diConstructor) {
        return new AdResponseMapper(
                diConstructor.get(HeaderValueUtils.class),
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get(ExpirationTimestampFactory.class));
    }

    private static ApiPrebidResponseMapper createApiPrebidResponseMapper(DiConstructor diConstructor) {
        return new ApiPrebidResponseMapper(
                diConstructor.get(HeaderValueUtils.class),
                DiLogLayer.getLoggerFrom(diConstructor),
                diConstructor.get(PrebidResponseMapper.class),
                diConstructor.get(AdResponseMapper.class));
    }

    private static PrebidResponseMapper createPrebidResponseMapper(DiConstructor diConstructor) {
        return new PrebidResponseMapper(
                diConstructor.get(SeatbidMapper.class));
    }

    private static SeatbidMapper createSeatbidMapper(DiConstructor diConstructor) {
        // The BidMapper passed in here is created with new, not obtained from diConstructor.
        return new SeatbidMapper(new BidMapper());
    }

    private static BidMapper createBidMapper(DiConstructor diConstructor) {
        return new BidMapper();
    }

    /**
     * Private, so these factories are reachable only through the registry returned by
     * createRegistry.
     */
    private static void registerFactories(DiRegistry registry) {
        registry.registerFactory(AdResponseMapper.class, DiResponseMapping::createAdResponseMapper);
        registry.registerFactory(ApiPrebidResponseMapper.class, DiResponseMapping::createApiPrebidResponseMapper);
        registry.registerFactory(PrebidResponseMapper.class, DiResponseMapping::createPrebidResponseMapper);
        registry.registerFactory(SeatbidMapper.class, DiResponseMapping::createSeatbidMapper);
        registry.registerFactory(BidMapper.class, DiResponseMapping::createBidMapper);
    }
}
