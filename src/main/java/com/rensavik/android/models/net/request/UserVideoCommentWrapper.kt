/*
 * The comment appears both as the inherited comment field and under user_video_comment; getComment
 * returns that same object.
 */
package com.rensavik.android.models.net.request

import com.google.gson.annotations.SerializedName

class UserVideoCommentWrapper(
        comment: CommentBody
) : CommentWrapper(comment) {
    @SerializedName("user_video_comment")
    private val userVideoComment = comment

    fun getComment(): CommentBody {
        return userVideoComment
    }
}
