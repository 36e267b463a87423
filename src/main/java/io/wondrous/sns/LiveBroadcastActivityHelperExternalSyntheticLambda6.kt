/*
 * Builds one of three Rx sources from a LiveBroadcastActivityHelper's state, choosing among them
 * by the action code fixed at construction. Action 0 gives a Single of the streamer video view
 * config, delivered on the main thread. Action 1 gives a Completable that joins the broadcast's
 * channel and, for viewers, also waits for a video state. Any other action gives a Completable
 * tied to the service receiver's lifecycle. Nothing is built until call runs, so the helper's
 * fields are read at that moment.
 */
package io.wondrous.sns

import androidx.lifecycle.toPublisher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.broadcast.service.StreamingViewModel
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.maybe.MaybeDefer
import io.reactivex.internal.operators.maybe.MaybeFilter
import io.reactivex.internal.operators.maybe.MaybeFlatten
import io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable
import io.reactivex.internal.operators.maybe.MaybeSwitchIfEmpty
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleObserveOn
import io.wondrous.sns.api.parse.ParseProfileApiExternalSyntheticLambda0
import io.wondrous.sns.battles.BattlesViewModelExternalSyntheticLambda173
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda37
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda45
import io.wondrous.sns.broadcast.BroadcastViewModelExternalSyntheticLambda453
import io.wondrous.sns.broadcast.StreamerVideoViewConfig
import io.wondrous.sns.data.model.SnsVideo
import java.util.concurrent.Callable

/**
 * call returns Any, so a caller must cast the result to the Single or Completable that matches the
 * action it passed.
 */
class LiveBroadcastActivityHelperExternalSyntheticLambda6(helper: LiveBroadcastActivityHelper, action: Int) : Callable<Any> {
    // Selects which of the helper's deferred streams this callable builds
    @JvmField
    val action: Int = action

    @JvmField
    val helper: LiveBroadcastActivityHelper = helper

    override fun call(): Any {
        when (action) {
            0 -> {
                // Streamer video view config, falling back to a default config on error
                val broadcastViewModel: BroadcastViewModel = helper.mBroadcastViewModel
                val activity: AppCompatActivity = helper.mActivity
                // If faceUnityConfig completes without emitting, firstOrError fails, and that
                // error reaches onErrorReturnItem below, so a default config is still produced.
                val single = broadcastViewModel.faceUnityConfig.firstOrError()
                val configMapper = BattlesViewModelExternalSyntheticLambda173(20, broadcastViewModel, activity)
                val mapper = BroadcastViewModelExternalSyntheticLambda45(configMapper, 3)
                val mappedSingle = SingleMap(single, mapper)
                val configConsumer = BroadcastViewModelExternalSyntheticLambda37(broadcastViewModel, 28)
                // doOnSuccess sees only a successfully mapped config. A source or mapping error is
                // replaced afterwards by a new default StreamerVideoViewConfig, which
                // configConsumer never receives.
                val fallbackSingle = mappedSingle
                    .doOnSuccess(BroadcastViewModelExternalSyntheticLambda45(configConsumer, 4))
                    .onErrorReturnItem(StreamerVideoViewConfig())
                val deferredConfig = BroadcastViewModelExternalSyntheticLambda453(broadcastViewModel)
                // MaybeDefer creates its Maybe per subscription. When that Maybe yields a value,
                // it is used and fallbackSingle is never subscribed; only an empty completion runs
                // the face-unity path.
                val configSingle = MaybeDefer(deferredConfig).switchIfEmpty(fallbackSingle)
                val scheduler: Scheduler = AndroidSchedulers.mainThread()
                // Only delivery moves to the main thread; the upstream work runs wherever the
                // subscription happens.
                return SingleObserveOn(configSingle, scheduler)
            }
            1 -> {
                // Join the broadcast's streaming channel if needed
                val broadcast: SnsVideo = helper.getBroadcast()
                val streamingViewModel: StreamingViewModel = helper.mStreamingViewModel
                val maybe = streamingViewModel.joinIfNeeded(broadcast.objectId, helper.mIsBroadcaster)
                val completable: MaybeIgnoreElementCompletable<*>
                // A broadcaster needs only the join to finish. A viewer also waits for a video
                // state before the Completable ends.
                if (helper.mIsBroadcaster) {
                    completable = MaybeIgnoreElementCompletable(maybe)
                } else {
                    val subscribed = maybe.observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(LiveBroadcastActivityHelperExternalSyntheticLambda7(helper, 5, 0.toByte()))
                    val filterPredicate = ParseProfileApiExternalSyntheticLambda0(14)
                    // If this predicate rejects the join result, the Maybe completes empty and the
                    // frozen default below is used.
                    val filtered = MaybeFilter(subscribed, filterPredicate)
                    val videoStateMapper = LiveBroadcastActivityHelperExternalSyntheticLambda221(streamingViewModel, 2)
                    val flattened = MaybeFlatten(filtered, videoStateMapper)
                    // Treat a missing video state as a frozen stream
                    val event = VideoStateChangedEvent(
                        1,
                        VideoStateChangedEvent.State.FROZEN,
                        VideoStateChangedEvent.Reason.INTERNAL,
                        0
                    )
                    ObjectHelper.requireNonNull(event, "defaultItem is null")
                    val just = Maybe.just(event)
                    ObjectHelper.requireNonNull(just, "other is null")
                    // The FROZEN event fills in both when the filter drops the join result and
                    // when the mapped Maybe is empty, so the doOnSuccess callback runs on both
                    // paths.
                    val videoState = MaybeSwitchIfEmpty(flattened, just)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess(LiveBroadcastActivityHelperExternalSyntheticLambda7(helper, 6, 0.toByte()))
                    // The video state itself is discarded, but an error from the join or the
                    // mapping still fails the Completable.
                    completable = MaybeIgnoreElementCompletable(videoState)
                }
                return completable
            }
            else -> {
                // Completes once the service receiver emits its first value
                val single: Single<Boolean> = Flowable.fromPublisher(
                    MutableLiveData(true).toPublisher(helper.mServiceReceiver)
                ).firstOrError()
                // The LiveData already holds true, so it emits as soon as mServiceReceiver, used
                // as the lifecycle owner, is at least started. The Boolean is then dropped, and
                // only completion or error remains.
                return CompletableFromSingle(single)
            }
        }
    }
}
