/*
 * Wraps an onError callback as a Throwable handler that forwards every error unchanged.
 */
package com.rensavik.android.features.premium_unbundling.purchase

internal class UploadErrorHandler(
    private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        onError.invoke(exception)
    }
}
