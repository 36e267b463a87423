/*
 * Chooses and caches a decoration strategy for a feed item. createFeedStrategy turns the enabled
 * flags and the stream's metadata into an integer key, testing conditions in a fixed priority
 * order. It then returns the cached strategy for that key, building it from the stored context on
 * first use, so items of the same kind share one strategy instance.
 */
package io.wondrous.sns.ui.decorations

import android.content.Context
import androidx.collection.ArrayMap
import io.wondrous.sns.data.model.VideoMetadata

/**
 * Maintains instance of proper [DrawDecorationStrategy] mainly in [RecyclerView]'s
 * [androidx.recyclerview.widget.RecyclerView.ItemDecoration.onDraw] or
 * [androidx.recyclerview.widget.RecyclerView.ItemDecoration.onDrawOver] methods.
 */
class DrawDecorationStrategyFactory(val context: Context) {

    /**
     * Entries are never removed here, so it holds at most eight, one per key.
     */
    val strategiesMap = ArrayMap<Int, DrawDecorationStrategy>()

    /**
     * Allows us to choose proper implementation of [DrawDecorationStrategy]
     * draw frame and label for passed live stream.
     */
    fun createFeedStrategy(enabledItemDecorations: EnabledItemDecorations, metadata: VideoMetadata): DrawDecorationStrategy =
        with(enabledItemDecorations) {
            val guestVideoMetadata = metadata.guestVideoMetadata
            val isTrendingContestLeader = metadata.isTrendingContestLeader

            // First match wins: a trending contest leader gets no decoration even with other modes
            // active, and a stream that is both featured and a battle, with both flags on, gets
            // key 7, never 8.
            val key = when {
                isTrendingContestLeader -> NO_DECORATION_TOKEN
                isFeaturedEnabled && metadata.isFeaturedModeActivated -> FEATURED_AND_ACTIVATED_TOKEN
                isBlindDateEnabled && metadata.isBlindDateModeActivated -> BLIND_DATE_AND_ACTIVATED_TOKEN
                isNextDateEnabled && metadata.isNextDateGame -> NEXT_DATE_AND_ACTIVATED_TOKEN
                isNextGuestEnabled && metadata.isNextGuest -> NEXT_GUEST_AND_ACTIVATED_TOKEN
                isBattlesEnabled && metadata.isBattle -> BATTLES_AND_ACTIVATED_TOKEN
                isGuestEnabled && guestVideoMetadata != null -> when {
                    // Two or more guests pick the multi-guest frame; one or zero pick the
                    // single-guest frame.
                    guestVideoMetadata.totalGuests > 1 -> GUEST_MULTI_STREAM_AND_ACTIVATED_TOKEN
                    else -> GUEST_SINGLE_STREAM_AND_ACTIVATED_TOKEN
                }
                else -> NO_DECORATION_TOKEN
            }

            // Builds a strategy only on a key's first request; key 0 falls to the else branch and
            // gets NoDecorStrategy.
            strategiesMap.getOrPut(key) {
                when (key) {
                    FEATURED_AND_ACTIVATED_TOKEN -> FeaturedFrameDrawStrategy(context)
                    BATTLES_AND_ACTIVATED_TOKEN -> BattlesFrameDrawStrategy(context)
                    BLIND_DATE_AND_ACTIVATED_TOKEN -> BlindDateFrameDrawStrategy(context)
                    NEXT_DATE_AND_ACTIVATED_TOKEN -> NextDateFrameDrawStrategy(context)
                    NEXT_GUEST_AND_ACTIVATED_TOKEN -> NextGuestFrameDrawStrategy(context)
                    GUEST_SINGLE_STREAM_AND_ACTIVATED_TOKEN -> GuestFrameDrawStrategy(context)
                    GUEST_MULTI_STREAM_AND_ACTIVATED_TOKEN -> MultiGuestFrameDrawStrategy(context)
                    else -> NoDecorStrategy()
                }
            }
        }

    /**
     * Values serve only as map keys and branch labels, so they just need to be distinct.
     */
    companion object {
        private const val NO_DECORATION_TOKEN = 0
        private const val BLIND_DATE_AND_ACTIVATED_TOKEN = 2
        private const val NEXT_DATE_AND_ACTIVATED_TOKEN = 3
        private const val FEATURED_AND_ACTIVATED_TOKEN = 7
        private const val BATTLES_AND_ACTIVATED_TOKEN = 8
        private const val NEXT_GUEST_AND_ACTIVATED_TOKEN = 9
        private const val GUEST_SINGLE_STREAM_AND_ACTIVATED_TOKEN = 11
        private const val GUEST_MULTI_STREAM_AND_ACTIVATED_TOKEN = 12
    }
}
