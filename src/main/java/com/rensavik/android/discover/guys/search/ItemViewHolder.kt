/*
 * View holder for a plain text criterion row, holding its one TextView.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.TextView
import com.rensavik.android.R

class ItemViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView) {

    val itemTextView = itemView.findViewById<TextView>(R.id.searchItemText)
}
