/*
 * View holder for the feed's loading row, holding the progress indicator plus the last-item and
 * empty last-item views, all found once at construction.
 */
package com.rensavik.android.adapter

import android.view.View
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder

class TimelineFeedLoadingItem(itemView: View) : BaseViewHolder(itemView) {
    val progressIndicatorView: View = itemView.findViewById(R.id.progressIndicatorView)
    val lastItemView: View = itemView.findViewById(R.id.last_item_view)
    val lastItemEmptyView: View = itemView.findViewById(R.id.last_item_empty_view)
}
