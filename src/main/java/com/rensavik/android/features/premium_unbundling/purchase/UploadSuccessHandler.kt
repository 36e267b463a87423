/*
 * Wraps an onSuccess callback as a String handler that forwards the file string unchanged.
 */
package com.rensavik.android.features.premium_unbundling.purchase

internal class UploadSuccessHandler(
    private val onSuccess: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(file: String) {
        onSuccess(file)
    }
}
