/*
 * Base for per-video member lists: each subclass passes an affix, giving path userVideos/<affix>,
 * and inherited equality compares only that path.
 */
package com.rensavik.commons.feature.discover

import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
open class VideoMembersList(val affix: String) :
    MemberListType(path = "userVideos/$affix"), Parcelable {
    override fun describeContents(): Int {
        return 0
    }
}
