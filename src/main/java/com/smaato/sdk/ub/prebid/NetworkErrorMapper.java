/*
 * Abstract, package-private class that declares no members for subclasses to implement.
 */
package com.smaato.sdk.ub.prebid;

abstract class NetworkErrorMapper {

}
