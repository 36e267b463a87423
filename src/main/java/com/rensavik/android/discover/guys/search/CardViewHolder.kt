/*
 * Holds the views of one search-criterion card: a title, a view-all button and a list of member
 * heads. Each is looked up once by id when the holder is created.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R

class CardViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView) {
    val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    val viewAllButton: View = itemView.findViewById<Button>(R.id.viewAllButton)
    val memberHeadsRecyclerView: RecyclerView = itemView.findViewById(R.id.memberHeadsRecyclerView)
}
