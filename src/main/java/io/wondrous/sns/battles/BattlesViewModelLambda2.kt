/*
 * Lets one object serve as an RxJava Consumer, Function, Predicate or Function3, so it can be
 * passed to subscribe, map or flatMap, filter, or a three-source combiner. In every method,
 * classId decides which function type the stored function is cast to and what type the result is
 * cast to. A classId that does not match the stored function throws ClassCastException when the
 * operator runs.
 */
package io.wondrous.sns.battles

import com.rensavik.android.utils.RxUtilKtLambda2
import com.ironsource.sdk.controller.VLambda2
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.battles.end.BattleEnd
import io.wondrous.sns.chat.ChatViewModelKtLambda42
import io.wondrous.sns.data.model.battles.SnsBattle
import kotlinx.coroutines.sync.MutexImplLambda0
import sns.option.Option

/**
 * Adapts Kotlin function objects to the RxJava functional interfaces;
 * [classId] selects which wrapped function is called and how its result is typed.
 */
class BattlesViewModelLambda2(
    val function: kotlin.Function<*>,
    val classId: Int
) :
    Function<Any, Any>,
    Predicate<Any>,
    Consumer<Any>,
    Function3<Any, Any, Any, Any> {
    /**
     * Side-effect path: the return value is discarded, and ids other than 0 and 8 fall through to
     * BattlesViewModelLambda8.
     */
    override fun accept(p0: Any) {
        when (classId) {
            0 -> (function as BattlesViewModelLambda1).invoke(p0)
            8 -> (function as VLambda2).invoke(p0)
            else -> (function as BattlesViewModelLambda8).invoke(p0)
        }
    }

    override fun apply(p0: Any): Any = when (classId) {
        1 -> (function as BattlesViewModelLambda8).invoke(p0) as Boolean
        // These ids return an ObservableSource, so they suit flatMap or switchMap, which subscribe
        // to the returned source.
        13, 15, 18, 23 -> (function as BattlesViewModelLambda8).invoke(p0) as ObservableSource<*>
        2 -> (function as RxUtilKtLambda2).invoke(p0) as ObservableSource<*>
        3 -> (function as BattlesViewModelLambda8).invoke(p0) as Long
        5 -> (function as RxUtilKtLambda2).invoke(p0) as ObservableSource<*>
        6 -> (function as RxUtilKtLambda2).invoke(p0) as ObservableSource<*>
        7 -> (function as BattlesViewModelLambda3).invoke(p0) as Boolean
        10 -> (function as BattlesViewModelLambda3).invoke(p0) as BattleEnd
        11, 12, 16 -> (function as BattlesViewModelLambda3).invoke(p0) as Option<*>
        // Id 26 runs the function only for its effect and always emits false, whatever the
        // function returned.
        26 -> {
            (function as BattlesViewModelLambda3).invoke(p0)
            false
        }
        else -> (function as BattlesViewModelLambda3).invoke(p0) as SnsBattle

    }

    /**
     * Every id casts the result to Boolean, so a non-Boolean result throws rather than filtering
     * the item out.
     */
    override fun test(p0: Any): Boolean = when (classId) {
        4 -> (function as BattlesViewModelLambda8).invoke(p0) as Boolean
        14, 17, 19, 22, 25, 27 -> (function as BattlesViewModelLambda3).invoke(p0) as Boolean
        else -> (function as BattlesViewModelLambda3).invoke(p0) as Boolean
    }

    /**
     * Three-argument path: id 21 builds OpenBattlesData, id 9 builds a BattleEnd, and any other id
     * yields a Boolean.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): Any = when (classId) {
        9 -> (function as ChatViewModelKtLambda42).invoke(p0, p1, p2) as BattleEnd
        21 -> (function as MutexImplLambda0).invoke(p0, p1, p2) as OpenBattlesData
        else -> (function as ChatViewModelKtLambda42).invoke(p0, p1, p2) as Boolean
    }
}
