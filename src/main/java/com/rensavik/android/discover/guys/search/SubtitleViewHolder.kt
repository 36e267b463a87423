/*
 * Looks up subtitleTextView once at construction; the assignment throws if the layout lacks that
 * id.
 */
package com.rensavik.android.discover.guys.search

import android.view.View
import android.widget.TextView

import com.rensavik.android.R

class SubtitleViewHolder(itemView: View) : SearchGuysCriterionViewHolder(itemView) {

    val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
}
