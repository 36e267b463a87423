/*
 * Wraps a function object so that RxJava can call it as a Function, Function3, Consumer or
 * Predicate. Each interface method casts function to the concrete class it expects and then
 * invokes it. classId picks the branch inside accept and both apply methods, but test ignores it.
 * The caller must pair the wrapped class with a matching classId. When the inner object is a
 * FansViewModelExternalSyntheticLambda1, that object's own classId must yield the type cast for
 * here. Otherwise a ClassCastException is thrown when RxJava calls in.
 */
package io.wondrous.sns.fans

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.chat.ChatViewModelKtExternalSyntheticLambda42
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.gifts.GiftSource
import io.wondrous.sns.data.search.LiveFiltersSourceExternalSyntheticLambda0
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModel
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelViewModelExternalSyntheticLambda26
import sns.option.Option

/** Adapts a Kotlin function to the RxJava interfaces; [classId] selects the wrapped function's type. */
class FansViewModelExternalSyntheticLambda2(
    @JvmField val function: kotlin.Function<*>,
    @JvmField val classId: Int
) : Function<Any, Any>, Function3<Any, Any, Any, Any>, Consumer<Any>, Predicate<Any> {

    /**
     * test always treats function as FansViewModelExternalSyntheticLambda1, whatever this classId
     * is. The inner instance must therefore use a branch that returns a Boolean, or this cast
     * throws.
     */
    override fun test(p0: Any): Boolean {
        return (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Boolean
    }

    /**
     * Every classId other than 19 and 21 invokes FansViewModelExternalSyntheticLambda22, so case 5
     * and the default do the same thing. Any return value is dropped.
     */
    override fun accept(p0: Any) {
        when (classId) {
            5 -> (function as FansViewModelExternalSyntheticLambda22).invoke(p0)
            19 -> (function as FansTabViewModelExternalSyntheticLambda0).invoke(p0)
            21 -> (function as FansTabViewModelExternalSyntheticLambda0).invoke(p0)
            else -> (function as FansViewModelExternalSyntheticLambda22).invoke(p0)
        }
    }

    /**
     * This always expects a ChatViewModelKtExternalSyntheticLambda42. classId only chooses the
     * result cast: 2 gives Boolean, 4 gives ReactionGiftsPanelViewModel.State, and any other value
     * gives MinimizeState.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): Any {
        val lambda = function as ChatViewModelKtExternalSyntheticLambda42
        return when (classId) {
            2 -> lambda.invoke(p0, p1, p2) as Boolean
            4 -> lambda.invoke(p0, p1, p2) as ReactionGiftsPanelViewModel.State
            else -> lambda.invoke(p0, p1, p2) as ReactionGiftsPanelViewModel.MinimizeState
        }
    }

    /**
     * classIds without a case here, such as 2, 4, 5, 9, 14, 19, 21 and 27, reach the default. The
     * default requires a FansViewModelExternalSyntheticLambda1 whose result is an Option.
     */
    override fun apply(p0: Any): Any {
        return when (classId) {
            // Here the inner FansViewModelExternalSyntheticLambda1 must use its own id 0 or 10,
            // the branches that build a LiveDataEvent. With classId 10 below, it must use its own
            // id 1 to yield ShowDiamondsInfo.
            0 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as LiveDataEvent<*>
            1 -> (function as LiveFiltersSourceExternalSyntheticLambda0).invoke(p0) as Boolean
            3 -> (function as ReactionGiftsPanelViewModelExternalSyntheticLambda26).invoke(p0) as ObservableSource<*>
            6 -> (function as LiveFiltersSourceExternalSyntheticLambda0).invoke(p0) as GiftSource
            7 -> (function as ReactionGiftsPanelViewModelExternalSyntheticLambda26).invoke(p0) as ObservableSource<*>
            8 -> (function as FansViewModelExternalSyntheticLambda22).invoke(p0) as List<*>
            10 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as FansTabViewModel.ShowDiamondsInfo
            11 -> (function as FansViewModelExternalSyntheticLambda18).invoke(p0) as FansTabViewModel.ShowDiamondsInfo
            12 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Option<*>
            13 -> (function as FansTabViewModelExternalSyntheticLambda0).invoke(p0) as ObservableSource<*>
            15 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as FansTabOptionalBroadcastModel
            // Cases 16 and 17 are the same, and both need the wrapped function to return a Long.
            16 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Long
            17 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Long
            18 -> (function as FansTabViewModelExternalSyntheticLambda0).invoke(p0) as ObservableSource<*>
            20 -> (function as FansTabViewModelExternalSyntheticLambda0).invoke(p0) as ObservableSource<*>
            22 -> (function as FansViewModelExternalSyntheticLambda0).invoke(p0) as ObservableSource<*>
            23 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Boolean
            24 -> (function as FansViewModelExternalSyntheticLambda0).invoke(p0) as ObservableSource<*>
            25 -> (function as FansViewModelExternalSyntheticLambda18).invoke(p0) as FansOptionalBroadcastModel
            26 -> (function as FansViewModelExternalSyntheticLambda20).invoke(p0) as Boolean
            // For this case the inner instance must return a List. Branch 8 of
            // FansViewModelExternalSyntheticLambda1, which returns the leaderboard items, is one
            // that fits.
            28 -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as List<*>
            else -> (function as FansViewModelExternalSyntheticLambda1).invoke(p0) as Option<*>
        }
    }
}
