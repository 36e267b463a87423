/*
 * Sets the contract between the carousel and the source of its data: a count and entries by
 * position, requests for pages, tap callbacks, and upload and profile-picture state.
 */
package com.rensavik.android.user_video

import com.rensavik.android.models.net.video.UserVideoFeedEntry

interface UserVideoFeedListener {

    val userVideoFeedEntriesCount: Int

    /**
     * When this returns null, the carousel skips binding that position.
     */
    fun getUserVideoFeedEntry(position: Int): UserVideoFeedEntry?

    fun requestMoreFeedEntries(page: Int, perPage: Int)

    fun onCreateUserVideoTapped()

    fun onUserVideoFeedEntrySelected(position: Int)

    fun onProfileTapped(id: Long)

    val isVideoProcessing: Boolean

    val ownProfilePicture: String?

}
