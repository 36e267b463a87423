/*
 * A single click handler shared by marquee fragments and tile holders, which branches on the
 * target's type. The live fragment opens the broadcast browser, and the nearby fragment opens its
 * nearby tab. A tile holder forwards its item to its listener when both exist.
 */
package io.wondrous.sns.marquee

import android.view.View
import io.wondrous.sns.data.model.feed.LiveFeedTab

class MarqueeClickListener(private val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (target) {
            is LiveMarqueeFragment -> target.mNavigator!!.navigateToBrowseBroadcasts()
            is LiveMarqueeVideoTileHolder -> {
                val item = target.mItem
                if (item != null) {
                    target.mListener?.onMarqueeTileClick(item)
                }
            }
            is NearbyMarqueeFragment -> target.mNavigator?.navigateToBrowseBroadcastsTab(LiveFeedTab.NEARBY)
            else -> {
                // Any other target must be this holder type, or the cast throws.
                val holder = target as NearbyMarqueeVideoTileHolder
                val item = holder.mItem
                if (item != null) {
                    holder.mListener?.onMarqueeTileClick(item)
                }
            }
        }
    }
}
