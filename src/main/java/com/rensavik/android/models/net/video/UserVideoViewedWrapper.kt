/*
 * Gson body carrying, under "user_video_ids", the ids of viewed user videos.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideoViewedWrapper(
    @SerializedName("user_video_ids")
    val userVideosViewed: List<Long>
)
