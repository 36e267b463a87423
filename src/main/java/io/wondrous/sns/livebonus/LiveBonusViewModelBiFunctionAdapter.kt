/*
 * Adapts a two-argument Kotlin function to RxJava's BiFunction so it can serve as a combiner in
 * operators such as combineLatest or withLatestFrom. apply passes both inputs through unchanged
 * and casts the result to the type chosen by kind. The cast only checks and converts nothing, so a
 * mismatched or null result throws inside apply, and RxJava delivers that throw as an error to the
 * chain.
 */
package io.wondrous.sns.livebonus

import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel
import io.wondrous.sns.levels.info.LevelInfoConfigData
import io.wondrous.sns.mysterywheel.GameGiftViewModel
import io.wondrous.sns.nextdate.util.NextDateRoadblock
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.polls.start.CatalogData
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper

/**
 * Exposes a two-argument function as an RxJava [BiFunction]; [kind] selects the expected result type.
 */
class LiveBonusViewModelBiFunctionAdapter(val function: (Any, Any) -> Any?, val kind: Int) : BiFunction<Any, Any, Any> {

    /**
     * Kinds 0, 6, 7, 8, 11 and 12 all check for Boolean and behave alike. Any kind outside 0 to
     * 28, negative ones included, falls to the last branch and expects a VideoGiftProduct.
     */
    override fun apply(first: Any, second: Any): Any = when (kind) {
        0 -> function(first, second) as Boolean
        1 -> function(first, second) as LeaderboardMainViewModel.LeaderCardState
        // Star-projected casts such as List<*> and Pair<*, *> check only the outer class, so
        // element types are never verified here.
        2 -> function(first, second) as List<*>
        3 -> function(first, second) as LevelInfoConfigData
        4 -> function(first, second) as LevelGroup
        5 -> function(first, second) as Pair<*, *>
        6 -> function(first, second) as Boolean
        7 -> function(first, second) as Boolean
        8 -> function(first, second) as Boolean
        9 -> function(first, second) as Pair<*, *>
        10 -> function(first, second) as Long
        11 -> function(first, second) as Boolean
        12 -> function(first, second) as Boolean
        13 -> function(first, second) as GameGiftViewModel.DoNotShowState
        14 -> function(first, second) as NextDateRoadblock
        15 -> function(first, second) as Pair<*, *>
        16 -> function(first, second) as Pair<*, *>
        17 -> function(first, second) as String
        18 -> function(first, second) as Pair<*, *>
        19 -> function(first, second) as Pair<*, *>
        20 -> function(first, second) as NextGuestState
        21 -> function(first, second) as NextGuestState
        22 -> function(first, second) as NextGuestJoinState
        23 -> function(first, second) as NextGuestJoinState
        24 -> function(first, second) as Pair<*, *>
        25 -> function(first, second) as CatalogData
        26 -> function(first, second) as ProfilePhotoTapDestinationHelper.PhotoTapDestination
        27 -> function(first, second) as List<*>
        28 -> function(first, second) as List<*>
        else -> function(first, second) as VideoGiftProduct
    }
}
