/*
 * Wraps one Kotlin function so a single object can act as an RxJava Consumer, Function or
 * Predicate, with classId choosing which function class to cast to and which result type to
 * expect. apply covers the mapping ids, test covers ids 6, 19 and 22 plus a default, and accept
 * covers the consumer ids. Because all three interfaces share one classId, an id only makes sense
 * for the interface the instance is handed to.
 */
package io.wondrous.sns.miniprofile

import coil3.request.`ImageRequests_androidKt$$ExternalSyntheticLambda2`
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.marquee.MarqueeViewModelExternalSyntheticLambda2
import io.wondrous.sns.mysterywheel.GameGiftViewModelExternalSyntheticLambda0
import sns.option.Option

/**
 * Adapts a Kotlin function to the RxJava consumer, function and predicate interfaces;
 * [classId] tells which function type is wrapped and what it returns.
 */
class MiniProfileViewModelExternalSyntheticLambda1(
    @JvmField val function: Function1<*, *>,
    @JvmField val classId: Int
) : Consumer<Any?>, Function<Any, Any?>, Predicate<Any> {

    /**
     * Each case casts the result to the type its id expects, so a result of another type throws
     * ClassCastException; ids with no case here, such as 0, 1 or 6, reach the default, which
     * expects MiniProfileViewModelExternalSyntheticLambda177 returning a Boolean.
     */
    override fun apply(o: Any): Any? {
        return when (classId) {
            // Ids 2, 5, 20 and 27 use the same function class and result type and differ only in
            // the id the creator chose.
            2 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o) as ObservableSource<*>?
            3 -> (function as MiniProfileViewModelExternalSyntheticLambda35).invoke(o) as MiniProfileViewModel.BlockActionDetails?
            4 -> (function as MiniProfileViewModelExternalSyntheticLambda177).invoke(o) as Option<*>?
            5 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o) as ObservableSource<*>?
            7 -> (function as MarqueeViewModelExternalSyntheticLambda2).invoke(o) as Option<*>?
            14 -> (function as MiniProfileViewModelExternalSyntheticLambda35).invoke(o) as SnsLiveAdminConfigs?
            15 -> (function as MiniProfileViewModelExternalSyntheticLambda35).invoke(o) as MiniProfileViewModel.ParamsUpdate?
            16 -> (function as MiniProfileViewModelExternalSyntheticLambda91).invoke(o) as ObservableSource<*>?
            17 -> (function as MarqueeViewModelExternalSyntheticLambda2).invoke(o) as Boolean?
            18 -> (function as GameGiftViewModelExternalSyntheticLambda0).invoke(o) as Boolean?
            20 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o) as ObservableSource<*>?
            21 -> (function as MiniProfileViewModelExternalSyntheticLambda0).invoke(o) as ObservableSource<*>?
            23 -> (function as GameGiftViewModelExternalSyntheticLambda0).invoke(o) as Boolean?
            24 -> (function as MiniProfileViewModelExternalSyntheticLambda177).invoke(o) as Boolean?
            26 -> (function as `ImageRequests_androidKt$$ExternalSyntheticLambda2`).invoke(o) as Int?
            27 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o) as ObservableSource<*>?
            else -> (function as MiniProfileViewModelExternalSyntheticLambda177).invoke(o) as Boolean?
        }
    }

    /**
     * Every branch except 0 casts to MiniProfileViewModelExternalSyntheticLambda2, so the id only
     * matters for telling 0 apart, and any return value is discarded.
     */
    override fun accept(o: Any?) {
        when (classId) {
            // Id 0 wraps a MiniProfileViewModelExternalSyntheticLambda0, whose Unit-returning
            // branches fit a consumer.
            0 -> (function as MiniProfileViewModelExternalSyntheticLambda0).invoke(o)
            1 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            8 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            9 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            10 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            11 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            12 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            13 -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
            else -> (function as MiniProfileViewModelExternalSyntheticLambda2).invoke(o)
        }
    }

    /**
     * The result is cast to a non-null Boolean, so a null or non-Boolean return throws instead of
     * counting as false; ids other than 6, 19 and 22 use the ImageRequests function.
     */
    override fun test(o: Any): Boolean {
        return when (classId) {
            6 -> (function as MarqueeViewModelExternalSyntheticLambda2).invoke(o) as Boolean
            19 -> (function as GameGiftViewModelExternalSyntheticLambda0).invoke(o) as Boolean
            22 -> (function as MarqueeViewModelExternalSyntheticLambda2).invoke(o) as Boolean
            else -> (function as `ImageRequests_androidKt$$ExternalSyntheticLambda2`).invoke(o) as Boolean
        }
    }
}
