/*
 * Click listener that forwards a tap on a comment to the adapter's member handler, tagged as a
 * Generic click with the "comment" label.
 */
package com.rensavik.android.activity.feeds

import android.view.View
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.models.net.response.Comment

class CommentGenericClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val comment: Comment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The thumbnail listener calls the same handler and differs only in passing a Thumbnail
        // kind.
        adapter.onMemberThumbnailOrNameClicked(comment, RouterUrlClickKind.Generic("comment"))
    }
}
