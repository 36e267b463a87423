/*
 * Package-private class with no members, so it carries no state or behaviour.
 */
package com.smaato.sdk.ub.prebid;

final class BidPrice {

}
