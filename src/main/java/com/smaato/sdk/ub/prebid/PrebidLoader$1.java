/*
 * Network callback for one prebid request, which turns an HTTP failure or response into an Either
 * result for the listener. A failure becomes a PrebidError whose kind comes from the SomaException
 * type. A response is mapped, reduced to the first bid of the first seatbid and validated before a
 * PrebidResponseData is built. Malformed responses and mapping SomaExceptions also end as a
 * PrebidError, so both callbacks report through the same listener.
 */
package com.smaato.sdk.ub.prebid;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.network.Call;
import com.smaato.sdk.core.network.Callback;
import com.smaato.sdk.core.network.Response;
import com.smaato.sdk.core.network.SomaException;
import com.smaato.sdk.core.util.Either;
import com.smaato.sdk.ub.prebid.api.ApiPrebidResponse;
import com.smaato.sdk.ub.prebid.api.model.response.Bid;
import com.smaato.sdk.ub.prebid.api.model.response.PrebidResponse;
import com.smaato.sdk.ub.prebid.api.model.response.Seatbid;

public final class PrebidLoader$1 implements Callback {
    public final PrebidLoader loader;
    public final PrebidRequest prebidRequest;
    public final PrebidLoader.Listener listener;

    /**
     * The listener parameter is the registry's lambda type and is stored as the Listener it
     * implements.
     */
    public PrebidLoader$1(final PrebidLoader loader, final PrebidRequest prebidRequest,
                          final MultiplePrebidLoaderRegistry$$ExternalSyntheticLambda0 listener) {
        this.loader = loader;
        this.prebidRequest = prebidRequest;
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull Exception exception) {
        PrebidLoader.Error errorType;

        // Only NO_CONTENT and TIMEOUT_ERROR map to their own kinds, while every other
        // SomaException type and any other exception count as NETWORK.
        if (exception instanceof SomaException) {
            SomaException sException = (SomaException) exception;
            switch (sException.getType()) {
                case NO_CONTENT:
                    errorType = PrebidLoader.Error.NO_AD;
                    break;
                case TIMEOUT_ERROR:
                    errorType = PrebidLoader.Error.TIMEOUT;
                    break;
                default:
                    errorType = PrebidLoader.Error.NETWORK;
                    break;
            }
        } else {
            errorType = PrebidLoader.Error.NETWORK;
        }

        listener.onResult(Either.right(new PrebidError(prebidRequest, errorType)));
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response netResponse) {
        try {
            // A SomaException thrown during mapping is caught below and classified separately from
            // validation failures.
            final ApiPrebidResponse apiPrebidResponse = loader.apiPrebidResponseMapper.mapResponse(netResponse);

            // In case of prebid, there is expected "one bid", ignoring others
            PrebidResponse prebidResponse = apiPrebidResponse.prebidResponse;
            if (prebidResponse.seatbid.isEmpty()) {
                throw new PrebidResponseException("Cannot build Prebid Response object. Seatbid array is empty");
            }
            final Seatbid seatbid = prebidResponse.seatbid.get(0);
            if (seatbid.bid.isEmpty()) {
                throw new PrebidResponseException("Cannot build Prebid Response object. Bid array is empty");
            }
            final Bid bid = seatbid.bid.get(0);

            // A zero price passes and only negative prices are rejected: a price of -0.5 yields
            // INVALID_RESPONSE, while 0.0 builds a result.
            if (bid.price < 0.0) {
                throw new PrebidResponseException(String.format("Unexpected Prebid price: %s", bid.price));
            }

            // The id, cur and bidId come from the top-level response, while price, adm, crid and
            // bundle come from the chosen bid.
            PrebidResponseData prebidResponseData = new PrebidResponseData(
                    prebidRequest,
                    apiPrebidResponse,
                    prebidResponse.id,
                    bid.price,
                    bid.adm,
                    prebidResponse.cur,
                    prebidResponse.bidId,
                    bid.crid,
                    bid.bundle);

            listener.onResult(Either.left(prebidResponseData));
        } catch (PrebidResponseException e) {
            listener.onResult(Either.right((new PrebidError(prebidRequest, PrebidLoader.Error.INVALID_RESPONSE))));
        } catch (SomaException e) {
            final PrebidLoader.Error errorType;

            // Here NO_CONTENT still means NO_AD, but any other type is treated as a bad response
            // rather than a network error, unlike in onFailure.
            if (e.getType() == SomaException.Type.NO_CONTENT) {
                errorType = PrebidLoader.Error.NO_AD;
            } else {
                errorType = PrebidLoader.Error.INVALID_RESPONSE;
            }

            listener.onResult(Either.right((new PrebidError(prebidRequest, errorType))));
        }
    }
}
