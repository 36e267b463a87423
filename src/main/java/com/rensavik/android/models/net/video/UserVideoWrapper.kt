/*
 * Gson envelope that reads a single UserVideo from its "user_video" key.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName

class UserVideoWrapper(
    @SerializedName("user_video")
    val video: UserVideo
)
