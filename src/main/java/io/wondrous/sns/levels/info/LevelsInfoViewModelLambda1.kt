/*
 * Wraps one function object so it can be handed to RxJava as a Predicate, Function, Consumer or
 * Function3. In apply and test, classId picks which concrete function type the stored function is
 * cast to and what type its result is cast to. accept and the three-argument apply ignore classId.
 */
package io.wondrous.sns.levels.info

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda42
import io.wondrous.sns.data.model.levels.UserLevel
import io.wondrous.sns.fans.FansViewModelExternalSyntheticLambda18
import io.wondrous.sns.live.BaseSnsLiveBuilderKtExternalSyntheticLambda0
import io.wondrous.sns.live.SimpleSnsLiveBuilderExternalSyntheticLambda9

import kotlin.Pair

/**
 * The stored function must be of the type the classId branch expects, or the cast throws
 * ClassCastException.
 */
class LevelsInfoViewModelExternalSyntheticLambda1(
    val function: kotlin.Function<*>,
    val classId: Int
) : Predicate<Any>, Function<Any, Any?>, Consumer<Any>, Function3<Any, Any, Any, Any?> {

    override fun accept(o: Any) {
        (function as SimpleSnsLiveBuilderExternalSyntheticLambda9).invoke(o)
    }

    /**
     * Ids 0, 2, 4 to 6, 8, 10 to 13, 16 and 19 call LevelsInfoViewModelExternalSyntheticLambda0,
     * and id 9 uses the fans lambda. Every other id falls to
     * BaseSnsLiveBuilderKtExternalSyntheticLambda0.
     */
    override fun apply(o: Any): Any? {
        return when (classId) {
            0, 8 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as Boolean?
            2 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as Throwable?
            4, 5, 16 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as String?
            6 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as Result<*>
            9 -> (function as FansViewModelExternalSyntheticLambda18).invoke(o) as String?
            10, 11, 12, 13, 19 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as List<*>?
            14, 24 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as String?
            20, 22 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as ObservableSource<*>?
            21, 28 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as List<*>?
            23 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as Long?
            25 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as Boolean?
            26 -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as Pair<*, *>?
            else -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as UserLevel?
        }
    }

    /**
     * Ids 1, 3 and 7 use LevelsInfoViewModelExternalSyntheticLambda0, and all others use the base
     * builder lambda. The result is cast to a non-null Boolean, so a null result throws.
     */
    override fun test(o: Any): Boolean {
        return when (classId) {
            1, 3, 7 -> (function as LevelsInfoViewModelExternalSyntheticLambda0).invoke(o) as Boolean
            else -> (function as BaseSnsLiveBuilderKtExternalSyntheticLambda0).invoke(o) as Boolean
        }
    }

    override fun apply(o: Any, o1: Any, o2: Any): Any? {
        return (function as ChatViewModelKtExternalSyntheticLambda42).invoke(o, o1, o2) as List<*>?
    }
}
