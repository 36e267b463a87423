/*
 * Holds small mappings and tests applied to battle streams: reading config flags, profile
 * relations and message fields, wrapping battles in Option and classifying errors. A single invoke
 * dispatches on classId and casts the input to the type that case expects. It returns the result
 * as Any?, so callers such as BattlesViewModelLambda2 must cast it back. An input of the wrong
 * type for the chosen id throws ClassCastException.
 */
package io.wondrous.sns.battles

import com.maticoo.sdk.video.exo.VLambda4
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.exception.battles.BattleIsSameException
import io.wondrous.sns.data.exception.battles.BattleNotAvailableException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.battles.BattleCreatedMessage
import io.wondrous.sns.data.model.battles.BattleEndMessage
import io.wondrous.sns.data.model.battles.BattleEndReason
import io.wondrous.sns.data.model.battles.BattleRematchMessage
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.SnsBattle
import kotlin.Pair
import kotlin.Triple
import kotlin.jvm.functions.Function1
import sns.option.Option
import sns.option.toOption

/** Stateless view-model lambdas; [classId] selects which one runs. */
class BattlesViewModelLambda3(val classId: Int) : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? = when (classId) {
        0 -> (p0 as BattlesConfig).battlesEnabled
        1 -> (p0 as Triple<*, *, *>).first.let { (it as LiveOnboardingConfig).viewerBattlesGiftingAnimationEnabled }
        3 -> (p0 as Profile).relations.following
        // Ended battles become Option.None, so downstream code treats them as no battle; any other
        // state is wrapped as a defined Option.
        7 -> p0.let { if ((it as SnsBattle).state == BattleState.ENDED) Option.None else it.toOption() }
        8 -> (p0 as BattlesOutgoingChallengeState).isPendingBattleInstantMatch
        // True only when an outgoing challenge id exists and it is not a pending instant match;
        // case 8 reads the pending flag alone.
        9 -> with((p0 as BattlesOutgoingChallengeState)) { !isPendingBattleInstantMatch && outgoingChallengeId != null }
        // Both battle-specific exceptions map to false, and every other Throwable maps to true.
        11 -> with((p0 as Throwable)) {
            if (this is BattleNotAvailableException) false
            else if (this is BattleIsSameException) false
            else true
        }
        12 -> false
        // Both conditions are required, so an interval of 0 turns the reminder off even when
        // enabled is true.
        13 -> with((p0 as BattlesConfig)) { queueReminder.enabled && queueReminder.intervalMillis > 0 }
        14 -> p0 as Boolean
        23 -> (p0 as Pair<*, *>).second as Boolean
        16 -> (p0 as BattleCreatedMessage).battle
        17, 5 -> (p0 as SnsBattle).toOption()
        18 -> (p0 as LiveConfig).liveOnboardingConfig
        // A same-battle error gives false; any other error gives whether the paired battle Option
        // is defined.
        19 -> (p0 as Pair<Throwable, Option<*>>).let { (e, battle) ->
            if (e is BattleIsSameException) {
                false
            } else {
                battle.isDefined()
            }
        }
        21 -> (p0 as BattleRematchMessage).status
        22 -> VLambda4.m(p0 as Option<*>, "it")
        24 -> (p0 as BattlesConfig).giftingEnabled
        25 -> (p0 as Pair<*, *>).first as BattlesBroadcastMessage
        // Reads index 1, the second entry, so the message must carry at least two stream ids.
        26 -> (p0 as BattlesBroadcastMessage).streamIds[1].battleStreamClientId
        28 -> -1
        15 -> (p0 as BattleEndMessage).let { it.reason == BattleEndReason.MAINTENANCE }
        10, 27 -> (p0 as Option<*>).isEmpty()
        2 -> !(p0 as Option<*>).isEmpty()
        20 -> Option.None
        6 -> Option.None
        4 -> BattleEnd()
        else -> (p0 as Triple<*, *, *>).let { (_, claim, battle) ->
            claim == (battle as SnsBattle).leftStreamer.broadcastId
        }
    }
}
