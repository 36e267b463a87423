/*
 * Picks one of thirty small one-argument mappings or tests by classId. Each branch casts its
 * untyped input to the type it expects, then returns a field, a flag or a derived value. Any
 * classId outside 0 to 28 falls through to the last branch, which treats the input as an
 * RsvpBadgeConfig. If the input does not match the chosen branch's cast, the call fails with a
 * ClassCastException.
 */
package io.wondrous.sns.broadcast

import com.meetme.broadcast.event.AudioStateEvent
import io.wondrous.sns.broadcast.video.RxVideoEvents
import io.wondrous.sns.challenges.main.data.UserInfo
import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.RsvpBadgeConfig
import io.wondrous.sns.data.model.SnsUserDetails
import kotlin.Pair
import sns.live.subs.data.StreamerSubsHdStreamConfig
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.option.Option
import tmg.broadcast.model.ClientRole

/**
 * classId is fixed at construction, so an instance always runs the same branch, and callers must
 * pass input that matches that branch's cast.
 */
class `BroadcastViewModel$$ExternalSyntheticLambda13`(val classId : Int) : Function1<Any?, Any?> {
  override fun invoke(p0: Any?): Any? {
    return when(classId) {
      0 ->   {
        val pair = p0 as Pair<*, *>
        pair.first as AudioStateEvent
      }
      1 ->   {
        val option = p0 as Option<*>
        UserInfo((option.get() as SnsUserDetails).tmgUserId)
      }
      2 ->   {
        val config = p0 as ChallengesConfig
        config.enabled && config.battlesPlacementEnabled
      }
      3 ->   {
        val option = p0 as Option<*>
        // An empty Option gives false. A defined state counts only when it is no longer initial
        // and is following: for example, initial=false with following=true gives true.
        if (option.isDefined) {
          val state = option.get() as BroadcastViewModel.FollowState;
          !state.initial && state.following
        } else {
          false
        }
      }
      4 ->   {
        // Ignores its input and always returns FAVORITE.
        BroadcastViewModel.TooltipPromptTrigger.FAVORITE
      }
      5 ->   {
        val it = p0 as LiveConfig
        with(it) {
          muteButtonConfig.enabled
        }
      }
      6 ->   {
        val pair = p0 as Pair<*, *>
        pair.second as Boolean
      }
      7 ->   {
        val pair = p0 as Pair<*, *>
        pair.first as BroadcastNotificationsToast
      }
      8 ->   {
        val it = p0 as AudioStateEvent
        // True only for events whose uid is 1.
        it.uid == 1
      }
      9 ->   {
        val config = p0 as StreamerSubscriptionConfig
        config.hdStreamConfig
      }
      10 ->   {
        val config = p0 as LiveConfig
        config.videoProfile
      }
      11 ->   {
        val config = p0 as StreamerSubsHdStreamConfig
        config.videoProfile
      }
      12 ->   {
        val it = p0 as AudioStateEvent
        it.state == AudioStateEvent.State.STOPPED
      }
      13 ->   {
        val pair = p0 as Pair<*, *>
        pair.second as Boolean
      }
      14 ->   {
        val pair = p0 as Pair<*, *>
        pair.first as Boolean
      }
      15 ->   {
        val pair = p0 as Pair<*, *>;
        // Inverts the Boolean in the pair's second slot, so (x, false) gives true.
        !(pair.second as Boolean)
      }
      16 ->   {
        val pair = p0 as Pair<*, *>
        pair.second as Boolean
      }
      17 ->   {
        val it = p0 as RxVideoEvents
        // Client role events of the video stream, mapped for the view model
        it.clientRole.toObservable().map(
          `BroadcastViewModel$$ExternalSyntheticLambda30`(`BroadcastViewModel$$ExternalSyntheticLambda24`(24), 20)
        )
      }
      18 ->   {
        val it = p0 as Option<*>
        when {
          // Falls back to ClientRole.Unknown when the Option is empty, so a role is always
          // returned.
          it.isDefined -> it.get() as ClientRole
          else -> ClientRole.Unknown
        }
      }
      19 ->   {
        p0 as Pair<*, *>
      }
      20 ->   {
        // Ignores its input and returns a fixed pair whose second element is "hd_upsell".
        Pair("", "hd_upsell")
      }
      21 ->   {
        val pair = p0 as Pair<*, *>
        (pair.second as ClientRole) != ClientRole.Broadcaster
      }
      22 ->   {
        val pair = p0 as Pair<*, *>
        pair.first as Pair<*, *>
      }
      23 ->   {
        val it = p0 as ClientRole
        it == ClientRole.Broadcaster
      }
      24 ->   {
        val it = p0 as LiveConfig
        // Puts the favorites tooltip config and the subscription subscribe prompt together in one
        // StreamPromptManagerConfig.
        BroadcastViewModel.StreamPromptManagerConfig(it.favoritesTooltipConfig, it.streamerSubscriptionConfig.subscribePrompt)
      }
      25 ->   {
        val pair = p0 as Pair<*, *>
        pair.second as Boolean
      }
      26 ->   {
        val config = p0 as LiveConfig
        config.rsvpBadgeConfig
      }
      27 ->   {
        val it = p0 as RsvpBadgeConfig
        with(it) {
          // Being enabled is not enough: a null imageUrl makes this check false.
          enabled && imageUrl != null
        }
      }
      28 ->   {
        val it = p0 as RsvpBadgeConfig
        it.imageUrl
      }
      else -> {
        val it = p0 as RsvpBadgeConfig
        // Both infoUrlOwner and infoUrl must be non-null.
        it.infoUrlOwner != null && it.infoUrl != null
      }
    }
  }
}
