/*
 * Wraps a Kotlin function object and exposes it as an RxJava Function, Predicate, Consumer and
 * four-argument Function4. For each interface method, the integer id decides which concrete lambda
 * type the target is cast to and what type its result is cast to. A caller must pair an id with a
 * target of the matching type and hand the dispatcher to the operator whose interface method
 * handles that id. A mismatch fails with a ClassCastException at the cast, not later in the
 * stream.
 */
package io.wondrous.sns.battles

import com.ironsource.sdk.controller.`v$$ExternalSyntheticLambda2`
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import io.reactivex.functions.Predicate
import io.wondrous.sns.battles.attack.SnsSplattersViewLambda1
import io.wondrous.sns.battles.loading.BattlesLoadingViewModelLambda0
import io.wondrous.sns.battles.tags.BattlesTagViewModelLambda0
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.gifts.BattlesAttack
import sns.option.Option
import sns.vip.upsell.VipUpsellViewModelLambda3

/**
 * Adapts a Kotlin function to the RxJava functional interfaces; [id] selects which wrapped call is made.
 */
class BattlesViewModelDispatcher(val target: kotlin.Function<*>, val id: Int) :
    Function<Any, Any>, Predicate<Any>, Consumer<Any>, Function4<Any, Any, Any, Any, Any> {

    /**
     * Consumer entry point: id 14 goes to SnsSplattersViewLambda1 and every other id goes to
     * BattlesLoadingViewModelLambda0; any value the call returns is discarded.
     */
    override fun accept(obj: Any) {
        if (id != 14) {
            (target as BattlesLoadingViewModelLambda0).invoke(obj)
            return
        }
        (target as SnsSplattersViewLambda1).invoke(obj)
    }

    /**
     * Single-argument Function entry point, selected by a chain of id checks whose cast on each
     * result makes a wrong result type fail here. Ids not listed (for example 4, 9, 12, 14, 22 or
     * 24) reach the final branch and are handled as a BattlesViewModelStreamerMapping.
     */
    override fun apply(obj: Any): Any {
        if (id == 0) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as LiveOnboardingConfig
        } else if (id == 1) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Boolean
        } else if (id == 2) {
            return (target as BattlesViewModelSourceMapping).invoke(obj) as ObservableSource<*>
        } else if (id == 3) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Option<*>
        } else if (id == 5) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Option<*>
        } else if (id == 6) {
            return (target as BattlesViewModelSourceMapping).invoke(obj) as ObservableSource<*>
        } else if (id == 7) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as BattleRematchStatus
        } else if (id == 8) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Boolean
        } else if (id == 10) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as BattlesBroadcastMessage
        } else if (id == 11) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Int
        } else if (id == 13) {
            (target as BattlesViewModelValueMapping).invoke(obj)
            // For id 13 the call runs only for its effect; the mapper then emits the constant -1
            // whatever the input, so downstream sees -1 for every item.
            return -1
        } else if (id == 15) {
            return (target as SnsSplattersViewLambda1).invoke(obj) as ObservableSource<*>
        } else if (id == 16) {
            return (target as `v$$ExternalSyntheticLambda2`).invoke(obj) as BattlesAttack
        } else if (id == 17) {
            (target as BattlesTagViewModelLambda0).invoke(obj)
            // For id 17 the result is ignored and true is always emitted after the call completes.
            return true
        } else if (id == 18) {
            return (target as BattlesTagViewModelLambda0).invoke(obj) as List<*>
        } else if (id == 19) {
            return (target as BattlesTagViewModelLambda0).invoke(obj) as Int
        } else if (id == 20) {
            return (target as BattlesTagViewModelLambda0).invoke(obj) as Boolean
        } else if (id == 21) {
            return (target as `v$$ExternalSyntheticLambda2`).invoke(obj) as SingleSource<*>
        } else if (id == 23) {
            return (target as BattlesViewModelStreamMapping).invoke(obj) as ObservableSource<*>
        } else if (id == 25) {
            return (target as `v$$ExternalSyntheticLambda2`).invoke(obj) as ObservableSource<*>
        } else if (id == 26) {
            return (target as BattlesViewModelStreamMapping).invoke(obj) as ObservableSource<*>
        } else {
            return (target as BattlesViewModelStreamerMapping).invoke(obj) as BattleStreamer
        }
    }

    /**
     * Predicate entry point: ids 4, 9 and 12 evaluate a BattlesViewModelValueMapping, while id 24
     * and any other id evaluate a BattlesTagViewModelLambda0. In every case the returned value
     * must be a Boolean.
     */
    override fun test(obj: Any): Boolean {
        if (id == 4) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Boolean
        } else if (id == 9) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Boolean
        } else if (id == 12) {
            return (target as BattlesViewModelValueMapping).invoke(obj) as Boolean
        } else if (id == 24) {
            return (target as BattlesTagViewModelLambda0).invoke(obj) as Boolean
        } else {
            return (target as BattlesTagViewModelLambda0).invoke(obj) as Boolean
        }
    }

    /**
     * Function4 entry point, which does not consult id: the four arguments are passed in order to
     * a VipUpsellViewModelLambda3, and its result must be an Int.
     */
    override fun apply(obj: Any, obj2: Any, obj3: Any, obj4: Any): Any {
        return (target as VipUpsellViewModelLambda3).invoke(obj, obj2, obj3, obj4) as Int
    }
}
