/*
 * Wraps a captured target so it can act as an RxJava BiConsumer, Consumer, Function or Predicate.
 * The one-argument accept and apply pick a target type from classId, cast the target to it and
 * forward the input. Any id not listed falls through to the else case. test always forwards to a
 * BroadcastFragmentLambda5, and the two-argument accept always treats the target as a
 * LiveBroadcastActivityHelper.
 */
package io.wondrous.sns

import android.util.Pair
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.util.android.Toaster
import com.meetme.utils.rxjava.RxUtilsKtLambda0
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.broadcast.events.BroadcastLoadEvent
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.model.SnsMiniProfile

/** Adapts a captured [target] to the Rx functional interfaces; [classId] selects the behavior. */
class BroadcastFragmentLambda6(private val target: Any?, val classId: Int) :
    BiConsumer<Any?, Any?>, Consumer<Any?>, Function<Any, Any?>, Predicate<Any> {

    /**
     * Ids 2, 6, 8, 9, 12, 13, 17 and 19 have their own targets, and every other id goes to
     * LiveBroadcastActivityHelperKtLambda6.
     */
    override fun accept(o: Any?) {
        when (classId) {
            2 -> (target as AbsStreamerBackgroundManagerLambda5).invoke(o)
            6, 8 -> (target as BroadcastFragmentLambda49).invoke(o)
            9, 12, 13 -> (target as BroadcastFragmentLambda57).invoke(o)
            17, 19 -> (target as BroadcastFragmentLambda7).invoke(o)
            else -> (target as LiveBroadcastActivityHelperKtLambda6).invoke(o)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): Any? {
        return when (classId) {
            0 -> (target as BroadcastFragmentLambda5).invoke(o)
            3 -> (target as RxUtilsKtLambda0).invoke(o)
            4 -> (target as BroadcastFragmentLambda5).invoke(o)
            5 -> (target as AbsStreamerBackgroundManagerLambda5).invoke(o)
            7 -> (target as BroadcastFragmentLambda13).invoke(o)
            11 -> (target as BroadcastFragmentLambda57).invoke(o)
            16 -> (target as BroadcastFragmentLambda49).invoke(o)
            18 -> (target as BroadcastFragmentLambda5).invoke(o)
            // Id 21 accepts any one-argument Kotlin function as the target.
            21 -> (target as (Any?) -> Any?).invoke(o)
            22 -> (target as BroadcastFragmentLambda85).invoke(o)
            // Id 23 ignores the input and always returns the captured event.
            23 -> target as JoinChannelEvent
            // Id 24 pairs the incoming Int with the captured ads config.
            24 -> Pair(o as Int, target as LiveVideoAdsConfig)
            27 -> (target as BroadcastFragmentLambda5).invoke(o)
            else -> (target as LiveBroadcastActivityModelLambda2).invoke(o)
        }
    }

    /**
     * The wrapped mapping must return a Boolean, or the cast throws; for example, id 10 of
     * BroadcastFragmentLambda5 gives true for a non-empty list.
     */
    override fun test(o: Any): Boolean = (target as BroadcastFragmentLambda5).invoke(o) as Boolean

    override fun accept(o: Any?, error: Any?) {
        val helper = target as LiveBroadcastActivityHelper
        // The first argument is a nullable profile, and the second is not read.
        val profile = o as SnsMiniProfile?
        if (profile != null && profile.userDetails != null) {
            val eventManager = helper.mRuntimeBroadcastEventManager
            val userDetails = profile.userDetails!!
            val broadcastSource = helper.mBroadcastViewModel.broadcastSource
            // A load event is recorded only when both the profile and its user details are
            // present.
            eventManager.lastBroadcastLoadEvent = BroadcastLoadEvent(false, broadcastSource, userDetails)
        } else {
            Toaster.toast(
                helper.mActivity.applicationContext,
                sns.common.ui.R.string.sns_errors_generic_default_try_again
            )
        }
        // The activity is finished whether the load succeeded or the generic error toast was
        // shown.
        helper.finish()
    }
}
