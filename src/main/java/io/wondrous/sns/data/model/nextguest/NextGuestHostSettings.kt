package io.wondrous.sns.data.model.nextguest

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Host's game settings.
 */
@Parcelize
data class NextGuestHostSettings(
        val roundTimeEnabled: Boolean = false,
        var roundTimeInSec: Int = NextGuestRoundTime.ONE_AND_HALF_MIN.timeInSec,
        val allowRepeatsEnabled: Boolean = false,
        var allowRepeats: String = NextGuestAllowRepeats.NOBODY.apiValue
) : Parcelable
