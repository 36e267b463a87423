/*
 * Adapts one wrapped Kotlin function to the RxJava Function, Predicate and Consumer interfaces so
 * that it can be handed to stream operators. Each entry point switches on classId, casts the
 * stored function to one specific class, invokes it with the incoming item, and casts the result
 * to the type that operator expects. The function and classId must match. A function of another
 * class, or a result of another type, fails with ClassCastException when the operator calls in,
 * not at construction.
 */
package io.wondrous.sns.broadcast

import io.reactivex.MaybeSource
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.data.config.StreamTaggingConfig
import io.wondrous.sns.data.model.LiveDataEvent
import kotlin.Pair
import sns.option.Option

class BroadcastViewModelExternalSyntheticLambda30(
    val function: Function1<*, *>,
    // Selects which wrapped lambda body runs
    val classId: Int
) : Function<Any, Any>, Predicate<Any>, Consumer<Any> {
    /**
     * This is the Consumer entry point. Both branches call the same function and drop its result,
     * so every classId behaves the same here.
     */
    override fun accept(p0: Any) {
        when (this.classId) {
            17 -> (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0)
            else -> (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0)
        }
    }

    /**
     * This is the Function entry point. Any classId not listed, such as 10 or 17, reaches the else
     * branch and is treated as a BroadcastViewModelExternalSyntheticLambda4 returning a Pair. For
     * example, classId 28 with a BroadcastViewModelExternalSyntheticLambda366 returns the result
     * of Tags.filterByIds, cast to List.
     */
    override fun apply(p0: Any): Any {
        return when (this.classId) {
            0 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            1 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda55).invoke(p0) as ObservableSource<*>
            }
            2 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as LiveDataEvent<*>
            }
            3 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            4 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0) as MaybeSource<*>
            }
            5 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            // Cases 6 and 7 run the same scheduler wrapper. It yields an ObservableSource that
            // subscribes on the io scheduler and delivers on the Android main thread.
            6 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda305).invoke(p0) as ObservableSource<*>
            }
            7 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda305).invoke(p0) as ObservableSource<*>
            }
            8 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0) as ObservableSource<*>
            }
            9 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0) as ObservableSource<*>
            }
            11 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            12 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as StreamTaggingConfig
            }
            13 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as LiveDataEvent<*>
            }
            14 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            15 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            16 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda37).invoke(p0) as SingleSource<*>
            }
            20 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Option<*>
            }
            21 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            23 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda355).invoke(p0) as String
            }
            25 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda2).invoke(p0) as ObservableSource<*>
            }
            26 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Pair<*, *>
            }
            27 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            28 -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda366).invoke(p0) as List<*>
            }
            else -> {
                (this.function as BroadcastViewModelExternalSyntheticLambda4).invoke(p0) as Pair<*, *>
            }
        }
    }

    /**
     * This is the Predicate entry point. classId 10, 19 and 22 use the same function class, and
     * every other value is taken to be a BroadcastViewModelExternalSyntheticLambda357 check on a
     * BattleRemoteSvCreated event. For example, if that lambda's classId is 1 and the video
     * objectId is "a", an event whose streamerId is "a" passes and one with "b" is dropped.
     */
    override fun test(p0: Any): Boolean {
        when (this.classId) {
            10 -> {
                return (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            19 -> {
                return (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            22 -> {
                return (this.function as BroadcastViewModelExternalSyntheticLambda24).invoke(p0) as Boolean
            }
            else -> {
                return (this.function as BroadcastViewModelExternalSyntheticLambda357).invoke(p0) as Boolean
            }
        }
    }
}
