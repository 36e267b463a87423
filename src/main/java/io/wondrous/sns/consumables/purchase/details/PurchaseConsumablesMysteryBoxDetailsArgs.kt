/*
 * Holds the product id, consumable id and optional session UUID for a mystery-box purchase details
 * screen, and writes them to a Parcel so they can pass between Android components. writeToParcel
 * and CREATOR must handle the three fields in the same order.
 */
package io.wondrous.sns.consumables.purchase.details

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class PurchaseConsumablesMysteryBoxDetailsArgs(
    override val productId: String,
    override val consumableId: String,
    val sessionId: UUID?
) : PurchaseConsumablesDetailsArgs() {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(productId)
        writeString(consumableId)
        writeSerializable(sessionId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseConsumablesMysteryBoxDetailsArgs> {
            // Both ids are force-unwrapped, so a parcel holding a null id throws here, while
            // sessionId may be null.
            override fun createFromParcel(parcel: Parcel) = PurchaseConsumablesMysteryBoxDetailsArgs(
                productId = parcel.readString()!!,
                consumableId = parcel.readString()!!,
                sessionId = parcel.readSerializable() as UUID?
            )

            override fun newArray(size: Int) = arrayOfNulls<PurchaseConsumablesMysteryBoxDetailsArgs>(size)
        }
    }
}
