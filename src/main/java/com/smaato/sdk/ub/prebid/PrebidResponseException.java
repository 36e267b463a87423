/*
 * Checked exception for a prebid response that fails validation.
 */
package com.smaato.sdk.ub.prebid;

public final class PrebidResponseException extends Exception {
    public PrebidResponseException(String msg) {
        super(msg);
    }
}
