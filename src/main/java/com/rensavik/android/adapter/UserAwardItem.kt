/*
 * View holder for one award row: image, title and subtitle, plus like, liked-state and message
 * icons as ImageViews. All six are resolved once at construction, so each id must exist in the
 * inflated layout.
 */
package com.rensavik.android.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class UserAwardItem(itemView: View) : BaseViewHolder(itemView) {
    val awardImage: ImageView = itemView.findViewById(R.id.awardImage)
    val awardTitle: TextView = itemView.findViewById(R.id.awardTitle)
    val awardSubtitle: TextView = itemView.findViewById(R.id.awardSubtitle)
    val awardLike: ImageView = itemView.findViewById(R.id.awardLike)
    val awardIsLiked: ImageView = itemView.findViewById(R.id.awardIsLiked)
    val awardMessage: ImageView = itemView.findViewById(R.id.awardMessage)
}
