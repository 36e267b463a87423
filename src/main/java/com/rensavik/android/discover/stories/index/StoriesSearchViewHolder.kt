/*
 * View holder for the stories search row, exposing its spinner. It is marked non-recyclable at
 * construction, so the RecyclerView never reuses it for another row.
 */
package com.rensavik.android.discover.stories.index

import android.view.View
import android.widget.Spinner

import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

class StoriesSearchViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {

    val spinner: Spinner = itemView.findViewById(R.id.storiesSearchSpinner)

    init {
        setIsRecyclable(false)
    }

}
