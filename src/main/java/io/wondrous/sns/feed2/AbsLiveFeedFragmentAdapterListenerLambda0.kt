/*
 * A Runnable posted from the feed adapter listener that calls openVideoItem on the fragment. Class
 * id 0 or 1 passes the snapshot unchanged; any other id first maps it with
 * mapDiscoverBattleItemsToDiscoverUserItems.
 */
package io.wondrous.sns.feed2

import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.mapDiscoverBattleItemsToDiscoverUserItems

class AbsLiveFeedFragmentAdapterListenerLambda0(
    private val receiver: AbsLiveFeedFragment<*, *>,
    private val item: LiveFeedItem,
    private val snapshot: List<LiveFeedItem>,
    private val classId: Int
) : Runnable {
    override fun run() {
        when (this.classId) {
            0 -> receiver.openVideoItem(item, snapshot)
            1 -> receiver.openVideoItem(item, snapshot)
            else -> {
                val list = snapshot.mapDiscoverBattleItemsToDiscoverUserItems()
                receiver.openVideoItem(item, list)
            }
        }
    }
}
