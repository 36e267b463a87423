/*
 * Closed set of purchase errors, each passing its message and numeric code, in that order, to
 * HornetException.
 */
package com.rensavik.commons.core.playstore.purchases

import com.rensavik.commons.core.error_handling.HornetException

sealed class PurchaseException(code: Int, message: String) : HornetException(message, code) {
    class SetupFailed(code: Int, message: String) : PurchaseException(code, message)
    class QueryFailed(code: Int, message: String) : PurchaseException(code, message)
    /**
     * Timeout and Disconnected are singletons with fixed codes -3 and -1, while the other two
     * cases take the code from the caller.
     */
    object Timeout : PurchaseException(-3, "Billing Client Timed Out")
    object Disconnected : PurchaseException(-1, "Service Disconnected")
}
