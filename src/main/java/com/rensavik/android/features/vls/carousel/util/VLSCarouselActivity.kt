/*
 * Holds one carousel's display settings, which the secondary constructor reads from a network
 * Activities.Activity.
 */
package com.rensavik.android.features.vls.carousel.util

import com.rensavik.android.models.net.response.Activities

class VLSCarouselActivity(
    val type: String,
    val isVlsHomeShowing: Boolean,
    var title: String,
    val topRightNavText: String,
    val topRightNavAction: String,
    val index: Int = 0,
) {
    /**
     * Missing text fields become empty strings and a missing index becomes 0, but missing metadata
     * makes isVlsHomeShowing true.
     */
    constructor(activity: Activities.Activity) : this(
        activity.activityMetaData?.function ?: "",
        activity.activityMetaData?.isVlsHomeShowing ?: true,
        activity.title ?: "",
        activity.topRightNavText ?: "",
        activity.topRightNavAction ?: "",
        activity.activityMetaData?.index ?: 0
    )

    /**
     * Leaves out isVlsHomeShowing and index.
     */
    override fun toString(): String {
        return "$type, $title, $topRightNavText, $topRightNavAction"
    }

    companion object
}
