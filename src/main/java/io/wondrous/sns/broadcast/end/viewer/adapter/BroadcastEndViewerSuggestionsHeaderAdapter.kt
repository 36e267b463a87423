/*
 * Header row above the suggestions list, inflated from a fixed layout and given a span size of 3
 * grid columns.
 */
package io.wondrous.sns.broadcast.end.viewer.adapter

import android.view.View
import com.meetme.util.android.recyclerview.merge.RecyclerViewAdapter2
import sns.core.R

internal class BroadcastEndViewerSuggestionsHeaderAdapter : RecyclerViewAdapter2<View>(R.layout.sns_broadcast_end_viewer_suggestion_header_item) {

    override fun getSpanSize(position: Int): Int = 3

}
