/*
 * Takes the same path as the plain comment reaction listener, but passes true as the first flag to
 * onReactionClicked and keeps the second flag false.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.models.net.response.Comment

class CommentReactionToggleClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val comment: Comment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null single activity on the presenter makes the tap a no-op.
        adapter.screen.presenter.singleActivity?.let { adapter.screen.onReactionClicked(it, comment.id, true, false) }
    }
}
