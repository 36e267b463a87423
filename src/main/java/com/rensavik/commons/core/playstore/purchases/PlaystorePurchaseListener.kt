/*
 * Declares one no-argument callback, onSuccess, for purchase listeners to implement.
 */
package com.rensavik.commons.core.playstore.purchases

interface PlaystorePurchaseListener {
    fun onSuccess()
}
