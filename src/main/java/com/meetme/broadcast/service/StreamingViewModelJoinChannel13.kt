/*
 * Performs the engine-side join. It sets encryption from the shared secret, updates the streamer's
 * channel and broadcasting flags, turns remote video back on, and selects the low remote stream
 * before calling joinChannel. When withPreemptFrames is set and uid is 0, it builds or reuses a
 * per-channel Single. That Single waits for the first matching requested channel and then
 * flat-maps through a view-model-and-channel mapper. It is subscribed on io with results on the
 * main thread, and the subscription and a cancel action are registered in
 * waitingForFramesDisposables.
 */
package com.meetme.broadcast.service

import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.event.VideoEventsLambda2
import io.agora.rtc2.Constants
import io.agora.rtc2.internal.EncryptionConfig
import io.reactivex.BackpressureStrategy
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.disposables.CancellableDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleObserveOn
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Lambda

internal class StreamingViewModelJoinChannel13(
    val viewModel: StreamingViewModel,
    val joinOptions: JoinOptions
) : Lambda<Unit>(0), () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val model = viewModel
        val streamer = model.service.mStreamer
        val config = EncryptionConfig()
        val sharedSecret = joinOptions.sharedSecret
        val uid = joinOptions.uid
        val channel = joinOptions.channel
        // The key is set to the secret either way; encryption is enabled only when sharedSecret is
        // non-null.
        config.encryptionKey = sharedSecret
        streamer.mEngine.enableEncryption(sharedSecret != null, config)
        streamer.mCurrentChannel = channel
        // mIsLiveBroadcasting is only ever set to true here, and only for a live broadcaster; it
        // is never reset.
        if (streamer.mIsLiveBroadcaster) {
            streamer.mIsLiveBroadcasting = true
        }
        // Leaving audio-only mode unmutes all remote video and clears the flag, so later joins
        // skip this step.
        if (streamer.mIsAudioOnly) {
            streamer.mEngine.muteAllRemoteVideoStreams(false)
            streamer.mIsAudioOnly = false
        }
        streamer.mEngine.setDualStreamMode(Constants.SimulcastStreamMode.DISABLE_SIMULCAST_STREAM, null)
        // Requests the LOW stream type for remote uid 1, after simulcast has been disabled.
        streamer.mEngine.setRemoteVideoStreamType(1,
                VideoStreamer.StreamType.getValue(VideoStreamer.StreamType.LOW))
        // A broadcaster joins with its own uid; any other role passes 0.
        streamer.mEngine.joinChannel(joinOptions.joinToken, channel, null,
                if (streamer.mIsLiveBroadcaster) uid else 0)

        // Preempt waiting for video frames on this channel
        if (model.withPreemptFrames && uid == 0) {
            // getOrPut builds the Single once per channel and reuses it on later joins of the same
            // channel.
            val framesAvailable = model.channelFramesAvailable.getOrPut(channel) {
                // distinctUntilChanged drops repeated equal requests, and LATEST backpressure
                // keeps only the newest request if the consumer lags.
                val requestedChannels = model._requestedChannel
                        .distinctUntilChanged(Functions.identity())
                        .toFlowable(BackpressureStrategy.LATEST)
                // firstOrError takes the first requested value that passes the channel filter, and
                // errors if the stream completes before one arrives.
                val firstRequested = FlowableFilter(requestedChannels,
                        StreamingViewModelLambda1(
                                StreamingViewModelPreemptVideoFramesPreemptWaitForStreamerFrames11(channel)
                                        as (Any?) -> Any, 3)).firstOrError()
                SingleFlatMap(firstRequested,
                        StreamingViewModelLambda1(
                                StreamingViewModelPreemptVideoFramesPreemptWaitForStreamerFrames12(viewModel, channel)
                                        as (Any?) -> Any, 4) as Function<Any, SingleSource<Any>>)
            }
            // Work is subscribed on io threads, while success and error callbacks run on the
            // Android main thread.
            val framesOnMain = SingleObserveOn(framesAvailable.subscribeOn(Schedulers.io()),
                    AndroidSchedulers.mainThread())
            // Disposing the composite cancels the wait and also runs the CancellableDisposable
            // action tied to this channel.
            model.waitingForFramesDisposables.addAll(
                    framesOnMain.subscribe(
                            StreamingViewModelLambda1(
                                    StreamingViewModelPreemptVideoFrames1(viewModel) as (Any?) -> Any, 5),
                            StreamingViewModelLambda1(
                                    StreamingViewModelPreemptVideoFrames2(viewModel, channel) as (Any?) -> Any, 6)),
                    CancellableDisposable(VideoEventsLambda2(3, viewModel, channel)))
        }
    }
}
