/*
 * Callbacks a feed screen implements; videosLoaded gets the item counts before and after loading.
 */
package com.rensavik.android.user_video

interface UserVideoView {
    fun refreshFeed()
    fun setUserVideoFeedListener(listener: UserVideoFeedListener)
    fun videosLoaded(previousCount: Int, newCount: Int)
    fun errorLoadingVideos(error: Throwable)
    fun updateOwnFeedItem()
}
