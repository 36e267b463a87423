/*
 * Reads the user_video_comments list and returns it as comments, passing pagination on to
 * CommentsWrapper.
 */
package com.rensavik.android.models.net.response

import com.google.gson.annotations.SerializedName

class UserVideoCommentsWrapper(
  @SerializedName("user_video_comments") val userVideoComments: ArrayList<Comment.CommentWrapper>,
  pagination: Comment.Pagination
) : CommentsWrapper(pagination) {
  override val comments: ArrayList<Comment.CommentWrapper>
    get() = userVideoComments
}
