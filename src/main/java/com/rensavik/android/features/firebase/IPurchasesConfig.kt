/*
 * Declares a single check of whether a given product id is supported.
 */
package com.rensavik.android.features.firebase

interface IPurchasesConfig {
    fun isProductSupported(productId: String): Boolean
}
