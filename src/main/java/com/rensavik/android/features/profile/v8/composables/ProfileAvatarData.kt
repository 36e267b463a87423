/*
 * Holds the avatar image and the live and video-feed flags that drive the avatar frame's colours
 * and visibility.
 */
package com.rensavik.android.features.profile.v8.composables

import com.rensavik.android.features.feed.UserVideoFeedEntry

data class ProfileAvatarData(
    val image: String? = null,
    val hasVideoFeed: Boolean = false,
    val isVlsLive: Boolean = false,
    val vlsId: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and copy leaves it
     * null.
     */
    var userVideoFeedEntry: UserVideoFeedEntry? = null

    companion object
}
