/*
 * Click listener for a comment author's thumbnail that calls the adapter's shared member handler
 * with a Thumbnail click kind labelled "comment".
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.models.net.response.Comment

class CommentThumbnailClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val comment: Comment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This shares the handler with the generic comment listener; only the click kind is
        // different.
        adapter.onMemberThumbnailOrNameClicked(comment, RouterUrlClickKind.Thumbnail("comment"))
    }
}
