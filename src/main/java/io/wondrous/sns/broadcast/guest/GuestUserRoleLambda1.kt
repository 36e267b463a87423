/*
 * Adapts one stored object to several callback interfaces, so the same instance can serve as an Rx
 * predicate, function or consumer, a top-fans callback or an insets listener. For the Rx roles the
 * stored object is cast to a single-argument function and invoked; the insets and top-fan roles
 * cast it to a view instead. The classId changes behavior only in apply, and a stored object of
 * the wrong type fails with ClassCastException when a method runs.
 */
package io.wondrous.sns.broadcast.guest

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.end.viewer.data.FansData
import io.wondrous.sns.broadcast.fans.BroadcastTopFansView
import io.wondrous.sns.broadcast.fans.TopFansAdapter
import io.wondrous.sns.data.config.AudioVolumeIndicationConfig
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import org.reactivestreams.Publisher

class GuestUserRoleLambda1(
    val onTopFanItemClicked: Any,
    val classId: Int
) : Predicate<Any>, Function<Any, Any?>, Consumer<Any>, TopFansAdapter.TopFansCallback, OnApplyWindowInsetsListener {
    /**
     * Every branch invokes the stored function the same way, so the classId has no effect here and
     * the function's result must be a Boolean.
     */
    override fun test(p1: Any): Boolean {
        return when (this.classId) {
            1 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            4 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            10 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            12 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            20 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            else -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
        }
    }

    override fun apply(p1: Any): Any? {
        // Most branches return the stored function's result as is; since generic function types
        // are erased at runtime, the cast's return type only notes what that case expects.
        return when (this.classId) {
            0 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            2 -> (this.onTopFanItemClicked as (Any) -> LiveDataEvent<*>).invoke(p1)
            3 -> (this.onTopFanItemClicked as (Any) -> ObservableSource<*>).invoke(p1)
            5 -> (this.onTopFanItemClicked as (Any) -> SnsVideo).invoke(p1)
            6 -> (this.onTopFanItemClicked as (Any) -> Throwable).invoke(p1)
            // Runs the function for its side effect and reports true whatever it returned.
            8 -> {
                (this.onTopFanItemClicked as (Any) -> Any?).invoke(p1)
                true
            }
            // Same as case 8 but always reports false.
            9 -> {
                (this.onTopFanItemClicked as (Any) -> Any?).invoke(p1)
                false
            }
            11 -> (this.onTopFanItemClicked as (Any) -> FansData).invoke(p1)
            13 -> (this.onTopFanItemClicked as (Any) -> SnsUserDetails).invoke(p1)
            14 -> (this.onTopFanItemClicked as (Any) -> SnsVideo).invoke(p1)
            15 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            16 -> (this.onTopFanItemClicked as (Any) -> ObservableSource<*>).invoke(p1)
            17 -> (this.onTopFanItemClicked as (Any) -> Publisher<*>).invoke(p1)
            18 -> (this.onTopFanItemClicked as (Any) -> Publisher<*>).invoke(p1)
            19 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            21 -> (this.onTopFanItemClicked as (Any) -> Publisher<*>).invoke(p1)
            22 -> (this.onTopFanItemClicked as (Any) -> Publisher<*>).invoke(p1)
            25 -> (this.onTopFanItemClicked as (Any) -> ObservableSource<*>).invoke(p1)
            26 -> (this.onTopFanItemClicked as (Any) -> AudioVolumeIndicationConfig).invoke(p1)
            27 -> (this.onTopFanItemClicked as (Any) -> Boolean).invoke(p1)
            else -> (this.onTopFanItemClicked as (Any) -> String).invoke(p1)
        }
    }

    /**
     * The stored object must be a GuestBroadcasterView; after delegating, the same insets object
     * received is returned.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (this.onTopFanItemClicked as GuestBroadcasterView).applyWindowInsets(view, insets)
        return insets
    }

    /**
     * The stored object must be a BroadcastTopFansView; when its callback is null the click is
     * dropped.
     */
    override fun onTopFanItemClicked(details: SnsUserDetails) {
        (this.onTopFanItemClicked as BroadcastTopFansView).callback?.onTopFanItemClicked(details)
    }

    /**
     * Any return value of the stored function is discarded.
     */
    override fun accept(p1: Any) {
        (this.onTopFanItemClicked as (Any) -> Any?).invoke(p1)
    }
}
