/*
 * Holds one two-argument function whose behavior is chosen by the integer classId fixed at
 * construction. Each call casts both untyped arguments to the types that branch expects and
 * combines them into a Pair, a Boolean, an Option or a model object. If an argument has the wrong
 * type for the selected branch, its cast throws ClassCastException. Nothing is kept between calls,
 * but branch 19 changes the Poll it is given.
 */
package io.wondrous.sns.broadcast

import com.meetme.broadcast.event.AudioStateEvent
import io.wondrous.sns.NextBroadcastReason
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.ConsumablesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.config.ViewersOverflowConfig
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.UserInventory
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.metadata.BroadcastMetadataResponse
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.emoji.Emoji
import io.wondrous.sns.feed2.BattleSide
import sns.live.subs.data.SubscribeButtonAnimationConfig
import sns.live.subs.nav.SubscriptionParams
import sns.option.Option
import sns.option.toOption
import tmg.broadcast.model.ClientRole

class BroadcastViewModelExternalSyntheticLambda20(private val classId: Int) : Function2<Any?, Any?, Any?> {

    /**
     * The BroadcastViewModel argument is dropped; only classId is stored, so both constructors
     * build the same function.
     */
    constructor(model: BroadcastViewModel, classId: Int) : this(classId)

    override fun invoke(p: Any?, p1: Any?): Any? {
        // Only 0 to 28 have their own branch; any other value, including negatives, takes the else
        // branch.
        when (this.classId) {
            0 -> return Pair(p as Boolean, p1 as Boolean)
            1 -> {
                val config = p as SubscribeButtonAnimationConfig
                val pair = p1 as Pair<*, *>
                val longValue = (pair.first as Number).toLong()
                val side = pair.second as BattleSide
                // The cooldown is added to the pair's number, and the side is passed through
                // unchanged: with a pair of (1000, side) and a cooldown of 500, the result is
                // (1500, side).
                return Pair(longValue + config.battlesCooldownCooldownMs, side)
            }
            2 -> {
                val inventory = p as UserInventory
                val config = p1 as ConsumablesConfig
                return Pair(inventory, config.assetsBaseUrl)
            }
            3 -> {
                // Here p is cast only to check its type; the result depends on p1 alone.
                p as Unit
                return p1 as Boolean
            }
            4 -> {
                val videoAdsEnabled = p as Boolean
                val notificationsNagToastEnabled = p1 as Boolean
                return videoAdsEnabled || notificationsNagToastEnabled
            }
            5 -> {
                val config = p as LiveConfig
                val mode = p1 as BroadcastMode
                // Milestones are on only if the global flag is on. In Battle mode the battles flag
                // must also be set, while every other mode returns true.
                return if (config.diamondMilestonesConfig.enabled) {
                    if (mode == BroadcastMode.Battle) config.diamondMilestonesConfig.battles.enabled else true
                } else {
                    false
                }
            }
            6 -> {
                val name = p as String
                val limit = p1 as Int
                val graphemes = Emoji.getGraphemes(name)
                // Length is counted in the graphemes returned by Emoji.getGraphemes, not in chars.
                // If the limit equals or exceeds that count, the name comes back unchanged.
                if (limit < graphemes.size) {
                    // Keep only the first graphemes up to the limit and mark the cut with an ellipsis
                    var truncated = ""
                    graphemes.forEachIndexed { index, grapheme ->
                        if (index < limit) {
                            truncated += grapheme
                        }
                    }
                    // Trimming drops the whitespace left at the cut before the ellipsis is added.
                    // For example, with a limit of 4, "ab cd" becomes "ab c…" and "abc de" becomes
                    // "abc…".
                    return truncated.trim() + "\u2026"
                }
                return name
            }
            7 -> {
                p as Unit
                return p1 as Option<*>
            }
            8 -> {
                val isLeft = p as Boolean
                val option = p1 as Option<*>
                // An empty Option gives null here, so no battle means Option.None rather than an
                // exception.
                val battle = option.orNull() as SnsBattle?
                return if (battle == null) {
                    Option.None
                } else {
                    (if (isLeft) {
                        // A true flag picks the left streamer with the left battler role, and
                        // false picks the right streamer.
                        UserInfo(battle.leftStreamer.userId, UserInfo.Role.BATTLER_LEFT)
                    } else {
                        UserInfo(battle.rightStreamer.userId, UserInfo.Role.BATTLER_RIGHT)
                    }).toOption()
                }
            }
            9 -> return Pair(p as List<*>, p1 as Int)
            10 -> {
                val message = p as RealtimeMessage
                p1 as Unit
                return message
            }
            11 -> {
                val toast = p as BroadcastNotificationsToast
                val option = p1 as Option<*>
                // get is reached only after isDefined, so an empty Option counts as not following.
                val following = option.isDefined() && (option.get() as BroadcastViewModel.FollowState).following
                return Pair(toast, following)
            }
            12 -> {
                val overflow = p as ViewersOverflowConfig
                val live = p1 as LiveConfig
                // Only the sort order from the viewers config is used; LiveConfig is handed to the
                // shared filter.
                return BroadcastViewModel.filterOverflowMenuItems(overflow.sortOrder, live)
            }
            13 -> return Pair(p as Boolean, p1 as Boolean)
            14 -> {
                val overflow = p as BattlesConfig
                val live = p1 as LiveConfig
                return BroadcastViewModel.filterOverflowMenuItems(overflow.battlesViewersOverflowButtons, live)
            }
            15 -> return Pair(p as Pair<*, *>, p1 as ClientRole)
            16 -> {
                val pair = p as Pair<*, *>
                val details = p1 as SnsUserDetails
                val first = pair.first as String
                val second = pair.second as String
                // Fall back to the user's own id when no id was given
                return if (first.length > 0) {
                    SubscriptionParams(first, second)
                } else {
                    SubscriptionParams(details.tmgUserId, second)
                }
            }
            17 -> {
                p as Pair<*, *>
                return p1 as ClientRole
            }
            18 -> {
                val config = p as RsvpBadgeConfig
                val option = p1 as Option<*>
                // The checks run left to right and stop at the first false one, so get is called
                // only on a defined Option. A missing image URL or a missing rsvp badge makes the
                // result false.
                return config.enabled && config.imageUrl != null && option.isDefined() &&
                        (option.get() as SnsUserDetails).getBadge("rsvp") != null
            }
            19 -> {
                val poll = p as Poll
                val product = p1 as PollVoteProduct
                // The Poll passed in is changed in place, and that same instance is returned.
                poll.costPerVote = product.purchasePrice.toInt()
                return poll
            }
            20 -> return NextBroadcastEvent(p as NextBroadcastReason, p1 as Boolean)
            21 -> {
                p as Boolean
                return p1 as Boolean
            }
            22 -> {
                p as Unit
                return p1 as StreamerOverflowConfig
            }
            23 -> return Pair(p as Boolean, p1 as Boolean)
            24 -> return Pair(p as AudioStateEvent, p1 as Boolean)
            25 -> {
                val muted = p as Boolean
                val option = p1 as Option<*>
                // The result is the muted flag only while the Option is empty; any defined value
                // forces false.
                return if (!option.isDefined()) muted else false
            }
            26 -> {
                val featureEnabled = p as Boolean
                val configEnabled = p1 as Boolean
                return featureEnabled && configEnabled
            }
            27 -> {
                val oldOption = p as Option<*>
                val isFollowing = p1 as Boolean
                // An empty Option means there is no earlier state, so the new state starts as
                // initial.
                val state = oldOption.orNull() as BroadcastViewModel.FollowState?
                // The state stays initial until the follow status differs from the initial one
                val initial = state == null || (state.initial && state.following == isFollowing)
                return BroadcastViewModel.FollowState(isFollowing, initial).toOption()
            }
            28 -> return Pair(p as SnsVideo, p1 as BroadcastMetadataResponse)
            else -> {
                // This branch serves classId 29 and any value outside 0 to 28. It pairs the left
                // streamer's profile id with the muted flag.
                val muted = p as Boolean
                val battle = p1 as SnsBattle
                return Pair(battle.leftStreamer.profile.tmgUserId, muted)
            }
        }
    }
}
