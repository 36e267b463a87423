package io.wondrous.sns.livepreview.feed

import androidx.recyclerview.widget.RecyclerView

/**
 * Starts the live preview of a feed item once a list settles; [enabled] switches it on and off.
 * The scroll listener is what the list registers to be told when scrolling stops.
 */
internal interface LivePreviewAutoLoadHelper {

    var enabled: Boolean

    fun getDiscoverScrollListener(): RecyclerView.OnScrollListener
}
