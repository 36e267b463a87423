/*
 * Bundles many small RxJava callbacks and a dialog builder factory in one class, with the
 * constructor id selecting what apply and test do. Config-mapping ids read one field or pack two
 * into an android.util.Pair. Other ids unwrap socket messages, wrap errors in Result or filter
 * events. accept, subscribe and the dialog factory behave the same for every id, and the companion
 * adds static helpers for view model stores and shared replayed streams.
 */
package io.wondrous.sns.api.parse

import android.content.Context
import android.graphics.Rect
import android.util.Pair
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.meetme.broadcast.event.JoinChannelEvent
import com.parse.ParseUser
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.wondrous.sns.android.app.SnsAlertDialogBuilder
import io.wondrous.sns.api.tmg.realtime.RealtimeSubscription
import io.wondrous.sns.api.tmg.realtime.TmgRealtimeApiImpl
import io.wondrous.sns.api.tmg.realtime.internal.SocketTopicMessage
import io.wondrous.sns.api.tmg.util.RetryWhen
import io.wondrous.sns.battles.challenges.BattlesOutgoingChallengeState
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.GoalsConfig
import io.wondrous.sns.data.config.GuestStreamingConfig
import io.wondrous.sns.data.config.LevelsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.LiveFaceDetectionConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.VideoConfig
import io.wondrous.sns.data.rx.Result
import sns.option.Option

class ParseProfileApiLambda0(
    private val id: Int
): Consumer<Any?>, Function<Any, Any?>, SingleOnSubscribe<Any?>, Predicate<Any>, SnsAlertDialogBuilder.Factory {

    companion object {
        /** Reads the view model store of a lazily resolved owner, failing with [description] when it is missing. */
        @JvmStatic
        fun viewModelStoreOf(lazy: Lazy<ViewModelStoreOwner>, description: String): ViewModelStore {
            // Reading lazy.value creates the owner on first access; a null store throws, so a
            // description of "activity" gives the message "activity must not be null".
            val viewModelStore: ViewModelStore? = lazy.value.viewModelStore
            return viewModelStore ?: throw NullPointerException("$description must not be null")
        }

        @JvmStatic
        fun <T> replayRefCount(observable: Observable<T>, scheduler: Scheduler): Observable<T> = observable.subscribeOn(scheduler).replay().refCount()
    }

    /**
     * The plain AlertDialog builder; a themeResId of 0 takes the context's dialog theme.
     */
    override fun getSnsAlertDialogBuilder(context: Context, themeResId: Int): AlertDialog.Builder =
        AlertDialog.Builder(context, themeResId)

    /**
     * Ignores id; any value that is not a RetryWhen.ErrorAndDuration throws ClassCastException.
     */
    override fun accept(errorAndDuration: Any?) {
        RetryWhen.Builder.onRetry(errorAndDuration as RetryWhen.ErrorAndDuration)
    }

    /**
     * Each branch casts its input to the type its id expects, so a mismatched input throws
     * ClassCastException. Ids with no branch treat the input as a Throwable and return a failed
     * Result.
     */
    override fun apply(races: Any): Any? {
        when(id) {
            1 -> return ((races as LevelsConfig).shouldShowOverflowMenuButton)
            2 -> return ((races as LiveConfig).guestStreamingConfig)
            3 -> return ((races as GuestStreamingConfig).isEnabled)
            // top plus height equals the rect's bottom, so top 10 and height 40 give 50; id 6
            // repeats the same mapping.
            5 -> return ((races as Rect).top + races.height())
            6 -> return ((races as Rect).top + races.height())
            7 -> return ((races as NextDateConfig).loadingTimeoutDurationSeconds)
            8 -> return ((races as EconomyConfig).isGiftsEnabled)
            11 -> return ((races as LiveConfig).liveFaceDetectionConfig)
            13 -> {
                val config = races as NextDateConfig
                return Pair(config.enabled, config.gameButtonVisible)
            }
            15 -> return ((races as LiveConfig).goalsConfig)
            17 -> {
                val config = races as GoalsConfig
                return Pair(config.canCreate, config.onboardingTooltipEnabled)
            }
            19 -> {
                val config = races as VideoConfig
                return Pair(config.audioProfile, config.audioScenario)
            }
            // Discards the input and emits Unit.
            21 -> return Unit
            22 -> return ((races as SocketTopicMessage).message)
            23 -> return (TmgRealtimeApiImpl.noPresenceUpdates(races as RealtimeSubscription))
            24 -> return (TmgRealtimeApiImpl.emptyOnError(races as Throwable))
            // Ignores the input and builds a fresh state object on each call.
            26 -> return (BattlesOutgoingChallengeState())
            else -> return (Result.fail<Any>(races as Throwable))
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any?>) {
        // Any throwable from getCurrentUser goes to tryOnError, which drops it rather than sending
        // it to the global RxJava error handler when the subscriber is already disposed.
        try {
            emitter.onSuccess(ParseUser.getCurrentUser())
        } catch (throwable: Throwable) {
            emitter.tryOnError(throwable)
        }
    }

    /**
     * Ids 10 and 14 both keep only events that are not rejoins. Ids with no branch require a
     * Boolean input and pass it through unchanged.
     */
    override fun test(value: Any): Boolean {
        when(id) {
            4 -> return ((value as LiveVideoAdsConfig).isEnabled)
            9 -> return ((value as Option<*>).isDefined)
            10 -> return (!(value as JoinChannelEvent).isReJoined)
            12 -> return ((value as LiveFaceDetectionConfig).enabled)
            14 -> return (!(value as JoinChannelEvent).isReJoined)
            16 -> return ((value as GoalsConfig).enabled)
            else -> return (value as Boolean)
        }
    }
}
