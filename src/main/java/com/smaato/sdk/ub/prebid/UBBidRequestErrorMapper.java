/*
 * Public class declaring no fields or methods, so it has no state or behaviour.
 */
package com.smaato.sdk.ub.prebid;

public class UBBidRequestErrorMapper {

}
