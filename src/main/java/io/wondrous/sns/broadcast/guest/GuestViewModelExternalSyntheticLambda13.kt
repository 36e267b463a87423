/*
 * Adapts one wrapped Kotlin function to RxJava's Function, Predicate and Consumer interfaces, so a
 * single instance can be passed to map, flatMap, filter or subscribe operators. The integer
 * `$r8$classId`, fixed at construction, decides inside apply and test which concrete lambda type
 * `f$0` is cast to and which type its result is cast to. All three methods read only these two
 * immutable fields, so calls need no order and share no mutable state. An id paired with a
 * function of the other type fails with ClassCastException only when the method runs.
 */
package io.wondrous.sns.broadcast.guest

import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.configurations.HeartbeatConfig
import io.wondrous.sns.ui.drawables.GuestBroadcastState

// Merged lambda holder: the class id selects how the wrapped function is invoked and its result typed.
class `GuestViewModel$$ExternalSyntheticLambda13`(@JvmField val `f$0`: Function1<*, *>, @JvmField val `$r8$classId`: Int) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    /**
     * Ids 4, 7, 10, 16, 19 and 21 expect a GuestUserRole$$ExternalSyntheticLambda0, and every
     * other id expects GuestViewModel$$ExternalSyntheticLambda12. Ids with no branch here, such as
     * 5, 11 or 26, fall to the final branch and their result is cast to SingleSource. The result
     * cast only checks the type, so id 14 with a result that is not a List throws instead of
     * returning.
     */
    override fun apply(it: Any): Any {
        when (this.`$r8$classId`) {
            0 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
            1 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            2 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            3 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            // Id 4 yields a HeartbeatConfig rather than a reactive source, so with this id the
            // instance acts as a plain value mapper.
            4 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as HeartbeatConfig
            6 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
            7 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as ObservableSource<*>
            8 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            9 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            10 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as ObservableSource<*>
            12 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as MaybeSource<*>
            13 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
            14 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as List<*>
            15 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as List<*>
            16 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as Iterable<*>
            17 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as List<*>
            18 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            19 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as ObservableSource<*>
            21 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as Boolean
            22 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
            23 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as GuestBroadcastState
            25 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            27 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as ObservableSource<*>
            28 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
            else -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as SingleSource<*>
        }
    }

    /**
     * Runs when the instance serves as a filter: ids 5, 20 and 24 have branches, and any other id
     * uses the Lambda12 cast. The result must be a non-null Boolean, or the cast throws.
     */
    override fun test(it: Any): Boolean {
        when (this.`$r8$classId`) {
            5 -> return (this.`f$0` as `GuestUserRole$$ExternalSyntheticLambda0`).invoke(it) as Boolean
            20 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as Boolean
            24 -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as Boolean
            else -> return (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(it) as Boolean
        }
    }

    /**
     * accept ignores `$r8$classId` and always casts to Lambda12, discarding the returned value, so
     * an instance holding a GuestUserRole lambda throws here.
     */
    override fun accept(p0: Any) {
        (this.`f$0` as `GuestViewModel$$ExternalSyntheticLambda12`).invoke(p0)
    }
}
