/*
 * Supplies the header row for a merged RecyclerView list. It inflates a single layout and forwards
 * taps on its see_all view to the clickListener passed in.
 */
package io.wondrous.sns.broadcast.end.viewer.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2

import sns.core.R

class BroadcastEndViewerTopGiftersHeaderAdapter(
    val clickListener: (Unit) -> Unit
) : RecyclerViewAdapter2<View>(R.layout.sns_broadcast_end_viewer_top_gifters_header_item) {

    override fun getSpanSize(position: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(layoutRes: Int, parent: ViewGroup): RecyclerViewAdapter2.ViewHolder<View> {
        return super.onCreateViewHolder(layoutRes, parent).apply {
            // The listener is attached once per created holder, not on each bind. Every tap passes
            // Unit to the callback.
            itemView.findViewById<TextView>(R.id.see_all).setOnClickListener {
                clickListener.invoke(Unit)
            }
        }
    }
}
