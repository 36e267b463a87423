/*
 * Parses a feed page from JSON: the wrapped user_video_feed_entries plus the previous/next
 * pagination pair.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideoFeedEntriesWrapper(
        @SerializedName("user_video_feed_entries") @JvmField val userVideoCollections: List<UserVideoFeedEntryWrapper>,
        val pagination: UserVideoFeedEntry.Pagination
)
