/*
 * Holds many unrelated two-argument bodies in one Function2, and each instance runs only the body
 * picked by its index. The bodies pair values, merge maps or lists, derive flags and compare
 * languages. Arguments arrive as Any and each branch casts them to the types it expects, so
 * pairing an index with the wrong argument types fails with ClassCastException when invoked. Calls
 * share no state; index 17 only changes the AtomicBoolean it is given. Any index outside 0 to 26
 * returns the second argument unchanged.
 */
package io.wondrous.sns.fans

import io.wondrous.sns.data.SingleSelectItems
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.ReactionGiftConfig
import io.wondrous.sns.data.inventory.TmgInventoryRepository
import io.wondrous.sns.data.model.ImageId
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.TmgUserId
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.paging.RxPageAccumulationUseCase
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.main.LeaderboardMainViewModel
import io.wondrous.sns.levels.info.LevelInfoConfigData
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.nextdate.marquee.NextDateTab
import io.wondrous.sns.util.Language
import java.util.concurrent.atomic.AtomicBoolean
import sns.option.Option

// Shared two-argument lambda; `index` selects which body runs.
class FansViewModelSyntheticLambda(
    val index: Int,
) : Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (index) {
            // Pairs the user details with the broadcast held by the optional broadcast model;
            // index 11 builds the same pair with a String first.
            0 -> android.util.Pair.create(p1 as SnsUserDetails, (p2 as FansOptionalBroadcastModel).broadcast)
            1 -> TmgInventoryRepository.combineMaps(p1 as Map<*, *>, p2 as Map<*, *>)
            2 -> ImageId.combine(p1 as String, p2 as String)
            3 -> TmgUserId.combine(p1 as String, p2 as String)
            4 -> RxPageAccumulationUseCase.accumulate(p1 as List<*>, p2 as List<*>)
            5 -> (p1 as ReactionGiftConfig) to (p2 as GiftSource)
            6 -> {
                val config = (p1 as ReactionGiftConfig)
                val state = (p2 as ReactionGiftsPanelViewModel.State)
                // Outside a battle only the live flag counts; in a battle the battle flag and
                // visibleForBattleState must both be true, so enabled-in-battles with a hidden
                // battle state gives false.
                when (state.battlerType) {
                    ReactionGiftsPanelViewModel.BattlerType.NONE -> config.minimizeEnabledInLive
                    else -> config.minimizeEnabledInBattles && state.visibleForBattleState
                }
            }
            7 -> {
                // Finds the current video's side by matching its objectId against each streamer's
                // broadcastId; a missing video, objectId or battle gives NONE, and if both sides
                // match, LEFT wins because it is checked first.
                val video = (p1 as Option<SnsVideo?>).orNull()?.objectId
                val battle = (p2 as Option<SnsBattle?>).orNull()
                if (video == null || battle == null) {
                    ReactionGiftsPanelViewModel.BattlerType.NONE
                } else {
                    when (video) {
                        battle.leftStreamer.broadcastId -> ReactionGiftsPanelViewModel.BattlerType.LEFT
                        battle.rightStreamer.broadcastId -> ReactionGiftsPanelViewModel.BattlerType.RIGHT
                        else -> ReactionGiftsPanelViewModel.BattlerType.NONE
                    }
                }
            }
            // Pairs the product with whether the Long reaches its purchase amount, inclusive: 100
            // against an amount of 100 gives true.
            8 -> (p1 as VideoGiftProduct) to
                ((p2 as Long) >= p1.purchaseValue.amount)
            // Adds the text's length to the running total, for example 3 and "abcd" give 7.
            9 -> (p1 as Int) + (p2 as CharSequence).length
            10 -> FansTabViewModel.InStreamLeaderboardInfo((p1 as LeaderboardConfig).isEnabledInStream, (p2 as EconomyConfig).isGiftsEnabled)
            11 -> android.util.Pair.create(p1 as String, (p2 as FansOptionalBroadcastModel).broadcast)
            // Indices 12 to 16 share this same pairing body.
            12 -> (p1 as Boolean) to (p2 as SnsSearchFilters)
            13 -> (p1 as Boolean) to (p2 as SnsSearchFilters)
            14 -> (p1 as Boolean) to (p2 as SnsSearchFilters)
            15 -> (p1 as Boolean) to (p2 as SnsSearchFilters)
            16 -> (p1 as Boolean) to (p2 as SnsSearchFilters)
            17 -> {
                // Only a false second argument clears the flag; true leaves it as it was, and the
                // result is always Unit.
                if (!(p2 as Boolean)) {
                    (p1 as AtomicBoolean).set(false)
                }
                Unit
            }
            // Equal only when the item lists are equal, whatever else the two objects hold.
            18 -> (p1 as SingleSelectItems).items == (p2 as SingleSelectItems).items
            19 -> {
                val spinner = (p1 as Option<LeaderboardSpinnerItem?>)
                val items = (p2 as List<*>)
                // True only for a non-empty list with Global selected; an empty Option gives null,
                // which is not Global.
                !items.isEmpty() && spinner.orNull() is LeaderboardSpinnerItem.Global
            }
            20 -> {
                val cardItem = (p1 as Option<LeaderboardItem.Item>)
                val spinnerItem = (p2 as Option<LeaderboardSpinnerItem>)
                // The card shows only when both options are defined; either one empty hides it.
                if (cardItem.isDefined && spinnerItem.isDefined) {
                    LeaderboardMainViewModel.LeaderCardState.Show(
                        cardItem.get(),
                        spinnerItem.get()
                    )
                } else {
                    LeaderboardMainViewModel.LeaderCardState.Hide
                }
            }
            21 -> {
                // contests first, then global
                val list2 = p2 as List<Any>
                val list1 = (p1 as List<Any>)
                // Builds a new list, so neither input list is changed.
                list2 + list1
            }
            22 -> LevelInfoConfigData(p1 as Boolean, p2 as Boolean)
            // first throws NoSuchElementException when no group matches the group of the user's
            // current level.
            23 -> (p2 as List<UserLevelGroup>).first { it.levelGroup == (p1 as UserLevel).currentLevel.group }.levelGroup
            // Orders languages by display name with String.compareTo, which is case-sensitive;
            // index 25 runs the same comparison.
            24 -> (p1 as Language).displayName.compareTo((p2 as Language).displayName)
            25 -> (p1 as Language).displayName.compareTo((p2 as Language).displayName)
            // Gives false for the leaderboards tab, or for the next-date feed tab when the marquee
            // tab is not NEXT_DATE, because && binds before ||; every other pair gives true.
            26 -> !(p1 == LiveFeedTab.LEADERBOARDS || p1 == LiveFeedTab.NEXT_DATE && p2 != NextDateTab.NEXT_DATE)
            27 -> p2
            28 -> p2
            else -> p2

        }
    }
}
