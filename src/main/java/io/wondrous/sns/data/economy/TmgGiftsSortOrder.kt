/*
 * Gift catalog sort orders, each carrying the sort value sent with catalog requests.
 */
package io.wondrous.sns.data.economy

enum class TmgGiftsSortOrder(val value: String?) {
    PURCHASE_PRICE("purchase.price"), DEFAULT(null);
}
