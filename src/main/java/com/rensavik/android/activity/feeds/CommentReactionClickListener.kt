/*
 * Click listener that reports a reaction tap on a comment to the screen, passing the loaded
 * activity, the comment id and two false flags.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.models.net.response.Comment

class CommentReactionClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val comment: Comment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The tap does nothing while the presenter holds no single activity.
        adapter.screen.presenter.singleActivity?.let { adapter.screen.onReactionClicked(it, comment.id, false, false) }
    }
}
