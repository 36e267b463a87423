/*
 * Names the list of a video's likers; the id gives the path userVideos/<id>/members, which
 * inherited equality compares.
 */
package com.rensavik.commons.feature.discover

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
class VideoLikersList(val id: Long) : VideoMembersList("$id/members"),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
