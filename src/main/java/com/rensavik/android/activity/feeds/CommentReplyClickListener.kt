/*
 * Click listener that hands the whole tapped comment object, not just its id, to the screen's
 * reply handler.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.models.net.response.Comment

class CommentReplyClickListener(private val adapter: ActivityCommentsAdapter, private val comment: Comment) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.screen.onReplyClicked(comment)
    }
}
