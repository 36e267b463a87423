/*
 * Carries a challenge id and its previous and current integer progress, both zero by default, as a
 * Parcelable.
 */
package io.wondrous.sns.challenges.realtime.toast.progress.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProgressChangedData(
    val challengeId: String,
    val previousAmount: Int = 0,
    val currentAmount: Int = 0
) : Parcelable
