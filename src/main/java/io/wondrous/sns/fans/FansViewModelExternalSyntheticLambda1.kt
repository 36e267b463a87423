/*
 * Maps one input value to one result, with the branch chosen by classId when the instance is
 * built. Each branch casts its argument to the type it expects and then reads a field, wraps the
 * value, or rebuilds a collection. A given classId always runs the same branch, so each instance
 * behaves as one fixed function. It can be handed to FansViewModelExternalSyntheticLambda2, which
 * casts the result to the type its own caller needs.
 */
package io.wondrous.sns.fans

import android.util.Pair
import com.maticoo.sdk.video.exo.vExternalSyntheticLambda4
import com.meetme.utils.rxjava.trueOrEmpty
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.model.DiamondsRecord
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SearchVideoItem
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import io.wondrous.sns.feed2.model.UserFeedItem
import io.wondrous.sns.feed2.model.UserVideoFeedItem
import sns.option.Option
import sns.option.toOption

/** Shared single-argument lambda; [classId] selects which body runs. */
class FansViewModelExternalSyntheticLambda1(@JvmField val classId: Int) : Function1<Any, Any?> {

    /**
     * Any argument of the wrong type makes its cast throw ClassCastException instead of producing
     * null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any): Any? {
        return when (classId) {
            // Cases 0 and 10 do the same thing: they wrap an Android Pair in a LiveDataEvent.
            0 -> LiveDataEvent(p0 as Pair<*, *>)
            1 -> {
                val config = p0 as EconomyConfig
                // The gifts flag is passed first and the cashout flag second, matching the
                // constructor's parameter order.
                FansTabViewModel.ShowDiamondsInfo(config.isGiftsEnabled, config.isCashoutEnabled)
            }
            2 -> (p0 as FansTabOptionalBroadcastModel).toOption()
            3 -> vExternalSyntheticLambda4.m(p0 as Option<*>, "it")
            // get() is called without a presence check, so this case expects an Option that holds
            // a value, and it casts that value to FansTabOptionalBroadcastModel.
            4 -> (p0 as Option<*>).get() as FansTabOptionalBroadcastModel
            // Cases 5 and 6 both return the same score field.
            5 -> (p0 as DiamondsRecord).score
            6 -> (p0 as DiamondsRecord).score
            7 -> (p0 as LeaderboardConfig).isLocationDisplayEnabled
            8 -> (p0 as SnsLeaderboardPaginatedCollection).items
            9 -> (p0 as SnsVideo).toOption()
            10 -> LiveDataEvent(p0 as Pair<*, *>)
            11 -> trueOrEmpty((p0 as LeaderboardConfig).previousWeekTopEnabled)
            12 -> (p0 as PushNotificationsConfig).favoritesConfig.takeoverScreenCopyVersion
            // Cases 13, 15 to 18, 20 to 23 and 27 all return guestsInFeedEnabled.
            13 -> (p0 as LiveConfig).guestsInFeedEnabled
            14 -> (p0 as LiveConfig).feedTabOrder
            15 -> (p0 as LiveConfig).guestsInFeedEnabled
            16 -> (p0 as LiveConfig).guestsInFeedEnabled
            17 -> (p0 as LiveConfig).guestsInFeedEnabled
            18 -> (p0 as LiveConfig).guestsInFeedEnabled
            19 -> {
                // The element type is not checked at runtime, so a wrong element fails only when
                // map reads it. Each item becomes a UserVideoFeedItem built from its video and
                // metadata, and the score is kept. For example, 3 items with score 10 give 3 feed
                // items with score 10.
                val collection = p0 as ScoredCollection<VideoItem>
                ScoredCollection(collection.items.map { UserVideoFeedItem(it.video, it.metadata) }, collection.score)
            }
            20 -> (p0 as LiveConfig).guestsInFeedEnabled
            21 -> (p0 as LiveConfig).guestsInFeedEnabled
            22 -> (p0 as LiveConfig).guestsInFeedEnabled
            23 -> (p0 as LiveConfig).guestsInFeedEnabled
            24 -> (p0 as LiveConfig).maxToShowFavoriteSuggestion
            25 -> {
                val collection = p0 as ScoredCollection<VideoItem>
                ScoredCollection(collection.items.map { UserVideoFeedItem(it.video, it.metadata) }, collection.score)
            }
            26 -> (p0 as LiveConfig).trendingSpotlightMarqueeConfig
            27 -> (p0 as LiveConfig).guestsInFeedEnabled
            28 -> {
                val collection = p0 as ScoredCollection<SearchVideoItem>
                // Items without a live video are shown as plain broadcaster entries
                val list = collection.items.map { item ->
                    val video = item.video
                    // Typing the value as LiveFeedItem lets both kinds share one list. For
                    // example, an item with a video followed by one with a null video gives
                    // [UserVideoFeedItem, UserFeedItem].
                    val feedItem: LiveFeedItem = if (video != null) {
                        UserVideoFeedItem(video, item.metadata)
                    } else {
                        UserFeedItem(item.broadcaster, item.metadata)
                    }
                    feedItem
                }
                ScoredCollection(list, collection.score)
            }
            else -> {
                // Any classId not listed above, including negative values and values above 28,
                // lands here and gets the same conversion as cases 19 and 25.
                val collection = p0 as ScoredCollection<VideoItem>
                ScoredCollection(collection.items.map { UserVideoFeedItem(it.video, it.metadata) }, collection.score)
            }
        }
    }
}
