/*
 * View holder for a feed carousel row that resolves its title, count, recent container and member
 * views once when built. membersListView is typed as a ViewGroup, so child views can be added to
 * it.
 */
package com.rensavik.android.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class TimelineFeedCarouselItem(itemView: View) : BaseViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.title)
    val countView: TextView = itemView.findViewById(R.id.count)
    val recentContainer: View = itemView.findViewById(R.id.recent_container)
    val membersView: View = itemView.findViewById(R.id.members)
    val membersListView: ViewGroup = itemView.findViewById(R.id.members_list)
}
