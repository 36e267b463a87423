/*
 * Holds what a prebid request needs: the UB base URL, an HTTP client, request and response mappers
 * and a KPI database helper, and it rejects null for the URL, the client and both mappers at
 * construction. Results are delivered through Listener as an Either, and Error lists the failure
 * kinds that a result can carry.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.kpi.KpiDBHelper;
import com.smaato.sdk.core.network.HttpClient;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.ub.prebid.api.ApiPrebidResponseMapper;
import com.smaato.sdk.ub.prebid.api.model.request.PrebidRequestMapper;

public final class PrebidLoader {
    /**
     * PrebidLoader$1 produces NO_AD, TIMEOUT, NETWORK and INVALID_RESPONSE, and the other values
     * are never set by that callback.
     */
    public enum Error {
        INVALID_RESPONSE, NETWORK, NO_CONNECTION, TIMEOUT, CANCELLED, CACHE_LIMIT_REACHED, NO_AD
    }

    @NonNull
    public final String ubBaseUrl;
    @NonNull
    public final HttpClient httpClient;
    @NonNull
    public final ApiPrebidResponseMapper apiPrebidResponseMapper;
    @NonNull
    public final PrebidRequestMapper prebidRequestMapper;
    @NonNull
    public final KpiDBHelper kpiDBHelper;

    public PrebidLoader(@NonNull String ubBaseUrl,
                        @NonNull HttpClient httpClient,
                        @NonNull PrebidRequestMapper prebidRequestMapper,
                        @NonNull ApiPrebidResponseMapper apiPrebidResponseMapper,
                        @NonNull KpiDBHelper kpiDBHelper) {
        this.ubBaseUrl = Objects.requireNonNull(ubBaseUrl);
        this.httpClient = Objects.requireNonNull(httpClient);
        this.prebidRequestMapper = Objects.requireNonNull(prebidRequestMapper);
        this.apiPrebidResponseMapper = Objects.requireNonNull(apiPrebidResponseMapper);
        this.kpiDBHelper = kpiDBHelper;
    }

    public interface Listener {
        /**
         * Left carries PrebidResponseData on success, and right carries a PrebidError that names
         * the Error kind and the request.
         */
        void onResult(@NonNull Either<PrebidResponseData, PrebidError> result);
    }
}
