/*
 * Wraps one Kotlin function object so it can be passed where RxJava expects a Predicate, Function,
 * Consumer or BiConsumer. The caller uses whichever interface method fits. For the single-argument
 * methods, classId decides which concrete class the stored function is cast to, and for apply and
 * test it also decides what type the result must have. Nothing is checked at construction, so a
 * classId paired with the wrong function or the wrong interface fails only when called, with
 * ClassCastException.
 */
package io.wondrous.sns.live

import io.reactivex.CompletableSource
import io.reactivex.ObservableSource
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.LiveBonusConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.ProfileBuilder
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.levels.view.LevelProfileBadgeViewLambda7
import io.wondrous.sns.livebonus.LiveBonusViewModelLambda1
import io.wondrous.sns.livebonus.LiveBonusViewModelLambda23

import kotlin.coroutines.CombinedContextLambda0

import sns.bingo.SnsBingoViewModelLambda16
import sns.data.db.bingo.BingoDao_ImplLambda0

/**
 * Adapts Kotlin functions to the Rx functional interfaces; [classId] selects the wrapped function's kind.
 */
class SimpleSnsLiveBuilderLambda8(
    private val function: kotlin.Function<*>,
    private val classId: Int
) : Predicate<Any>, Function<Any, Any>, Consumer<Any?>, BiConsumer<Any?, Any?> {

    /**
     * The function's return value is discarded. Ids 9, 14 and 16 each name a class, and every
     * other id is cast to SnsBingoViewModelLambda16.
     */
    override fun accept(o: Any?) {
        when (classId) {
            9 -> (function as SimpleSnsLiveBuilderLambda9).invoke(o)
            14 -> (function as LevelProfileBadgeViewLambda7).invoke(o)
            16 -> (function as SimpleSnsLiveBuilderLambda11).invoke(o)
            else -> (function as SnsBingoViewModelLambda16).invoke(o)
        }
    }

    /**
     * The result is cast to the type expected downstream. For example, id 2 returns the result
     * only if it is a UserLevel. Ids not listed, such as 1 or 7, fall to the
     * LiveBonusViewModelLambda23 branch and must yield an ObservableSource.
     */
    override fun apply(o: Any): Any {
        return when (classId) {
            0 -> (function as SimpleSnsLiveBuilderLambda7).invoke(o) as ObservableSource<*>
            2 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as UserLevel
            3 -> (function as SimpleSnsLiveBuilderLambda7).invoke(o) as ObservableSource<*>
            4 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as List<*>
            5 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as UserLevel
            6 -> (function as SimpleSnsLiveBuilderLambda7).invoke(o) as ObservableSource<*>
            8 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as UserLevel
            10 -> (function as LevelProfileBadgeViewLambda7).invoke(o) as ObservableSource<*>
            // Only the outer Pair type is checked; because of type erasure, element types are not
            // verified at runtime, and the same holds for List<*>.
            11 -> (function as BingoDao_ImplLambda0).invoke(o) as Pair<*, *>
            12 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as List<*>
            15 -> (function as SimpleSnsLiveBuilderLambda9).invoke(o) as Profile
            17 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as ProfileBuilder
            18 -> (function as SimpleSnsLiveBuilderLambda7).invoke(o) as ProfileBuilder
            19 -> (function as SimpleSnsLiveBuilderLambda11).invoke(o) as ProfileBuilder
            21 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as ObservableSource<*>
            22 -> (function as SimpleSnsLiveBuilderLambda9).invoke(o) as CompletableSource
            23 -> (function as LiveBonusViewModelLambda1).invoke(o) as Result<*>
            24 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as LiveBonusConfig
            25 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as Result<*>
            27 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as RealtimeMessage
            else -> (function as LiveBonusViewModelLambda23).invoke(o) as ObservableSource<*>
        }
    }

    /**
     * Every branch, including the default, casts to BaseSnsLiveBuilderKtLambda0 and requires a
     * Boolean result, so classId makes no difference here.
     */
    override fun test(o: Any): Boolean {
        return when (classId) {
            1 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as Boolean
            7 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as Boolean
            20 -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as Boolean
            else -> (function as BaseSnsLiveBuilderKtLambda0).invoke(o) as Boolean
        }
    }

    /**
     * Ignores classId and always casts to CombinedContextLambda0, passing both arguments.
     */
    override fun accept(o: Any?, o1: Any?) {
        (function as CombinedContextLambda0).invoke(o, o1)
    }
}
