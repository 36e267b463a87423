/*
 * Declares the comment callbacks that a single-activity screen receives, in addition to those of
 * the timeline feed delegate it extends.
 */
package com.rensavik.android.activity.feeds

import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.Comment

interface SingleActivityDelegate : TimelineFeedAdapter.TimelineFeedDelegate {
    fun onReplyClicked(comment: Comment)
    fun onEditOwnCommentClicked(commentId: Long)
    fun onReportCommentClicked(commentId: Long)
    fun onDeleteOwnCommentClicked(commentId: Long)
    /**
     * updateActivity defaults to true when callers leave it out, and implementations inherit that
     * default because overrides cannot declare their own.
     */
    fun onReactionClicked(activity: Activities.Activity, commentId: Long, liked: Boolean, updateActivity: Boolean = true)
}
