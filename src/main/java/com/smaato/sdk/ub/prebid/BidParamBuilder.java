/*
 * Holds a BidPriceConverter and rejects null at construction, so the field is never null.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.util.Objects;

public final class BidParamBuilder {

    public final BidPriceConverter bidPriceConverter;

    public BidParamBuilder(BidPriceConverter bidPriceConverter) {
        this.bidPriceConverter = Objects.requireNonNull(bidPriceConverter);
    }

}
