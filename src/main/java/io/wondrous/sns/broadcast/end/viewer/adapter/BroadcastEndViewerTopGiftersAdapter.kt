/*
 * Shows the broadcast's top three gifters as one grid row. The adapter always reports one item,
 * and onBindViewHolder fills that row's three gifter views from topGifters. Each view gets a click
 * that passes its SnsVideoViewer to clickListener, an avatar or placeholder, a formatted first
 * name and a diamond count. Changes to topGifters are not announced by the adapter itself.
 */
package io.wondrous.sns.broadcast.end.viewer.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.layout.GridSpanSizeLookup
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.end.viewer.view.BroadcastEndViewerTopGifterView
import io.wondrous.sns.broadcast.end.viewer.view.BroadcastEndViewerTopGiftersView
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.util.extensions.inflate
import io.wondrous.sns.util.extensions.setVisible
import sns.common.ui.R

class BroadcastEndViewerTopGiftersAdapter(private val imageLoader: SnsImageLoader, private val clickListener: (SnsVideoViewer) -> Unit) : RecyclerView.Adapter<BroadcastEndViewerTopGiftersAdapter.TopGiftersViewHolder>(), GridSpanSizeLookup {

    /**
     * Read by index. Only entries 0 to 2 are shown, and with fewer than three entries nothing is
     * bound.
     */
    val topGifters = ArrayList<SnsVideoViewer>()

    /**
     * The single row takes three span units.
     */
    override fun getSpanSize(position: Int): Int {
        return 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopGiftersViewHolder {
        return TopGiftersViewHolder(parent)
    }

    override fun onBindViewHolder(holder: TopGiftersViewHolder, position: Int) {
        val topGiftersView = holder.topGiftersView
        // The top gifters are only shown once there are three of them
        if (topGifters.size >= 3) {
            // Entry i fills the i-th view of topGiftersViews, so list order sets display order.
            for (i in 0 until 3) {
                val gifterView: BroadcastEndViewerTopGifterView = topGiftersView.topGiftersViews[i]
                val topGifter = topGifters[i]
                // The lambda captures this entry, so each rebind replaces it with the current
                // gifter.
                gifterView.setOnClickListener { clickListener(topGifter) }
                val diamondsCountView = gifterView.diamondsCountView
                val photoView = gifterView.photoView
                val profilePicSquare = topGifter.userDetails.profilePicSquare
                // Null and empty URLs both get the round placeholder avatar.
                if (!profilePicSquare.isNullOrEmpty()) {
                    imageLoader.loadVideoProfileAvatar(profilePicSquare, photoView, gifterView.imageOptions)
                } else {
                    photoView.setImageResource(R.drawable.sns_empty_avatar_round)
                }
                gifterView.nameView.text = Profiles.formatFirstName(topGifter.userDetails.firstName)
                // A total of zero hides the count view.
                if (topGifter.totalDiamonds > 0) {
                    diamondsCountView.setVisible(true)
                    diamondsCountView.text = gifterView.numberFormatter.format(topGifter.totalDiamonds)
                } else {
                    diamondsCountView.setVisible(false)
                }
            }
        }
    }

    /**
     * Always one row, since all three gifters share one holder. With fewer than three gifters,
     * that row's views keep their layout defaults or any values bound earlier.
     */
    override fun getItemCount(): Int {
        return 1
    }

    class TopGiftersViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(parent.inflate(sns.core.R.layout.sns_broadcast_end_viewer_top_gifters_item)) {
        val topGiftersView: BroadcastEndViewerTopGiftersView = itemView.findViewById(sns.core.R.id.sns_broadcast_end_top_gifters)
    }

}
