/*
 * Authorization error listing the store SKUs in conflict; the list may be empty.
 */
package io.wondrous.sns.data.model.payments

data class AuthorizeOrderStoreSkuConflict(
    val usedStoreSkus: List<String>
) : AuthorizeOrderError()
