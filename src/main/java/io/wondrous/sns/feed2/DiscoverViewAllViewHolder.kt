/*
 * Forwards a click anywhere on the item view to the listener's view-all callback, together with
 * the tracker.
 */
package io.wondrous.sns.feed2

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.wondrous.sns.feed2.discover.DiscoverCategoryArgs
import io.wondrous.sns.tracker.SnsTracker

class DiscoverViewAllViewHolder(
    view: View,
    discoverLiveFeedListener: DiscoverLiveFeedListener,
    var discoverCategoryArgs: DiscoverCategoryArgs,
    tracker: SnsTracker
) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener {
            // The property is read when the click happens, so reassigning it on rebind changes the
            // args that are sent.
            discoverLiveFeedListener.onViewAllClicked(
                this.discoverCategoryArgs,
                tracker
            )
        }
    }

}
