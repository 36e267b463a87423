/*
 * Routes values from the marquee view model. A one-shot event carrying broadcast params opens that
 * broadcast, and an already-handled event does nothing. A list replaces the adapter's tiles and
 * activates the more tile only when nonempty, so five placeholders show it.
 */
package io.wondrous.sns.marquee

import androidx.lifecycle.Observer
import io.wondrous.sns.broadcast.nav.LiveBroadcastParams
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.VideoItem

class LiveMarqueeObserver(private val fragment: LiveMarqueeFragment) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(o: Any?) {
        when (o) {
            is LiveDataEvent<*> -> {
                val params = o.contentIfNotHandled as LiveBroadcastParams?
                if (params != null) {
                    fragment.mLiveBroadcastNavigator.navigateToBroadcast(fragment.requireContext(), params)
                }
            }
            is List<*> -> {
                fragment.mVideosAdapter!!.setItems(o as List<VideoItem>)
                fragment.mMergeAdapter!!.setActive(fragment.mMoreTile!!, !o.isEmpty())
            }
        }
    }
}
