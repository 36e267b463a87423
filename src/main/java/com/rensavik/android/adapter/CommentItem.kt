/*
 * Holds the views of one comment row. They are looked up by id once, when the holder is built, so
 * binding code reads fields instead of searching the layout each time.
 */
package com.rensavik.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import org.threeten.bp.ZonedDateTime

class CommentItem(itemView: View) : BaseViewHolder(itemView) {
    val memberThumbnail: ImageView = itemView.findViewById(R.id.memberThumbnail)
    val memberName: TextView = itemView.findViewById(R.id.memberName)
    val postedTime: TextView = itemView.findViewById(R.id.postedTime)
    val commentBody: TextView = itemView.findViewById(R.id.commentBody)
    val commentBodyDeleted: TextView = itemView.findViewById(R.id.commentBodyDeleted)
    val commentLike: ImageView = itemView.findViewById(R.id.commentLike)
    val commentIsLiked: ImageView = itemView.findViewById(R.id.commentIsLiked)
    /**
     * The field name differs from the layout id; this view is looked up as commentLikeContainer.
     */
    val commentReactionContainer: View = itemView.findViewById(R.id.commentLikeContainer)
    val commentOptions: ImageView = itemView.findViewById(R.id.commentOptions)
    val commentOptionsContainer: View = itemView.findViewById(R.id.commentOptionsContainer)
    val commentReply: View = itemView.findViewById(R.id.commentReply)
    /**
     * Starts as null and is row state, not a view. When the holder is reused for another comment
     * it keeps its old value unless binding code assigns a new one.
     */
    var createdAt: ZonedDateTime? = null
}
