/*
 * Starts prebid HTTP loads and caps at twenty the number of loaders kept per ad-type key.
 * loadPrebid finds or creates the set for request.adTypeStrategy.getUniqueKey(). If the set has
 * room, it makes a new PrebidLoader, adds it to the set, maps the request to JSON and enqueues a
 * POST. The result reaches the caller through a wrapper that holds both the set and the loader.
 * When the set is full, the caller gets a CACHE_LIMIT_REACHED error at once. remainingCapacity
 * reads the same map, so both methods see one count per key.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.network.Request;
import com.smaato.sdk.core.remoteconfig.publisher.Configuration;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.network.PrebidInterceptor;
import com.smaato.sdk.ub.network.UbKpiDataInterceptor;
import com.smaato.sdk.ub.prebid.api.model.request.PrebidRequestData;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

class MultiplePrebidLoaderRegistry implements PrebidLoaderRegistry {

    public final DiPrebidProvider$$ExternalSyntheticLambda9 prebidLoaderSupplier;
    public final Logger logger;
    /**
     * Per-key limit checked before each load; it is also the full capacity reported for a key that
     * has no set yet.
     */
    private final static int MAX_REQUEST_COUNT = 20;

    /**
     * Keyed by the ad type strategy's unique key; each set holds the loaders added for that key.
     */
    public final ConcurrentHashMap<String, Set<PrebidLoader>> prebidLoaders;

    public MultiplePrebidLoaderRegistry(Logger logger, DiPrebidProvider$$ExternalSyntheticLambda9 prebidLoaderSupplier) {
        this.prebidLoaderSupplier = prebidLoaderSupplier;
        this.logger = logger;
        prebidLoaders = new ConcurrentHashMap<>();
    }

    @Override
    public final void loadPrebid(PrebidRequest request, Configuration configuration, PrebidProvider$$ExternalSyntheticLambda0 callback) {
        String uniqueKey = request.adTypeStrategy.getUniqueKey();
        Set<PrebidLoader> cache = prebidLoaders.get(uniqueKey);
        if (cache == null) {
            cache = new HashSet<>();
            // The empty set is stored before the size check, so later calls and remainingCapacity
            // use the same set instance.
            prebidLoaders.put(uniqueKey, cache);
        }
        // Example: with 19 loaders in the set, a twentieth is started; with 20, the else branch
        // reports the limit instead.
        if (cache.size() < MAX_REQUEST_COUNT){
            PrebidLoader newPrebidLoader = DiPrebidProvider.$r8$lambda$nTIkJqlyjxZoeO3ZFYk_PnqrgaU(prebidLoaderSupplier.f$0);
            // The loader is counted before its request is sent, so a load still in flight already
            // uses up capacity.
            cache.add(newPrebidLoader);
            // The wrapper gets the set and this loader along with the caller's callback, so the
            // response path can reach both.
            PrebidProvider$$ExternalSyntheticLambda0 loaderCallback = new PrebidProvider$$ExternalSyntheticLambda0(cache, 1, newPrebidLoader, callback);
            Objects.requireNonNull(request);
            Objects.requireNonNull(configuration);
            Objects.requireNonNull(loaderCallback);
            PrebidRequestData requestData = newPrebidLoader.prebidRequestMapper.map(request, configuration);
            byte[] body;
            try {
                // The JVM always supports UTF-8, so this catch is not expected to run; if it did,
                // the checked exception is rethrown unchecked.
                body = requestData.toJson().toString().getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }
            // The client built below uses the bid timeout from the remote configuration as its
            // connection timeout. It adds one interceptor tagged with the mapped request id and
            // one with the ad space id. The response goes to PrebidLoader$1 with the wrapped
            // callback.
            Request httpRequest = Request.post(newPrebidLoader.ubBaseUrl, body);
            // the connection timeout is the bid timeout of the remote configuration
            newPrebidLoader.httpClient.buildUpon()
                    .connectTimeout(configuration.getUnifiedBidding().getBidTimeoutMillis(), TimeUnit.MILLISECONDS)
                    .addAsFirstInterceptor(new UbKpiDataInterceptor(newPrebidLoader.kpiDBHelper, request.adSpaceId))
                    .addAsFirstInterceptor(new PrebidInterceptor(requestData.id)).build().newCall(httpRequest)
                    .enqueue(new PrebidLoader$1(newPrebidLoader, request, loaderCallback));
        }else{
            logger.debug(LogDomain.CORE, "Unable to put additional Ad to cache. The capacity of " + MAX_REQUEST_COUNT + " entries is exceeded for the adSpaceId: " + request.adSpaceId);
            // The caller's own callback is called directly, because no loader was created or added
            // to the set.
            callback.onResult(Either.right(new PrebidError(request, PrebidLoader.Error.CACHE_LIMIT_REACHED)));
        }
    }

    @Override
    public final int remainingCapacity(String uniqueKey) {
        final Set<PrebidLoader> cache = prebidLoaders.get(uniqueKey);
        // A key never loaded reports the full 20; otherwise the result is 20 minus the set size,
        // e.g. 7 loaders leave 13.
        return cache == null ? MAX_REQUEST_COUNT : MAX_REQUEST_COUNT - cache.size();
    }
}
