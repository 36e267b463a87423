/*
 * Maps each product kind to its Play Billing type string, "inapp" or "subs".
 */
package com.rensavik.commons.core.playstore.purchases

sealed class PlaystoreProductType(val type: String) {
    data object Consumable: PlaystoreProductType("inapp")
    data object Subscription: PlaystoreProductType("subs")
}
