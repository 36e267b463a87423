/*
 * Parcelable record of one recharge purchase, with parcel code generated by @Parcelize; source may
 * be null.
 */
package io.wondrous.sns.economy

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RechargePurchaseInfo(
        val tmgOrderId: String,
        val productId: String,
        val sku: String,
        val cost: Float,
        val currency: String,
        val source: IRechargeMenuSource?
) : Parcelable
