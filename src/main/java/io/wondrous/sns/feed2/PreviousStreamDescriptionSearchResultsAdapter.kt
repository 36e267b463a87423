/*
 * Shows previous stream descriptions as a tappable list. Each row binds its item's text, and a tap
 * passes that same string to the click listener.
 */
package io.wondrous.sns.feed2

import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selvetor.widget.adapter.ArrayListRecyclerAdapter

import io.wondrous.sns.util.extensions.inflate

import sns.core.R

class PreviousStreamDescriptionSearchResultsAdapter(val clickListener: (String) -> Unit) : ArrayListRecyclerAdapter<RecyclerView.ViewHolder, Any>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PreviousStreamDescriptionSearchResultsAdapter.ViewHolder)
            .apply {
                // Items are stored as Any, so a non-String item throws ClassCastException here and
                // in the click handler.
                val description = mItems[position] as String
                descriptionView.text = description
            }
    }

    /**
     * Declared inner so the holder can read the adapter's mItems and clickListener.
     */
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        parent.inflate(R.layout.sns_previous_stream_description_search_result_item)
    ) {
        val descriptionView: TextView = itemView.findViewById((R.id.sns_previous_stream_description_search_title))

        init {
            itemView.setOnClickListener {
                // The position is read at tap time because the row may have moved since binding;
                // NO_POSITION means it has left the adapter.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) clickListener.invoke(mItems[position] as String)
            }
        }
    }
}
