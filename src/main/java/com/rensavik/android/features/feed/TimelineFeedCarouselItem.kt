/*
 * View holder for a feed carousel row. By default it inflates the carousel activity layout against
 * the parent without attaching it, then finds its child views once at construction.
 */
package com.rensavik.android.features.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug
import com.rensavik.commons.base.HornetViewHolder

class TimelineFeedCarouselItem(
    parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context).inflate(
        R.layout.item_feed_carousel_activity_v8, parent, false
    )
) : HornetViewHolder(itemView) {
    @JvmField
    val titleView: TextView? = itemView.findViewById<View>(R.id.title) as? TextView
    @JvmField
    val viewAllTextView: TextView? = itemView.findViewById(R.id.viewAllTextView)
    @JvmField
    val membersView: View = itemView.findViewById(R.id.members)
    @JvmField
    val membersListView: ViewGroup = itemView.findViewById(R.id.members_list)

    init {
        debug("init")
    }
}
