/*
 * Names the list of a video's commenters; the id gives the path userVideos/<id>/commenters, which
 * inherited equality compares.
 */
package com.rensavik.commons.feature.discover

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
class VideoCommentersList(val id: Long) : VideoMembersList("$id/commenters"),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
