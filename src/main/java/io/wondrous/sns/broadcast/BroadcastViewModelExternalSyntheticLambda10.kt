/*
 * Routes RxJava two-value combining calls to one of several Kotlin function objects, with the
 * target chosen per instance by a fixed integer. A caller builds an instance from a function and a
 * classId. An operator then calls apply with each pair of values, and apply downcasts both the
 * function and its result according to that classId. Both fields are read-only after construction,
 * so one instance can serve repeated emissions.
 */
package io.wondrous.sns.broadcast

import io.reactivex.functions.BiFunction
import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.realtime.RealtimeMessage
import sns.live.subs.nav.SubscriptionParams
import sns.option.Option
import tmg.broadcast.model.ClientRole

/**
 * Adapts a two-argument function to RxJava's [BiFunction]; [classId] selects
 * which call site this instance serves and the type its result is cast to.
 */
class BroadcastViewModelExternalSyntheticLambda10 public /* synthetic */ constructor(
    val function: Function2<*, *, *>,
    val classId: Int
) : BiFunction<Any, Any, Any> {

    /**
     * apply returns the function's value unchanged, since the casts only check types. A wrong
     * function type or result type throws ClassCastException at emission time. Every target type
     * is non-null, so a null result fails the cast in every branch.
     */
    @Override
    public override fun apply(t1: Any, t2: Any): Any {
        // The when has no range check: any classId outside 0 to 28 reaches the else branch, which
        // behaves exactly like cases 1 and 2.
        return when (classId) {
            // Only case 0 expects the function to be a BroadcastViewModelExternalSyntheticLambda5.
            // Passing another function type here throws before invoke runs.
            0 -> {
                (function as BroadcastViewModelExternalSyntheticLambda5).invoke(t1, t2) as Pair<*, *>
            }
            1 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            2 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            // Example: with classId 3 and a BroadcastViewModelExternalSyntheticLambda20 whose
            // invoke gives true, apply returns true. If invoke gave a Pair instead, the Boolean
            // cast would throw.
            3 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            // Cases 4, 5 and 23 are the only ones that require a
            // BroadcastViewModelExternalSyntheticLambda279. Every other case expects
            // BroadcastViewModelExternalSyntheticLambda20.
            4 -> {
                (function as BroadcastViewModelExternalSyntheticLambda279).invoke(t1, t2) as LevelsUserGrantedReward
            }
            5 -> {
                (function as BroadcastViewModelExternalSyntheticLambda279).invoke(t1, t2) as Boolean
            }
            6 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            7 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            8 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as String
            }
            // Option, Pair and List targets are checked only as raw types with star projections,
            // so the types of the values inside them are not verified here.
            9 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Option<*>
            }
            10 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Option<*>
            }
            11 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as RealtimeMessage
            }
            12 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            13 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            14 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as List<*>
            }
            15 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            16 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as List<*>
            }
            17 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            18 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            19 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as SubscriptionParams
            }
            20 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as ClientRole
            }
            21 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            22 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Poll
            }
            23 -> {
                (function as BroadcastViewModelExternalSyntheticLambda279).invoke(t1, t2) as Boolean
            }
            24 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as NextBroadcastEvent
            }
            25 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            26 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as StreamerOverflowConfig
            }
            27 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
            // Several ids expect the same function type and result type, such as 1, 2, 12, 13, 15,
            // 17, 18 and 27, so they differ only in the id the caller passed.
            28 -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Boolean
            }
            else -> {
                (function as BroadcastViewModelExternalSyntheticLambda20).invoke(t1, t2) as Pair<*, *>
            }
        }
    }
}
