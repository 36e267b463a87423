/*
 * A Parcelable award with a name, an amount, a currency and an optional image.
 */
package io.wondrous.sns.data.model.claimcode

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ClaimCodeAward(
    val name: String,
    val amount: Number,
    val currency: String,
    val image: String?
) : Parcelable
