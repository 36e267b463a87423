/*
 * Gson request body that nests a UserVideoUpload under the "user_video" key and extends
 * SignableModel.
 */
package com.rensavik.android.models.net.video

import com.google.gson.annotations.SerializedName
import com.rensavik.android.models.net.auth.SignableModel

class UserVideoUploadWrapper(
    @SerializedName("user_video")
    val userVideoUpload: UserVideoUpload
) : SignableModel()
