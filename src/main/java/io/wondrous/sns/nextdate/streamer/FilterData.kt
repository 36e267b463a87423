/*
 * Mutable, parcelable set of streamer next-date filter choices, saved and loaded field by field.
 */
package io.wondrous.sns.nextdate.streamer

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterData(
        var gender: String,
        var peopleCloseInAge: Boolean,
        var peopleNearMe: Boolean,
        var roundTime: Int,
        var isBlindDateEnabled: Boolean) : Parcelable
