/*
 * Shows a list of comments in a RecyclerView. Comment data and every user action go through the
 * CommentLoadingDelegate, which holds no state in the adapter: item count, items and the "more
 * comments" flag are read from it on each call. When more pages exist, one extra "load" row is
 * placed after the last comment, and clicking it asks the delegate for the next page. bindComment
 * fills a recycled comment row and resets each view and listener it sets, so old state from
 * another comment does not carry over.
 */
package com.rensavik.android.adapter

import android.os.Build
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.response.Comment
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

/**
 * The delegate is the only source of comment data and receives every click, so list changes show
 * only after the delegate's count changes and the adapter is notified.
 */
class CommentsAdapter(val commentLoadingDelegate: CommentLoadingDelegate) : RecyclerView.Adapter<BaseViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.COMMENT.itemType -> CommentItem(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_comment, parent, false))
            ItemViewType.LOAD.itemType -> LoadItem(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_load_comment, parent, false))
            // getItemViewType below returns only COMMENT or LOAD, so this branch is reached only
            // if a caller asks for EMPTY directly.
            ItemViewType.EMPTY.itemType -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_empty_comment, parent, false))
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * Returns whatever the delegate holds at this position, so the caller must check the type
     * before binding.
     */
    private fun getItemAt(position: Int): Any? {
        return commentLoadingDelegate.getCommentAt(position)
    }

    // -1 when no "load more" row is shown
    private val loadMoreIndex: Int
        get() = if (commentLoadingDelegate.localCommentCount > 0 && commentLoadingDelegate.hasMoreComments()) commentLoadingDelegate.localCommentCount + 1 else -1

    /**
     * The load row counts as one item. For example, 5 comments with more pages gives loadMoreIndex
     * 6 and 6 rows. With 5 comments and no more pages, the count is 5.
     */
    override fun getItemCount(): Int {
        return if (loadMoreIndex >= 0) loadMoreIndex else commentLoadingDelegate.localCommentCount
    }

    /**
     * Casting the holder is safe only because onCreateViewHolder builds CommentItem and LoadItem
     * for these same view types.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            ItemViewType.COMMENT.itemType -> {
                val commentItem = holder as CommentItem
                val item = getItemAt(position)
                // A position that does not hold a Comment is not bound, and the row keeps whatever
                // a recycled holder last showed.
                if (item is Comment) {
                    bindComment(commentItem, item)
                }
            }
            ItemViewType.LOAD.itemType -> {
                val loadItem = holder as LoadItem
                loadItem.loadText.setOnClickListener {
                    // The button is disabled at once so a second tap cannot start a second fetch.
                    // It is enabled again only when the callback reports more than zero new
                    // comments, so an empty page leaves it disabled.
                    loadItem.loadText.isEnabled = false
                    commentLoadingDelegate.onFetchNextCommentsPageClicked {
                        if (it > 0) {
                            loadItem.loadText.isEnabled = true
                        }
                    }
                }
            }
            ItemViewType.EMPTY.itemType -> {
                // Setting a listener that does nothing makes the row clickable, so a tap on it
                // stops there.
                holder.itemView.setOnClickListener {}
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The load row sits at loadMoreIndex - 1, which is the last position. With 5 comments that
        // is position 5. When loadMoreIndex is -1 the target is -2, which no position matches, so
        // every row is a comment.
        return if (position == loadMoreIndex - 1) ItemViewType.LOAD.itemType else ItemViewType.COMMENT.itemType
    }

    private fun bindComment(c: CommentItem, comment: Comment) {
        val id = comment.profile.id
        val resources = c.itemView.context.resources
        GlideApp.with(c.itemView.context)
                .load(comment.profile.thumbnail)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(c.memberThumbnail)
        c.memberThumbnail.setOnClickListener { commentLoadingDelegate.onProfileClicked(comment.profile.id) }
        c.memberName.text = comment.profile.name
        c.memberName.setOnClickListener { commentLoadingDelegate.onProfileClicked(comment.profile.id) }
        c.commentBody.text = comment.body
        if (comment.isDeleted) {
            // INVISIBLE rather than GONE keeps the body's space in the layout while the "deleted"
            // text is shown.
            c.commentBody.visibility = View.INVISIBLE
            c.commentBodyDeleted.visibility = View.VISIBLE
            c.commentReactionContainer.visibility = View.GONE
            c.commentOptionsContainer.visibility = View.GONE
            c.commentReply.visibility = View.GONE
        } else {
            c.commentBody.visibility = View.VISIBLE
            c.commentBodyDeleted.visibility = View.GONE
            c.commentReactionContainer.visibility = View.VISIBLE
            c.commentOptionsContainer.visibility = View.VISIBLE

            // Makes link spans and hashtag spans clickable and sends them to the delegate.
            // Hashtags are also colored. For markdown links, groups 1 and 2 of the match build the
            // TransformedMatch, and "!!" throws if either group did not match. Those spans get a
            // medium typeface on Lollipop and later. The default link color and underline are
            // turned off.
            CustomLinkify.with(CustomPatterns.HRNT_LINK_PATTERN, { url -> commentLoadingDelegate.onHornetLinkClicked(url) })
                    .andWith(CustomPatterns.HASHTAG_PATTERN,
                            { url -> commentLoadingDelegate.onHashtagClicked(url) }) { _, start, end, text, _ ->
                        text.setSpan(ForegroundColorSpan(c.itemView.context.resources.getColor(R.color.hornet_orange)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                    .andWith(CustomPatterns.MARKDOWN_URLS_PATTERN,
                            { url -> commentLoadingDelegate.onHornetLinkClicked(url) },
                            matchTransformation = { CustomLinkify.TransformedMatch(it.group(1)!!, it.group(2)!!) }) { _, start, end, text, _ ->
                        text.setSpan(TypefaceSpan(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) "sans-serif-medium" else "sans-serif"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    .useLinkColourForMatches(false)
                    .useUnderlineForMatches(false)
                    .useLinkColourForMatches(false)
                    .useUnderlineForMatches(false)
                    .into(c.commentBody)

            c.commentReply.visibility = View.VISIBLE
            c.commentReply.setOnClickListener { commentLoadingDelegate.onReplyClicked(comment) }
        }
        val relativeTime: CharSequence
        // Uses the edit time, not the creation time. If the comment is less than 45,000 ms old,
        // for example 30 s, it shows the "just now" string. Otherwise DateUtils builds text
        // relative to now with no minimum resolution, such as "2 minutes ago".
        relativeTime = if (System.currentTimeMillis() - comment.editedOnDate.toInstant().toEpochMilli() < 45_000) {
            resources.getString(R.string.comment_just_now)
        } else {
            DateUtils.getRelativeTimeSpanString(comment.editedOnDate.toInstant().toEpochMilli(),
                    System.currentTimeMillis(), 0L).toString()
        }
        if (comment.isEdited) {
            // The relative time is placed into the "edited" format string, so edited comments show
            // both.
            c.postedTime.text = resources.getString(R.string.comment_edited, relativeTime)
        } else {
            c.postedTime.text = relativeTime
        }

        // The container is enabled again on every bind, because a recycled holder may still be
        // disabled from a click on an earlier comment.
        c.commentReactionContainer.isEnabled = true
        if (comment.isLikedByMe) {
            c.commentIsLiked.visibility = View.VISIBLE
            c.commentLike.visibility = View.GONE
            // Each click sends the opposite of the current liked state, and disables the container
            // until the row is bound again.
            c.commentReactionContainer.setOnClickListener {
                c.commentReactionContainer.isEnabled = false
                commentLoadingDelegate.onReactionClicked(comment.id, false)
            }
        } else {
            c.commentIsLiked.visibility = View.GONE
            c.commentLike.visibility = View.VISIBLE
            c.commentReactionContainer.setOnClickListener {
                c.commentReactionContainer.isEnabled = false
                commentLoadingDelegate.onReactionClicked(comment.id, true)
            }
        }
        c.commentOptions.visibility = View.VISIBLE
        c.commentOptionsContainer.setOnClickListener { view ->
            val popup = PopupMenu(c.itemView.context, view)
            // Menu choice: the user's own comment comes first. Otherwise, if the delegate's isOwn
            // is set, the others-comment menu for the user's own activity is used, and in every
            // other case the plain others-comment menu.
            popup.inflate(when {
                comment.isOwnedByMe -> R.menu.menu_own_comment
                commentLoadingDelegate.isOwn -> R.menu.menu_others_comment_own_activity
                else -> R.menu.menu_others_comment
            })
            // Returns true only for the three ids handled here. Any other item returns false, so
            // the click is not marked as handled.
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.menu_delete_own_comment -> {
                        commentLoadingDelegate.onDeleteOwnCommentClicked(comment.id)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_edit_own_comment -> {
                        commentLoadingDelegate.onEditOwnCommentClicked(comment.id)
                        return@setOnMenuItemClickListener true
                    }
                    R.id.menu_report_activity -> {
                        commentLoadingDelegate.onReportCommentClicked(comment.id)
                        return@setOnMenuItemClickListener true
                    }
                    else -> return@setOnMenuItemClickListener false
                }
            }
            popup.show()
        }
    }

    private fun setLikedDisplay(c: CommentItem, liked: Boolean) {
        if (liked) {
            c.commentLike.visibility = View.GONE
            c.commentIsLiked.visibility = View.VISIBLE
        } else {
            c.commentLike.visibility = View.VISIBLE
            c.commentIsLiked.visibility = View.GONE
        }
    }

}
