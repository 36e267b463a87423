/*
 * Wraps one stored Kotlin function so that it can be passed where RxJava expects a Function,
 * Predicate, Consumer or Function3. In the one-argument methods, classId chooses the lambda type
 * the stored function is cast to and the type its result is cast to. The three-argument apply
 * ignores classId. If classId does not match the stored function's real type, the cast fails with
 * a ClassCastException when the method is called, not when the object is built.
 */
package io.wondrous.sns.broadcast

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.ads.`VideoAdsViewModel$$ExternalSyntheticLambda13`
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusArgs
import io.wondrous.sns.data.`TmgBingoRepository$$ExternalSyntheticLambda35`
import io.wondrous.sns.data.config.StreamerBonusNotificationConfig
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import sns.live.subs.data.SubscribeButtonAnimationConfig
import sns.option.Option

/**
 * Adapts a wrapped Kotlin function to the RxJava functional interfaces;
 * [classId] selects which wrapped lambda type is invoked.
 */
class `BroadcastViewModel$$ExternalSyntheticLambda8`(
    @JvmField val function: kotlin.Function<*>,
    @JvmField val classId: Int
) : Function<Any, Any?>, Predicate<Any>, Consumer<Any?>,
    Function3<Any, Any, Any, NewGifterBonusArgs?> {

    /**
     * Ids without their own branch, such as 2, 5 or 8, fall into the else case and are treated as
     * a VideoAdsViewModel lambda that returns a SingleSource. For example, classId 9 casts the
     * function to Lambda7 and expects an Int. A null result passes through because each target
     * type is nullable. A result of any other type throws a ClassCastException.
     */
    override fun apply(p0: Any): Any? {
        return when (classId) {
            0 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Boolean?
            1 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda57`).invoke(p0) as ObservableSource<*>?
            3 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as ReportBroadcastData?
            4 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda55`).invoke(p0) as ObservableSource<*>?
            6 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as ReportBroadcastData?
            7 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Boolean?
            9 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Int?
            10 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda55`).invoke(p0) as ObservableSource<*>?
            11 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda91`).invoke(p0) as ObservableSource<*>?
            12 -> {
                // The lambda's result is discarded; this mapping always yields 0
                (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0)
                // The value is boxed as a Long because the return type is Any?, so downstream code
                // receives a Long, not an Int.
                0L
            }
            13 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as SubscribeButtonAnimationConfig?
            14 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Boolean?
            15 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as ObservableSource<*>?
            17 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as StreamerBonusNotificationConfig?
            18 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Int?
            19 -> (function as `TmgBingoRepository$$ExternalSyntheticLambda35`).invoke(p0) as ObservableSource<*>?
            20 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Long?
            21 -> (function as `OverlayQueueViewModel$$ExternalSyntheticLambda3`).invoke(p0) as ObservableSource<*>?
            26 -> (function as `OverlayQueueViewModel$$ExternalSyntheticLambda3`).invoke(p0) as Option<*>?
            28 -> (function as `VideoEventsViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean?
            else -> (function as `VideoAdsViewModel$$ExternalSyntheticLambda13`).invoke(p0) as SingleSource<*>?
        }
    }

    /**
     * The result is cast to a non-null Boolean, so a lambda that returns null throws an exception
     * here instead of being read as false. Ids 2 and 5 use Lambda7, 22 and 24 use the
     * VideoEventsViewModel lambda, and every other id uses the OverlayQueueViewModel lambda.
     */
    override fun test(p0: Any): Boolean {
        return when (classId) {
            2 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Boolean
            5 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda7`).invoke(p0) as Boolean
            22 -> (function as `VideoEventsViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            24 -> (function as `VideoEventsViewModel$$ExternalSyntheticLambda0`).invoke(p0) as Boolean
            else -> (function as `OverlayQueueViewModel$$ExternalSyntheticLambda3`).invoke(p0) as Boolean
        }
    }

    /**
     * Unlike apply and test, this method accepts a null argument, and it discards the lambda's
     * return value. Only id 8 is routed to Lambda57. Every other id goes to the
     * OverlayQueueViewModel lambda.
     */
    override fun accept(p0: Any?) {
        when (classId) {
            8 -> (function as `BroadcastViewModel$$ExternalSyntheticLambda57`).invoke(p0)
            16 -> (function as `OverlayQueueViewModel$$ExternalSyntheticLambda3`).invoke(p0)
            else -> (function as `OverlayQueueViewModel$$ExternalSyntheticLambda3`).invoke(p0)
        }
    }

    /**
     * This always uses the BufferedChannel lambda, whatever classId holds, and forwards the three
     * arguments in order.
     */
    override fun apply(p0: Any, p1: Any, p2: Any): NewGifterBonusArgs? {
        return (function as `BufferedChannel$$ExternalSyntheticLambda1`).invoke(p0, p1, p2) as NewGifterBonusArgs?
    }
}
