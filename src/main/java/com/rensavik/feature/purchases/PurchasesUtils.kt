/*
 * Turns a purchase deep link into product ids: the first path segment selects a single or
 * multi-product form, and anything else, including null, gives an empty list.
 */
package com.rensavik.feature.purchases

import android.net.Uri

object PurchasesUtils {
    @JvmStatic
    fun getPurchasables(uri: Uri?): List<String> {
        var purchasableUri: Uri? = uri
        if (uri != null) {
            val uriString = purchasableUri.toString()
            purchasableUri = Uri.parse(uriString.replace("^(?:http(?:s)?://(?:hornetapp|hornet)\\.com/|hrnt://)".toRegex(), "/"))
        }

        val paths = purchasableUri?.pathSegments
        if (paths?.firstOrNull() == "purchase_product") {
            // The third segment is the id, so "/purchase_product/a/b" gives "b".
            val product = paths[2].trim()

            return listOf(product)
        } else if (paths?.firstOrNull() == "purchase_products") {
            val products = purchasableUri?.getQueryParameters("products[]")

            return products!!
        }

        return emptyList()
    }
}
