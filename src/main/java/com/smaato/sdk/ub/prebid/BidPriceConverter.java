/*
 * Public class that declares no fields or methods, so its instances carry no state.
 */
package com.smaato.sdk.ub.prebid;

public class BidPriceConverter {

}
