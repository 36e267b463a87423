/*
 * Turns three input values into one combined result for a view-model stream. The integer passed at
 * construction picks one branch of a single when expression. Each branch casts its three arguments
 * to the types it expects, so a caller must pass values in that branch's order and types, or the
 * cast throws ClassCastException. Most branches only pack values into a Pair, Triple or small
 * model. A few derive a result: join-message choice, battler side, default leaderboard selection
 * and level-group progress. Any id outside 0 to 28 falls to the final branch, which inspects a
 * RecyclerView.
 */
package io.wondrous.sns.chat

import android.graphics.Point
import android.graphics.RectF
import androidx.recyclerview.widget.RecyclerView
import io.wondrous.sns.BouncerJoinChatMessage
import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.api.tmg.payments.model.TmgProductResponse
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.battles.start.BattleOpponentsAdapterArgs
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.data.BroadcasterInfoDecoration
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingContent
import io.wondrous.sns.challenges.onboarding.data.ChallengesOnboardingStep
import io.wondrous.sns.data.SingleSelectItems
import io.wondrous.sns.data.TmgPaymentsRepository
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.JoinNotificationsConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.config.TrendingSpotlightMarqueeConfig
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.feed.SnsSearchFilters
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.data.model.levels.LevelGroup
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.LeaderboardSpinnerItem
import io.wondrous.sns.leaderboard.fragment.adapter.LeaderboardAdapterParams
import io.wondrous.sns.levels.progress.UserLevelGroup
import io.wondrous.sns.levels.progress.UserLevelRewardItem
import io.wondrous.sns.liveonboarding.viewer.cooldown.ViewerOnboardingState
import io.wondrous.sns.livepreview.feed.LivePreviewFeedItem
import io.wondrous.sns.rewards.AdState
import sns.challenges.R
import sns.option.Option
import sns.option.toOption

/**
 * Shared three-argument combiner for several view models; [classId] selects which combination is applied.
 */
