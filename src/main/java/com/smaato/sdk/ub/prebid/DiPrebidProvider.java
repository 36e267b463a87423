/*
 * Builds the dependency-injection wiring for prebid loading: createRegistry yields a DiRegistry
 * whose setup action runs registerFactories, which binds each prebid type to a static create
 * method and merges in the request-mapping registry. Every factory receives a DiConstructor and
 * pulls its own dependencies from it through c.get, so the whole PrebidProvider graph (error
 * mapper, report factory, loader registry, bid parameter builder, cache, time source) is resolved
 * from one container. The registries only describe how to build objects, and nothing is
 * constructed until a DiConstructor asks for a type.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.injections.CoreModuleInterface;
import com.smaato.sdk.core.kpi.KpiDBHelper;
import com.smaato.sdk.core.log.DiLogLayer;
import com.smaato.sdk.core.remoteconfig.global.GenericConfigProvider;
import com.smaato.sdk.core.remoteconfig.publisher.ConfigurationProvider;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.CurrentTimeProvider;
import com.smaato.sdk.ub.prebid.api.ApiPrebidResponseMapper;
import com.smaato.sdk.ub.prebid.api.model.request.DiRequestMapping;
import com.smaato.sdk.ub.prebid.api.model.request.PrebidRequestMapper;
import com.smaato.sdk.ub.prebid.api.model.response.DiResponseMapping;

public final class DiPrebidProvider {
    private DiPrebidProvider() {
    }

    @NonNull
    public static DiRegistry createRegistry() {
        // The consumer with id 0 calls registerFactories with the registry it is handed, so every
        // binding in this class comes through that one method.
        return DiRegistry.of(new DiPrebidProvider$$ExternalSyntheticLambda9(0));
    }

    @NonNull
    private static DiRegistry createRequestMappingRegistry() {
        // Id 0 on this consumer runs registerRequestMappingFactories, and registerFactories merges
        // the result in through addFrom.
        return DiRegistry.of(new DiPrebidProvider$$ExternalSyntheticLambda7(0));
    }

    static PrebidProvider createPrebidProvider(DiConstructor c) {
        return new PrebidProvider(
                c.get(ConfigurationProvider.class),
                c.get(UBBidRequestErrorMapper.class),
                c.get(CurrentTimeProvider.class),
                UbCommonInterface.getUnifiedBiddingEventErrorReporter(c),
                c.get(UbCache.class),
                c.get(PrebidErrorReportFactory.class),
                c.get(PrebidLoaderRegistry.class),
                c.get(BidParamBuilder.class)
        );
    }

    static BidParamBuilder createBidParamBuilder(DiConstructor c) {
        return new BidParamBuilder(
                c.get(BidPriceConverter.class)
        );
    }

    static BidPriceConverter createBidPriceConverter(DiConstructor c) {
        return new BidPriceConverter();
    }

    static PrebidLoaderRegistry createPrebidLoaderRegistry(DiConstructor c) {
        // The loader is wrapped in a supplier, so PrebidLoader is looked up from the container
        // only when the supplier is invoked, not while this registry object is built.
        return new MultiplePrebidLoaderRegistry(
                DiLogLayer.getLoggerFrom(c),
                () -> c.get(PrebidLoader.class)
        );
    }

    static PrebidErrorReportFactory createPrebidErrorReportFactory(DiConstructor c) {
        return new PrebidErrorReportFactory(
                DiLogLayer.getLoggerFrom(c),
                c.get(DataCollector.class),
                c.get(ConfigurationProvider.class)
        );
    }

    static void registerFactories(DiRegistry registry) {
        registry.registerFactory(PrebidProvider.class, new DiPrebidProvider$$ExternalSyntheticLambda1(0));

        registry.registerFactory(BidParamBuilder.class, new DiPrebidProvider$$ExternalSyntheticLambda2(0));

        registry.registerFactory(BidPriceConverter.class, new DiPrebidProvider$$ExternalSyntheticLambda3(0));

        registry.registerFactory(PrebidLoaderRegistry.class, new DiPrebidProvider$$ExternalSyntheticLambda4(0));

        // The SOMA UB URL is read from the generic configuration when this factory runs, so each
        // loader uses whatever configuration is loaded at that moment.
        registry.registerFactory(PrebidLoader.class, c -> new PrebidLoader(
                c.get(GenericConfigProvider.class).getConfiguration().getConfigUrls().getSomaUbUrl(),
                CoreModuleInterface.getHttpClientWithStatusToException(c),
                c.get(PrebidRequestMapper.class),
                c.get(ApiPrebidResponseMapper.class),
                c.get(KpiDBHelper.class)));

        // Brings in UBBidRequestErrorMapper along with the response and request mapping bindings,
        // and createPrebidProvider depends on that error mapper being registered.
        registry.addFrom(createRequestMappingRegistry());

        registry.registerFactory(PrebidErrorReportFactory.class, new DiPrebidProvider$$ExternalSyntheticLambda6(0));
    }

    static UBBidRequestErrorMapper createUbBidRequestErrorMapper(DiConstructor c) {
        return new UBBidRequestErrorMapper();
    }

    static void registerRequestMappingFactories(DiRegistry registry) {
        registry.registerFactory(UBBidRequestErrorMapper.class, new DiPrebidProvider$$ExternalSyntheticLambda8(0));
        registry.addFrom(DiResponseMapping.createRegistry());
        registry.addFrom(DiRequestMapping.createRegistry());
    }
}
