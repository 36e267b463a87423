/*
 * Lets one object stand in for several RxJava callbacks (Function, Function3, Predicate, Consumer
 * and SingleOnSubscribe) around a captured function or view. Each method casts captured to the
 * type it expects. apply, test and the three-argument apply then switch on kind to check the
 * result type, while accept and subscribe ignore kind. An adapter must therefore be passed only
 * where its callback's cast matches the captured object, or the call throws ClassCastException.
 */
package io.wondrous.sns.livebonus

import android.view.View
import io.reactivex.ObservableSource
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.LiveOnboardingConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.goals.widget.GoalsWidgetEndActions
import io.wondrous.sns.livebonus.view.LiveBonusReceivedView

/**
 * Exposes a wrapped function through the RxJava callback interfaces; [kind] selects the expected result type.
 */
@Suppress("UNCHECKED_CAST")
class LiveBonusViewModelRxAdapter(val captured: Any, val kind: Int) :
    Function<Any, Any>, Function3<Any, Any, Any, Any>, Predicate<Any>, Consumer<Any>, SingleOnSubscribe<Any> {

    /**
     * The result is discarded. With LiveBonusViewModelActions of kind 4, this pushes true into
     * liveBonusAvailableInfoSubject when the value is true.
     */
    override fun accept(value: Any) {
        (captured as LiveBonusViewModelActions).invoke(value)
    }

    /**
     * Kinds without their own branch, such as 2, 6 or 15, fall to the last branch and must yield
     * an ObservableSource.
     */
    override fun apply(value: Any): Any = when (kind) {
        0 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Result<*>
        1 -> (captured as LiveBonusViewModelActions).invoke(value) as ObservableSource<*>
        3 -> (captured as LiveBonusViewModelActions).invoke(value) as ObservableSource<*>
        4 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
        5 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Long
        8 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Long
        10 -> (captured as LiveBonusViewModelActions).invoke(value) as ObservableSource<*>
        12 -> (captured as (Any) -> Any?).invoke(value) as LiveDataEvent<*>
        13 -> (captured as (Any) -> Any?).invoke(value) as ObservableSource<*>
        14 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Result<*>
        16 -> (captured as (Any) -> Any?).invoke(value) as ObservableSource<*>
        17 -> (captured as (Any) -> Any?).invoke(value) as ObservableSource<*>
        // The function's result is dropped and true is returned. In the eligible-promotion chain,
        // a processed result becomes true; if the wrapped cast throws, onErrorReturnItem in that
        // chain turns the failure into false.
        18 -> {
            (captured as LiveBonusViewModelFunctions).invoke(value)
            true
        }
        20 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Promotion
        21 -> (captured as (Any) -> Any?).invoke(value) as SingleSource<*>
        23 -> (captured as (Any) -> Any?).invoke(value) as Map<*, *>
        24 -> (captured as (Any) -> Any?).invoke(value) as Boolean
        25 -> (captured as (Any) -> Any?).invoke(value) as Unit
        26 -> (captured as LiveBonusViewModelFunctions).invoke(value) as LiveOnboardingConfig
        27 -> (captured as LiveBonusViewModelFunctions).invoke(value) as ObservableSource<*>
        else -> (captured as (Any) -> Any?).invoke(value) as ObservableSource<*>
    }

    /**
     * Fades the captured LiveBonusReceivedView to full transparency over the platform's long
     * animation time. The emitter is passed only to the end action.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val view: View = captured as LiveBonusReceivedView
        view.animate()
            .withEndAction(GoalsWidgetEndActions(emitter, 13))
            .setDuration(view.resources.getInteger(android.R.integer.config_longAnimTime).toLong())
            .alpha(0.0f)
            .start()
    }

    /**
     * Every branch does the same thing: the Functions result must be a Boolean. For example, kind
     * 7 passes only true values.
     */
    override fun test(value: Any): Boolean = when (kind) {
        7 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
        9 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
        15 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
        19 -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
        else -> (captured as LiveBonusViewModelFunctions).invoke(value) as Boolean
    }

    /**
     * Both branches are alike: the captured three-argument function must return a Boolean.
     */
    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        2 -> (captured as (Any, Any, Any) -> Any?).invoke(first, second, third) as Boolean
        else -> (captured as (Any, Any, Any) -> Any?).invoke(first, second, third) as Boolean
    }
}