@Suppress("INACCESSIBLE_TYPE")
class `ChatViewModelKt$$ExternalSyntheticLambda42`(@JvmField val classId: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * No state is kept between calls, so the result depends only on classId and the three
     * arguments. The result type differs per branch (Option, Pair, Triple, Boolean, a model or a
     * List), so each caller must cast it back to the type its branch produces.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        return when (classId) {
            // Builds the chat line shown when a viewer joins, wrapped in an Option so that a
            // suppressed join is represented without a message object.
            0 -> {
                val joinMessage = first as ChatViewModelKt.ViewerJoinMessage
                val notificationsConfig = second as JoinNotificationsConfig
                val isSubscriberDecorationEnabled = third as Boolean

                val chatMessage = joinMessage.chatMessage
                val participant = chatMessage.participant
                val chatMessageOptions = joinMessage.chatMessageOptions
                val messageText = joinMessage.messageText
                val topGifterEnabled = notificationsConfig.topGifterEnabled

                // Order matters here. A top gifter gets a JoinChatMessage whatever the config
                // flags say. A bouncer gets the bouncer variant only when bouncerEnabled is set.
                // Everyone else falls to viewerEnabled, including a bouncer whose bouncerEnabled
                // is false. Example: a bouncer with bouncerEnabled=false and viewerEnabled=true
                // gets a plain JoinChatMessage; with viewerEnabled also false, the else branch
                // yields null.
                val message = when {
                    participant.hasBadgeType("topGifter") -> {
                        JoinChatMessage(
                            chatMessage,
                            chatMessageOptions,
                            messageText,
                            isSubscriberDecorationEnabled,
                            topGifterEnabled
                        )
                    }
                    participant.isBouncer && notificationsConfig.bouncerEnabled -> {
                        BouncerJoinChatMessage(
                            chatMessage,
                            chatMessageOptions,
                            messageText,
                            isSubscriberDecorationEnabled,
                            topGifterEnabled
                        )
                    }
                    notificationsConfig.viewerEnabled -> {
                        JoinChatMessage(
                            chatMessage,
                            chatMessageOptions,
                            messageText,
                            isSubscriberDecorationEnabled,
                            topGifterEnabled
                        )
                    }
                    else -> null
                }
                message.toOption()
            }
            // Pairs whether an automatic rematch should proceed with the configured delay. The
            // flag is true only while the rematch window is active and nearUserAccepted is false.
            // Example: window true, accepted false, delay 5000 gives (true, 5000).
            1 -> {
                val rematchWindowActive = first as Boolean
                val nearUserAccepted = second as Boolean
                val config = third as BattlesConfig

                (rematchWindowActive && !nearUserAccepted) to config.autoRematchDelayMillis
            }
            // The first argument is ignored. Both Options are unwrapped with orNull, so an empty
            // one becomes a null field in BattleEnd.
            2 -> {
                val battleOption = second as Option<SnsBattle>
                val winnerId = third as Option<String>
                BattleEnd(battleOption.orNull(), winnerId.orNull())
            }
            3 -> {
                val unit = first as Unit
                val option = second as Option<*>
                val state = third as BattlesOutgoingChallengeState

                // True only when the Option holds nothing and no outgoing challenge id is set. The
                // Unit argument serves only as a trigger.
                option.isEmpty() && state.outgoingChallengeId == null
            }
            // The Unit argument serves only as a trigger; the result pairs the skip flag with the
            // balance unchanged.
            4 -> {
                val unit = first as Unit
                val isConsumablesSkipEnabled = second as Boolean
                val balance = third as Int
                isConsumablesSkipEnabled to balance
            }
            5 -> {
                val users = first as List<*>
                val isSearchEnabled = second as Boolean
                val isStatusEnabled = third as Boolean
                // The user list passes through untouched, next to adapter args built from the
                // search and status flags.
                users to BattleOpponentsAdapterArgs(isSearchEnabled, isStatusEnabled)
            }
            6 -> {
                val unit = first as Unit
                val enabled = second as Boolean
                val filterOption = third as Option<*>
                enabled to filterOption
            }
            7 -> {
                val isViewer = first as Boolean
                val isSubscriber = second as Boolean
                val isHostAppVideoAdsEnabled = third as Boolean
                // True only for a viewer who is not a subscriber while host-app video ads are
                // enabled; flipping any one flag gives false.
                isViewer && !isSubscriber && isHostAppVideoAdsEnabled
            }
            8 -> {
                val isEligible = first as Boolean
                val state = second as AdState
                val timeout = third as Boolean
                Triple(isEligible, state, timeout)
            }
            9 -> {
                val enabled = first as Boolean
                val mode = second as BroadcastMode
                val isActive = third as Boolean
                // The decoration is marked on only when both enabled and isActive are true. Note
                // that mode comes second in the inputs but first in the constructor.
                BroadcasterInfoDecoration(mode, enabled && isActive)
            }
            10 -> {
                val complete = first as Boolean
                val ready = second as Boolean
                val enabled = (third as Boolean)
                // True only while onboarding is not complete and is both ready and enabled;
                // complete=true gives false whatever the other flags are.
                !complete && ready && enabled
            }
            11 -> {
                val anchor = first as RectF
                val visible = second as Boolean
                val step = third as ChallengesOnboardingStep

                // This when is exhaustive over the four onboarding steps and is used as a value,
                // so adding a step to the enum makes it fail to compile until a branch is added.
                when (step) {
                    // Both menu steps place the arrow at the anchor's center, truncated to whole
                    // pixels. An anchor from (10,20) to (31,41) has center (20.5,30.5) and gives
                    // Point(20,30). Only this first step sets isMenuHint.
                    ChallengesOnboardingStep.BROADCAST_MENU -> {
                        ChallengesOnboardingContent(
                            title = R.string.sns_challenges_new_feature_challenges,
                            subtitle = R.string.sns_challenges_lets_open_the_extras,
                            shouldShow = true,
                            forceShow = visible,
                            arrowHintPoint = Point(anchor.centerX().toInt(), anchor.centerY().toInt()),
                            isMenuHint = true
                        )
                    }
                    ChallengesOnboardingStep.OVERFLOW_MENU -> {
                        ChallengesOnboardingContent(
                            title = R.string.sns_challenges_menu,
                            subtitle = R.string.sns_challenges_open_your_challenges,
                            shouldShow = true,
                            forceShow = visible,
                            arrowHintPoint = Point(anchor.centerX().toInt(), anchor.centerY().toInt())
                        )
                    }
                    // The later steps set shouldShow false, hide the overlay and give no arrow
                    // point; visible still drives forceShow.
                    ChallengesOnboardingStep.CHALLENGE -> {
                        ChallengesOnboardingContent(
                            title = R.string.sns_challenges_win_prizes,
                            subtitle = R.string.sns_challenges_complete_the_challenge,
                            shouldShow = false,
                            forceShow = visible,
                            showOverlay = false
                        )
                    }
                    ChallengesOnboardingStep.ONBOARDING_CHALLENGE_CLAIMED -> {
                        ChallengesOnboardingContent(
                            title = R.string.sns_challenges_try_more_challenges,
                            subtitle = R.string.sns_challenges_will_refresh_often,
                            shouldShow = false,
                            forceShow = visible,
                            showOverlay = false
                        )
                    }
                }
            }
            12 -> {
                val tmgProductResponse = first as TmgProductResponse
                val userInventory = second as UserInventory
                val config = third as EconomyConfig
                // Merging the product with the user's inventory under the economy config is
                // delegated to the repository.
                TmgPaymentsRepository.productWithInventory(
                    tmgProductResponse = tmgProductResponse,
                    inventory = userInventory,
                    config = config
                )
            }
            13 -> {
                val videoGiftProduct = first as VideoGiftProduct
                val battle = second as Option<SnsBattle>
                val video = third as Option<SnsVideo>
                Triple(videoGiftProduct, battle, video)
            }
            14 -> {
                val unit = first as Unit
                val battle = second as Option<SnsBattle>
                val video = third as Option<SnsVideo>
                // The checks run in order. With no battle, the result is NONE wrapped in an
                // Option. With a battle but no video, the result is Option.None. Otherwise the
                // video's objectId is matched against each streamer's broadcastId. Example: an
                // objectId equal to rightStreamer.broadcastId gives RIGHT. A video belonging to
                // neither side gives Option.None, which is distinct from a wrapped NONE.
                when {
                    battle.isEmpty() -> ReactionGiftsPanelViewModel.BattlerType.NONE.toOption()
                    video.isDefined() -> {
                        val streamID = video.get().objectId
                        val battleData = battle.get()
                        when (streamID) {
                            battleData.leftStreamer.broadcastId -> {
                                ReactionGiftsPanelViewModel.BattlerType.LEFT.toOption()
                            }
                            battleData.rightStreamer.broadcastId -> {
                                ReactionGiftsPanelViewModel.BattlerType.RIGHT.toOption()
                            }
                            else -> {
                                Option.None
                            }
                        }
                    }
                    else -> Option.None
                }
            }
            15 -> {
                val enabledForState = first as Boolean
                val keyboardOpen = second as Boolean
                val isBroadcaster = third as Boolean
                // True only with the keyboard open, for a non-broadcaster, in a state where the
                // feature is enabled.
                enabledForState && !isBroadcaster && keyboardOpen
            }
            16 -> {
                val gifts = first as List<Nothing>
                val type = second as ReactionGiftsPanelViewModel.BattlerType
                val cooldown = third as Boolean
                // The constructor takes (type, cooldown, gifts), which is not the order the
                // arguments arrive in.
                ReactionGiftsPanelViewModel.State(type, cooldown, gifts)
            }
            17 -> {
                val reactionsEnabled = first as Boolean
                val minimizeEnabled = second as Boolean
                val saved = third as Boolean
                // Minimizing is allowed only when both reactions and minimize are enabled; the
                // saved flag passes through unchanged.
                ReactionGiftsPanelViewModel.MinimizeState(minimizeEnabled && reactionsEnabled, saved)
            }
            // Branches 18 to 21 only bundle their inputs into a Triple in argument order, so
            // downstream code can read them together.
            18 -> {
                val order = first as List<*>
                val filters = second as SnsSearchFilters
                val guestEnabled = third as Boolean
                Triple(order, filters, guestEnabled)
            }
            19 -> {
                val max = first as Int
                val guestsEnabled = second as Boolean
                val filters = third as SnsSearchFilters
                Triple(max, guestsEnabled, filters)
            }
            20 -> {
                val config = first as TrendingSpotlightMarqueeConfig
                val guestsEnabled = second as Boolean
                val filters = third as SnsSearchFilters
                Triple(config, guestsEnabled, filters)
            }
            21 -> {
                val slice = first as LeaderboardSlice
                val isLiveEnabled = second as Boolean
                val isSwipeEnabled = third as Boolean
                Triple(slice, isLiveEnabled, isSwipeEnabled)
            }
            22 -> {
                val items = first as List<LeaderboardSpinnerItem>
                val tabAsString = second as Option<String>
                val previousSelectedItem = third as Option<LeaderboardSpinnerItem>

                // Builds the key that is compared with the tab string. A Global item matches by
                // its leaderboard type name and a Contest by its contest id. Any other item kind
                // gets a null key, which never equals the tab string.
                fun key(item: LeaderboardSpinnerItem) = when (item) {
                    is LeaderboardSpinnerItem.Global -> item.leaderboardType.name
                    is LeaderboardSpinnerItem.Contest -> item.snsContest.id
                    else -> null
                }

                // The default selection falls back in three steps. First comes the previous
                // selection, if it is still in items. Next comes the item whose key equals the tab
                // string. Last comes the first Global or Contest item. When none of these exists,
                // the default is null. Example: if the previous item was removed and the tab
                // string equals a contest's id, that Contest item is chosen.
                val defaultItem = previousSelectedItem.orNull()
                    ?.takeIf(items::contains)
                    ?: tabAsString.orNull()
                        ?.let { tab -> items.find { key(it) == tab } }
                    ?: items.firstOrNull { it is LeaderboardSpinnerItem.Global || it is LeaderboardSpinnerItem.Contest }

                SingleSelectItems(
                    items = items,
                    default = defaultItem
                )
            }
            23 -> {
                val locationLabelEnabled = first as Boolean
                val liveIndicatorEnabled = second as Boolean
                val selectedItem = third as Option<LeaderboardSpinnerItem>

                // The flags are swapped relative to the inputs: liveIndicatorEnabled goes first
                // and locationLabelEnabled second.
                LeaderboardAdapterParams(
                    liveIndicatorEnabled,
                    locationLabelEnabled,
                    selectedItem.get()
                )
            }
            24 -> {
                val group = first as LevelGroup
                val currentUserLevel = second as UserLevel
                val levelsCatalog = third as List<Level>

                // Lists every reward that each catalog level in the given group yields for the
                // user's total points. Each reward is tagged with its level and those points.
                // Levels of other groups contribute nothing, and an empty catalog gives an empty
                // list.
                levelsCatalog
                    .filter { it.group == group }
                    .flatMap { level ->
                        level.rewardsForPoints(currentUserLevel.totalPoints).map { reward ->
                            UserLevelRewardItem(reward, level, currentUserLevel.totalPoints)
                        }
                    }
            }
            25 -> {
                val allLevelGroups = first as List<LevelGroup>
                val userLevel = second as UserLevel
                val levelsCatalog = third as List<Level>

                // Produces one UserLevelGroup per group, in the order of allLevelGroups. The
                // group's last catalog level is treated as its top level. last throws
                // NoSuchElementException if the catalog has no level for a group.
                allLevelGroups.map { group ->

                    val level = levelsCatalog.last { it.group == group }

                    // A group counts as passed once total points reach the top level's
                    // requirement, and equality counts: 500 points against 500 required is passed.
                    val isPassed = userLevel.totalPoints >= level.pointsRequired
                    // nextLevel is the group's first catalog level. Although both values are lazy,
                    // they are read for every group, because isInProgress.value feeds the
                    // UserLevelGroup below.
                    val nextLevel = lazy { levelsCatalog.find { it.group == group } }
                    val isInProgress = lazy { userLevel.currentLevel == nextLevel.value }
                    // Choosing the icon works like this. A passed group shows its top level's
                    // image. Otherwise, if the user's current level equals the group's first
                    // level, that level's image is shown. Failing both, the group's first level's
                    // image is shown.
                    val icon = when {
                        isPassed -> level.mediumImageUrl
                        isInProgress.value -> userLevel.currentLevel.mediumImageUrl
                        else -> nextLevel.value!!.mediumImageUrl
                    }
                    // Only the group that holds the user's current level, compared by group id,
                    // gets its short name; every other group gets null.
                    val abbreviation = userLevel.currentLevel.takeIf { it.group.id == group.id }?.shortName
                    UserLevelGroup(
                        group,
                        isInProgress.value,
                        icon,
                        abbreviation
                    )
                }
            }
            26 -> {
                val isSearching = first as Boolean
                val showOnSelectedTab = second as Boolean
                val isActiveInPromotion = (third as Boolean)
                // True only when not searching, shown on the selected tab and active in a
                // promotion.
                !isSearching && showOnSelectedTab && isActiveInPromotion
            }
            27 -> {
                val animationComplete = first as Boolean
                val inBattle = second as Boolean
                val toggleViewerFirstGiftActions = third as Boolean
                // True only once the animation is complete, outside a battle, and with the
                // first-gift toggle off.
                animationComplete && !inBattle && !toggleViewerFirstGiftActions
            }
            28 -> {
                val currentState = first as ViewerOnboardingState
                val liveOnboardingConfig = second as LiveOnboardingConfig
                val isActive = third as Boolean
                // Only the config flag and isActive decide the result; currentState is cast but
                // does not affect it.
                liveOnboardingConfig.viewerGiftingEnabled && !isActive
            }
            else -> {
                // Any id not listed above lands here. The result is true only when the holder at
                // that adapter position is a LivePreviewFeedItem. When no holder exists at the
                // position, the null result makes the is check false.
                val position = first as Int
                val rv = second as RecyclerView
                val unused = third as Boolean
                rv.findViewHolderForAdapterPosition(position) is LivePreviewFeedItem
            }
        }
    }
}
