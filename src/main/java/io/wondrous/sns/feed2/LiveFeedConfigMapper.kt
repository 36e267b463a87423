/*
 * Maps config objects and shared state to the single values that live feed streams use, and
 * classId picks the field or rule for each instance. One instance can act as an RxJava predicate,
 * consumer, one-argument or three-argument function, or two-value change evaluator. Each entry
 * point casts its untyped input to the type its branch expects, so pairing a classId with the
 * wrong input fails with ClassCastException. Only the one-argument apply and evaluate branch on
 * classId; test and the three-argument apply act the same for every id.
 */
package io.wondrous.sns.feed2

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.config.VideoConfig
import io.wondrous.sns.data.config.VideoFeedConfig
import io.wondrous.sns.data.model.feed.LiveFeedAction
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.rx.Result
import java.util.ArrayList
import java.util.concurrent.TimeUnit

internal class LiveFeedConfigMapper(
    private val classId: Int
) : Predicate<Any>, Consumer<Any>, Function<Any, Any>, Function3<Any, Any, Any, Any>,
    CompositeLiveData.OnAnyChanged2<Any?, Any?, Any?> {

    /**
     * Casts to LiveConfig and returns the user-warning flag, whatever the classId.
     */
    override fun test(liveConfig: Any): Boolean = (liveConfig as LiveConfig).isUserWarningEnabled

    /**
     * Ignores the received value; every id except 2 clears the shared preview-disallowed flag on
     * LiveFeedTabsViewModel.
     */
    override fun accept(throwable: Any) {
        if (classId != 2) {
            LiveFeedTabsViewModel.previewTemporarilyDisallowed = false
        }
    }

    /**
     * Any id not listed below, that is 1, 2, 4, 5, 6, 10 or 26, falls through to the
     * favorites-management flag of a LiveConfig.
     */
    override fun apply(value: Any): Any = when (classId) {
        0 -> (value as LiveConfig).isDiscoverTopSpotDecorationEnabled
        3 -> (value as LiveConfig).forYouConfig
        // Ignores the input and returns the current shared preview-disallowed flag.
        7 -> LiveFeedTabsViewModel.previewTemporarilyDisallowed
        8 -> (value as LiveConfig).streamDescriptionConfig.enabled
        9 -> (value as VideoFeedConfig).streamerAgeEnabledForTabs
        11 -> (value as TopStreamerConfig).isEnabled
        12 -> (value as LiveConfig).topGifterConfig.isFeedCardBadgeEnabled
        13 -> (value as LiveConfig).forYouConfig.debugRecommendedPillEnabled
        14 -> (value as LiveConfig).feedCardDecorationStyle
        15 -> (value as BattlesConfig).battleTagInFeedEnabled
        16 -> (value as BattlesConfig).vsIconInFeedEnabled
        17 -> (value as NextDateConfig).decorateHotSectionItem
        18 -> (value as LiveConfig).isFeaturedDecorationEnabled
        19 -> (value as NextDateConfig).blindDateConfig.enabled
        20 -> (value as NextDateConfig).liveFeedConfig
        21 -> (value as VideoConfig).joinPresentationDelayMillis
        // A positive delay becomes a one-shot timer, so 500 gives a single tick after 500 ms; zero
        // or a negative delay gives an empty stream that completes at once.
        22 -> (value as Int).let { delay ->
            if (delay <= 0) Observable.empty<Long>()
            else Observable.timer(delay.toLong(), TimeUnit.MILLISECONDS)
        }
        23 -> (value as NextGuestConfig).feedDecorationEnabled
        24 -> (value as LiveConfig).discoverFollowingBadgeEnabledByCardType
        // Wraps the input, uncast, as a successful Result.
        25 -> Result.success(value)
        27 -> (value as LiveConfig).isFavoriteSuggestionsEnabled
        else -> (value as LiveConfig).favoritesManagementConfig.managementOnFavoritesTabEnabled
    }

    /**
     * Id 5 is true when either value is exactly true, so null counts as false. Id 10 reads a as a
     * tab list and b as a tab, and is true only when the list is non-empty and contains b. Other
     * ids read a as a suggested-users flag and return it on DISCOVER and DISCOVER_CATEGORY, or
     * true on any other tab; a null flag gives false on every tab.
     */
    override fun evaluate(a: Any?, b: Any?): Boolean = when (classId) {
        5 -> true == a || true == b
        10 -> (a as List<*>?)?.let { list ->
            list.isNotEmpty() && (b as LiveFeedTab?)?.let(list::contains) == true
        } == true
        else -> (a as Boolean?)?.let { hasSuggestedUsers ->
            if (b == LiveFeedTab.DISCOVER || b == LiveFeedTab.DISCOVER_CATEGORY) hasSuggestedUsers else true
        } == true
    }

    /**
     * Keeps SHOWS only when shows are on, SEARCH only when search is on, and LEADERBOARDS always,
     * in input order, and drops every other action. Example: [SEARCH, SHOWS, LEADERBOARDS] with
     * shows off and search on gives [SEARCH, LEADERBOARDS].
     */
    override fun apply(t1: Any, t2: Any, t3: Any): List<LiveFeedAction> {
        val livestreams = t1 as List<LiveFeedAction>
        val showsEnabled = t2 as Boolean
        val searchEnabled = t3 as Boolean
        val result: MutableList<LiveFeedAction> = ArrayList()
        for (action in livestreams) {
            if (action == LiveFeedAction.SHOWS && showsEnabled) {
                result.add(action)
            }
            if (action == LiveFeedAction.SEARCH && searchEnabled) {
                result.add(action)
            }
            if (action == LiveFeedAction.LEADERBOARDS) {
                result.add(action)
            }
        }

        return result
    }
}
