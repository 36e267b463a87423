/*
 * Holds a stories index header row and its header text view.
 */
package com.rensavik.android.discover.stories.index

import android.view.View
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

class StoriesHeaderViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {
    /**
     * Looked up once when the holder is built.
     */
    val header: TextView = itemView.findViewById(R.id.header)
}
