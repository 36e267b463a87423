/*
 * A Gson envelope that holds one feed entry under the user_video_feed_entry key.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideoFeedEntryWrapper(
        @SerializedName("user_video_feed_entry") @JvmField val userVideoCollection: UserVideoFeedEntry
)
