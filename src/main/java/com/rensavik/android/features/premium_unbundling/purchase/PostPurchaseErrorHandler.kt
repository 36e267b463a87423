/*
 * Adapts an onError callback into an Exception handler, passing each exception straight through.
 */
package com.rensavik.android.features.premium_unbundling.purchase

internal class PostPurchaseErrorHandler(
    private val onError: (Throwable) -> Unit
) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        onError(exception)
    }
}
