/*
 * Parcelable arguments whose subclasses supply the consumable and product ids.
 */
package io.wondrous.sns.consumables.purchase.details

import android.os.Parcelable

abstract class PurchaseConsumablesDetailsArgs : Parcelable {
    abstract val consumableId: String
    abstract val productId: String
}
