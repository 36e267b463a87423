/*
 * Gson envelope for the "user_videos" array, where each element is itself a UserVideoWrapper.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideosWrapper(
    @SerializedName("user_videos")
    val videos: ArrayList<UserVideoWrapper>
)
