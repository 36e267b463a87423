/*
 * Parcelable arguments with each side's name, photo URL and win count, plus isBattler and
 * isRematch flags.
 */
package io.wondrous.sns.battles.loading

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattlesLoadingArgs(
    val tag: String,
    val leftName: String?,
    val leftPhotoUrl: String?,
    val leftWins: Int,
    val rightName: String?,
    val rightPhotoUrl: String?,
    val rightWins: Int,
    val isBattler: Boolean,
    val isRematch: Boolean
) : Parcelable {

    companion object
}
