/*
 * Holds a set of small stateless conversions behind one invoke method and picks one by classId.
 * The conversions read boolean flags from config objects, test string lists for membership, check
 * audio state events, wrap values into Option or LiveDataEvent, and log an error. Each input
 * arrives untyped and is cast to the type the chosen case expects. Giving a classId the wrong
 * input type therefore throws ClassCastException. An instance holds only classId, so one instance
 * can be reused.
 */
package io.wondrous.sns.broadcast

import android.util.Log
import com.meetme.broadcast.event.AudioStateEvent
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import sns.live.subs.data.StreamerSubsHdStreamConfig
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriberStatus
import sns.option.Option
import sns.option.toOption
import sns.vip.data.SnsVipBadgeSettings
import tmg.broadcast.model.ClientRole

/**
 * Stateless mappers and predicates used by the broadcast view model; [classId] selects the operation.
 */
class BroadcastViewModelExternalSyntheticLambda24(@JvmField val classId: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (this.classId) {
            0 -> {
                // The first element is returned as is and may be null. The second element is
                // ignored.
                return (p0 as Pair<*, *>).first as Boolean?
            }
            1 -> {
                return (p0 as BattlesConfig).topFansListEnabled
            }
            2 -> {
                // The error is logged and not rethrown, and Unit is returned, so this case works
                // as an error handler. A non-Throwable input throws at the cast.
                Log.e(
                    "BroadcasterViewModel",
                    "Error getting products by Diamonds: " + (p0 as Throwable).localizedMessage
                )
                return Unit
            }
            3 -> {
                return p0 as Boolean
            }
            4 -> {
                // An empty Option gives a null video. The safe call then hands null to toOption
                // instead of throwing.
                val video = (p0 as Option<*>).orNull() as SnsVideo?
                return (video?.userDetails).toOption()
            }
            5 -> {
                return (p0 as LiveConfig).isOverflowMenuButtonAnimationEnabled
            }
            6 -> {
                // Elements are matched as exact strings. For example, listOf("vip") gives false
                // here and true in case 7.
                return (p0 as List<*>).contains("leaderboard")
            }
            7 -> {
                return (p0 as List<*>).contains("vip")
            }
            8 -> {
                return (p0 as List<*>).contains("items")
            }
            9 -> {
                return (p0 as List<*>).contains("challenges")
            }
            10 -> {
                // Gives true for every uid except 1, the reverse of the uid test in case 18.
                return (p0 as AudioStateEvent).uid != 1
            }
            11 -> {
                return Unit
            }
            12 -> {
                return java.lang.Boolean.valueOf((p0 as LiveConfig).isAutoNextEnabled())
            }
            13 -> {
                return LiveDataEvent(p0 as NextBroadcastEvent)
            }
            14 -> {
                return java.lang.Boolean.valueOf((p0 as LiveConfig).isViewerSharingEnabled())
            }
            15 -> {
                return java.lang.Boolean.valueOf(
                    (p0 as AudioStateEvent).state == AudioStateEvent.State.STOPPED
                )
            }
            16 -> {
                return java.lang.Boolean.valueOf((p0 as EconomyConfig).isGiftsEnabled())
            }
            17 -> {
                return (p0 as LiveConfig).liveStreamTaggingConfig
            }
            18 -> {
                val pair = p0 as Pair<*, *>
                // Both parts must hold. For example, second true with uid 2 gives false. Because
                // && short-circuits, a false second means first is never cast.
                return (pair.second as Boolean) && (pair.first as AudioStateEvent).uid == 1
            }
            19 -> {
                // Only the first element is read, so the second may hold anything.
                return ((p0 as Pair<*, *>).first as AudioStateEvent).state == AudioStateEvent.State.STOPPED
            }
            20 -> {
                return LiveDataEvent(p0 as SnsVipBadgeSettings)
            }
            21 -> {
                val mode = p0 as BroadcastMode
                // SingleGuest yields true only when isLargeGuestDisplay is false. Any other mode
                // yields true unless it is MultiGuest or Battle.
                return if (mode is BroadcastMode.SingleGuest) {
                    !mode.isLargeGuestDisplay
                } else {
                    mode !is BroadcastMode.MultiGuest && mode !is BroadcastMode.Battle
                }
            }
            22 -> {
                return java.lang.Boolean.valueOf((p0 as SubscriberStatus).subscribed)
            }
            23 -> {
                // Inverts the pair's second element. A null second throws at the Boolean cast.
                return java.lang.Boolean.valueOf(!((p0 as Pair<*, *>).second as Boolean))
            }
            24 -> {
                return (p0 as ClientRole).toOption()
            }
            25 -> {
                return java.lang.Boolean.valueOf((p0 as StreamerSubsHdStreamConfig).enabled)
            }
            26 -> {
                return p0 as Boolean
            }
            27 -> {
                return (p0 as Pair<*, *>).first as Boolean?
            }
            28 -> {
                val liveConfig = p0 as LiveConfig
                // The broadcaster flag becomes first and the viewer flag becomes second.
                return Pair(
                    liveConfig.isFavoritesCountOnStreamEnabledForBroadcaster,
                    liveConfig.isFavoritesCountOnStreamEnabledForViewer
                )
            }
            else -> {
                // Any classId not listed above, including negative values, falls through to this
                // case and must receive a StreamerSubscriptionConfig.
                return java.lang.Boolean.valueOf((p0 as StreamerSubscriptionConfig).enabled)
            }
        }
    }
}
