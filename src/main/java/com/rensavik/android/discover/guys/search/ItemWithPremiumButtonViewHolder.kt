/*
 * View holder for a criterion row with a text label and a divider, both looked up once at
 * construction.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

class ItemWithPremiumButtonViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView) {
    val itemTextView = itemView.findViewById<TextView>(R.id.searchItemWithPremiumButtonText)
    val itemDividerView = itemView.findViewById<View>(R.id.searchItemWithPremiumButtonDivider)
}
