/*
 * Opens a popup menu for a comment row and sends the chosen item to the activity delegate that the
 * adapter holds. The menu resource depends on ownership: the user's own comment, someone else's
 * comment on the user's own activity, or someone else's comment anywhere else. Each handled item
 * passes the comment id to the delegate through a weak reference, so a cleared reference turns the
 * tap into a no-op that is still reported as handled.
 */
package com.rensavik.android.activity.feeds

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.rensavik.android.R
import com.rensavik.android.activity.feeds.SingleActivityActivity.ActivityCommentsAdapter
import com.rensavik.android.activity.feeds.SingleActivityActivity.CommentItem
import com.rensavik.android.models.net.response.Comment

class CommentMenuClickListener(
    private val adapter: ActivityCommentsAdapter,
    private val commentItem: CommentItem,
    private val comment: Comment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The menu anchors to the tapped view, or to the row itself when the click arrives with a
        // null view.
        val popup = PopupMenu(commentItem.itemView.context, v ?: commentItem.itemView)
        // Comment ownership is checked before activity ownership, so the user's own comment on
        // their own activity still gets the own-comment menu.
        popup.inflate(when {
            comment.isOwnedByMe -> R.menu.menu_own_comment
            adapter.screen.presenter.isOwnActivity -> R.menu.menu_others_comment_own_activity
            else -> R.menu.menu_others_comment
        })

        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            // Returns false for a null item or any id outside these branches, which leaves the
            // click unconsumed.
            override fun onMenuItemClick(item: MenuItem?): Boolean =
                when (item?.itemId) {
                    R.id.menu_edit_own_comment -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onEditOwnCommentClicked(comment.id)
                        true
                    }
                    R.id.menu_delete_own_comment -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onDeleteOwnCommentClicked(comment.id)
                        true
                    }
                    R.id.menu_report_activity -> {
                        adapter.singleActivityDelegateWeakReference.get()?.onReportCommentClicked(comment.id)
                        true
                    }
                    else -> false
                }
        })
        popup.show()
    }
}
