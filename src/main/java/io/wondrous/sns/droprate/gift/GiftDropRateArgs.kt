/*
 * Parcelable arguments for the gift drop rate dialog: the product id and its GiftSource.
 */
package io.wondrous.sns.droprate.gift

import android.os.Parcelable

import io.wondrous.sns.data.model.gifts.GiftSource

import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftDropRateArgs(
    val productId: String,
    val source: GiftSource
) : Parcelable
