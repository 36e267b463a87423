/*
 * View holder for a feed CTA item that finds its title, image, button and background views once,
 * at construction. A layout missing any of these ids makes construction throw.
 */
package com.rensavik.android.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class TimelineFeedCTACustomItem(itemView: View) : BaseViewHolder(itemView) {
    val title: TextView = itemView.findViewById(R.id.title)
    val image: ImageView = itemView.findViewById(R.id.image)
    val button: Button = itemView.findViewById(R.id.button)
    val background: View = itemView.findViewById(R.id.background)
}
