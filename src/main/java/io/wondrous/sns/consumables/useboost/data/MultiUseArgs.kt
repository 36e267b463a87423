/*
 * Parcelable holder of a count and a default number, so both can travel in an Android bundle.
 */
package io.wondrous.sns.consumables.useboost.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiUseArgs(
    val count: Int,
    val defaultNumber: Int
) : Parcelable
