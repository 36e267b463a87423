package com.meetme.broadcast.service

import android.util.Log
import androidx.lifecycle.MutableLiveData

import com.faceunity.FURenderer
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUAITypeEnum
import com.faceunity.core.utils.FULogger
import com.faceunity.wrapper.faceunity
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.data.tokens.ActiveChannelToken
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.data.tokens.NoOpTokenManager
import com.meetme.broadcast.data.tokens.TokenType
import com.meetme.broadcast.event.AudioVolumeEvent
import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.ChannelRequestedEvent
import com.meetme.broadcast.event.ClientRoleEvent
import com.meetme.broadcast.event.FaceDetectionEvent
import com.meetme.broadcast.event.GuestStreamerStatsEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.LocalUserJoinedChannelEvent
import com.meetme.broadcast.event.NoChannel
import com.meetme.broadcast.event.StreamerStatsEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.VideoDecodedEvent
import com.meetme.broadcast.event.VideoEvents
import com.meetme.broadcast.event.VideoStateChangedEvent
import com.meetme.broadcast.faceunity.FUManager
import com.meetme.broadcast.faceunity.FaceUnityFrameObserver
import com.meetme.util.annotation.Mockable

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.File
import tmg.broadcast.model.ClientRole
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

import kotlin.Unit
import kotlin.collections.emptyList
import kotlin.jvm.JvmOverloads

@Mockable
class StreamingViewModel(
    val service: BroadcastService,
    val eventsSource: VideoEvents,
    val isDebugging: Boolean
) {

    val _engineCreationError: MutableLiveData<Throwable> = MutableLiveData()
    val engineCreationError: MutableLiveData<Throwable> = _engineCreationError

    /**
     * Serialized so that onNext calls from different threads are delivered one at a time. The
     * default of NoChannel means currentChannel starts empty.
     */
    val _requestedChannel: Subject<ChannelRequest> =
        BehaviorSubject.createDefault<ChannelRequest>(NoChannel).toSerialized()
    val fuEnabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val firstFrameSubject: PublishSubject<Unit> = PublishSubject.create()

    // Shared between isActive and localUserId
    val requestedChannel: Observable<ChannelRequest> = _requestedChannel
        .distinctUntilChanged()
        .replay(1)
        .refCount()

    /**
     * replay(1).refCount() hands the latest active state to each new subscriber while at least one
     * subscription is alive.
     */
    val isActive: Observable<Boolean> = requestedChannel
        .map { request -> request is ChannelRequestedEvent }
        .replay(1)
        .refCount()

    var withPreemptFrames = true

    /**
     * Emits the currently requested channel, or completes if no channel is requested.
     */
    val currentChannel: Maybe<ChannelRequestedEvent> = Maybe.create { emitter ->
        emitter.setDisposable(
            _requestedChannel.take(1).subscribe { request ->
                if (request is ChannelRequestedEvent) {
                    emitter.onSuccess(request)
                } else {
                    emitter.onComplete()
                }
            }
        )
    }

    val tokenDisposables = CompositeDisposable()
    val waitingForFramesDisposables = CompositeDisposable()
    val channelFramesAvailable = LinkedHashMap<String, Boolean>()

    var tokenManager: ChannelTokenManager = NoOpTokenManager

    /**
     * The engine's latest client role change. The engine starts in the audience role, so this
     * starts as a change to [ClientRole.Viewer]; later ClientRoleEvents replace it.
     */
    @Volatile
    var currentClientRoleEvent: ClientRoleEvent = ClientRoleEvent(ClientRole.Unknown, ClientRole.Viewer)
        private set

    init {
        // Kept for the lifetime of the events source, like the engine listener it reads from.
        eventsSource.streamingEvents
            .ofType(ClientRoleEvent::class.java)
            .subscribe { event -> currentClientRoleEvent = event }
    }

    /**
     * Emits the uid of the local user when they join the requested channel.
     */
    val localUserId: Observable<Int> = requestedChannel.switchMap<Int> { request ->
        when (request) {
            is ChannelRequestedEvent -> eventsSource.streamingEvents.ofType(
                LocalUserJoinedChannelEvent::class.java
            )
                .toObservable()
                .filter { event -> event.channel == request.channel }
                .map { it.uid }
            is NoChannel -> Observable.just(Int.MIN_VALUE)
        }
    }.replay(1)
        .refCount()
        .filter { it != Int.MIN_VALUE }

    val faceEvents: Flowable<FaceDetectionEvent> = fuEnabledSubject
        .distinctUntilChanged()
        .toFlowable(BackpressureStrategy.LATEST)
        .switchMap<FaceDetectionEvent> { enabled ->
            if (enabled) {
                // With FaceUnity on, only the preview size is forwarded; the face list is always
                // empty.
                service.mStreamer.mFuFaceEvents
                    .doOnSubscribe { Log.d("StreamingViewModel", "Subscribed to FaceUnity face events") }
                    .map { event -> FaceDetectionEvent(event.mPreviewWidth, event.mPreviewHeight, emptyList()) }
            } else {
                eventsSource.streamingEvents
                    .ofType(FaceDetectionEvent::class.java)
                    .share()
                    .let { upstream ->
                        // Emit an empty detection if nothing arrives quickly
                        upstream
                            .timeout(
                                50,
                                TimeUnit.MILLISECONDS,
                                Schedulers.computation(),
                                Flowable.just(FaceDetectionEvent(0, 0, emptyList()))
                            )
                            .take(1)
                            .concatWith(upstream)
                    }
                    .mergeWith(service.mStreamer.mFaceDetectionCompletable)
                    .doOnSubscribe { Log.d("StreamingViewModel", "Subscribed to face detection events") }
            }
        }

    fun audioVolumeIndications(interval: Int, smooth: Int): Flowable<AudioVolumeEvent> =
        Flowable.using(
            { service.enableAudioVolumeIndication(interval, smooth) },
            { eventsSource.streamingEvents.ofType(AudioVolumeEvent::class.java) },
            { service.disableAudioVolumeIndication() }
        )

    fun hasChannel(): Single<Boolean> {
        return currentChannel.isEmpty().map(Boolean::not)
    }

    fun onAlternateBroadcasterLeft(): Flowable<UserOfflineEvent> =
        eventsSource.streamingEvents.ofType(UserOfflineEvent::class.java)
            .filter { it.uid != 1 }

    /**
     * Emits the uid of a user other than the host whose remote video starts decoding.
     */
    fun onAlternateVideoAvailable(): Observable<Int> =
        eventsSource.streamingEvents.ofType(VideoStateChangedEvent::class.java)
            .filter { it.uid != 1 }
            .filter {
                it.state == VideoStateChangedEvent.State.DECODING ||
                    it.state == VideoStateChangedEvent.State.STOPPED
            }
            .distinctUntilChanged { previous, current ->
                previous.uid == current.uid && previous.state == current.state
            }
            .filter { it.state == VideoStateChangedEvent.State.DECODING }
            .map { it.uid }
            .toObservable()

    fun onUserLeft(uid: Int): Flowable<UserOfflineEvent> {
        return eventsSource.streamingEvents
            .ofType(UserOfflineEvent::class.java)
            .filter { event -> event.uid == uid }
    }

    /**
     * A single that emits `true` after the first frame of the broadcaster is decoded on the
     * current channel, or `false` if no channel has been requested.
     */
    fun waitForBroadcasterVideoDecoding(): Single<Boolean> {
        return currentChannel
            .flatMapSingle { waitForVideoDecoding(1).map { true } }
            .onErrorResumeNext { error: Throwable ->
                if (error is NoSuchElementException) Single.just(false) else Single.error(error)
            }
            .doOnSubscribe { waitingForFramesDisposables.add(it) }
    }

    /**
     * Emits once video from [uid] is decoded. Fails with a TimeoutException if no matching event
     * arrives within 20 seconds.
     */
    fun waitForVideoDecoding(uid: Int): Single<Unit> {
        return eventsSource.streamingEvents
            .let { events ->
                Flowable.mergeArray<Any>(
                    events.ofType(VideoDecodedEvent::class.java)
                        .filter { it.uid == uid },
                    events.ofType(VideoStateChangedEvent::class.java)
                        .filter { it.uid == uid && it.state == VideoStateChangedEvent.State.DECODING },
                    events.ofType(StreamerStatsEvent::class.java)
                        .filter { it.data.uid == uid && it.data.width > 0 },
                    events.ofType(GuestStreamerStatsEvent::class.java)
                        .filter { it.data.uid == uid && it.data.width > 0 }
                )
            }
            .timeout(20, TimeUnit.SECONDS)
            .map { firstFrameSubject.onNext(Unit) }
            .firstOrError()
            .cache()
    }

    /**
     * Request to join a different channel.
     */
    fun joinChannel(
        options: JoinOptions
    ): Single<ChannelRequestedEvent> {
        // uid 1 is the broadcaster throughout this class; every other uid joins as a viewer.
        val role = if (options.uid == 1) {
            TokenType.BROADCASTER
        } else {
            TokenType.VIEWER
        }

        // A caller-supplied token skips the token manager entirely, but a refresh subscription is
        // still started after the join.
        return (if (options.joinToken != null) {
            Single.just(options)
        } else {
            tokenManager.observeTokens(options.channel, role)
                .firstOrError()
                .map { token -> options.copy(joinToken = (token as? ActiveChannelToken)?.token) }
        })
            .flatMap { joinOptions -> service.joinChannel(joinOptions) }
            .doOnSuccess { request ->
                _requestedChannel.onNext(request)
                // Keep the token of the joined channel fresh
                tokenDisposables.add(
                    tokenManager.observeTokens(request.channel, role)
                        .skip(1)
                        .subscribe { token -> (token as? ActiveChannelToken)?.let { service.renewToken(it.token) } }
                )
            }
    }

    /**
     * Joins [channel] unless it is already joined with the same uid. Any other channel is left
     * first.
     *
     * @return A [Maybe] that emits the channel request once the channel is joined.
     */
    @JvmOverloads
    fun joinIfNeeded(channel: String, broadcaster: Boolean = false): Maybe<ChannelRequestedEvent> {
        val uid = if (broadcaster) 1 else 0
        // Step one leaves a channel that differs from the requested one. currentChannel is read
        // again afterwards, so it reflects that leave.
        return currentChannel.filter { it.channel != channel }
            .flatMap { leaveCurrentChannel().toMaybe() }
            .ignoreElement()
            .andThen(
                currentChannel
                    .doOnSuccess { Log.d("StreamingViewModel", "Channel $channel already requested") }
                    .flatMap { request ->
                        if (request.uid == uid) {
                            Maybe.just(request)
                        } else {
                            leaveCurrentChannel().ignoreElement()
                                .andThen(Maybe.empty<ChannelRequestedEvent>())
                        }
                    }
                    .switchIfEmpty(
                        joinChannel(JoinOptions(channel, uid)).toMaybe()
                    )
                    .doOnSuccess { request ->
                        Log.d("StreamingViewModel", "Joined ${request.channel}")
                    }
            )
    }

    /**
     * Leaves the current channel.
     *
     * @return A [Single] that emits the [LeaveChannelEvent] once the channel has been left.
     */
    fun leaveCurrentChannel(): Single<LeaveChannelEvent> {
        return eventsSource.streamingEvents
            .ofType(LeaveChannelEvent::class.java)
            .firstOrError()
            .doOnSubscribe { tokenDisposables.clear() }
            .doAfterSubscribe {
                // The leave event is subscribed to before leaveChannel() is called, so a
                // synchronously delivered LeaveChannelEvent still reaches firstOrError().
                // Publishing NoChannel first makes currentChannel empty and resets localUserId and
                // isActive for later subscribers.
                _requestedChannel.onNext(NoChannel)
                service.leaveChannel()
            }
    }

    /**
     * Forgets what is kept for [channel] once it is left: its cached frame wait, so that a later
     * join of the same channel waits for fresh frames. The engine leaves through
     * [leaveCurrentChannel].
     */
    fun leaveChannel(channel: String) {
        channelFramesAvailable.remove(channel)
    }

    /**
     * Enables or disables FaceUnity processing. This method can be called multiple times to toggle
     * FaceUnity processing.
     *
     * If FaceUnity has not been set up, this method throws an [IllegalStateException] in debug
     * builds and otherwise logs the error without enabling FaceUnity.
     */
    fun setFaceUnityEnabled(enabled: Boolean, debugMode: Boolean) {
        val streamer = service.mStreamer
        if (enabled) {
            // Enabling while a manager already exists changes nothing except re-emitting on
            // fuEnabledSubject.
            if (streamer.mFuManager == null) {
                val faceUnityInitialized =
                    FURenderer.getInstance().mInitialized
                if (faceUnityInitialized) {
                    val fuManager = FUManager(debugMode)
                    streamer.mFuManager = fuManager
                    val observer = FaceUnityFrameObserver()
                    streamer.mFuObserver = observer
                    // Registering the observer routes captured frames through FaceUnity.
                    streamer.mFrameObservers.registerObserver(observer)

                    val dataFactory = fuManager.mFaceUnityDataFactory
                    val renderer = dataFactory.mFURenderer
                    val bundleDir = renderer.mBundleDownloadDir
                    dataFactory.mFUAIKit.loadAIProcessor(
                        bundleDir + File.separator + "ai_face_processor.bundle",
                        FUAITypeEnum.FUAITYPE_FACEPROCESSOR
                    )
                    dataFactory.mFaceBeautyDataFactory.bindCurrentRenderer(dataFactory.mIsTouchUpEnabled)

                    // Restore the selected props from the bundle directory
                    val propDataFactory = dataFactory.mPropDataFactory
                    propDataFactory.bundlesDownloadDirPath = bundleDir
                    val selectedEffects = propDataFactory.selectedEffectsMap
                    // AI processors are loaded before the previously selected props are added
                    // back; with no selections this is skipped.
                    if (selectedEffects.isNotEmpty()) {
                        propDataFactory.loadAIProcessors()
                        for ((_, prop) in selectedEffects) {
                            propDataFactory.fuRenderKit.propContainer.addProp(prop)
                        }
                    }

                    faceunity.fuFaceProcessorSetFaceLandmarkQuality(1)
                    FULogger.d("KIT_SDKController", "fuFaceProcessorSetFaceLandmarkQuality   type:1")
                    renderer.aIProcess = FUAIProcessorEnum.FACE_PROCESSOR
                    renderer.aIProcessTrackStatus = -1
                } else if (BroadcastUtils.DEBUG) {
                    throw IllegalStateException("Cannot enable FaceUnity until FURenderer.setup() is called.")
                } else {
                    BroadcastUtils.logE(
                        "BroadcastUtils",
                        "Cannot enable FaceUnity until FURenderer.setup() is called.",
                        null
                    )
                    return
                }
            }
        } else if (streamer.mFuManager != null) {
            streamer.destroyFuManager()
        }

        // faceEvents switches its source on this value. Its distinctUntilChanged means repeated
        // calls with the same value do not resubscribe.
        fuEnabledSubject.onNext(enabled)
    }

    fun clear() {
        // This cancels pending frame waits and token renewals, and publishes NoChannel.
        // service.leaveChannel() is not called here.
        waitingForFramesDisposables.clear()
        channelFramesAvailable.clear()
        _requestedChannel.onNext(NoChannel)
        tokenManager.clear()
        tokenDisposables.clear()
    }

    companion object

}

/**
 * Runs [action] right after the upstream [Single] has been subscribed to.
 */
private fun <T> Single<T>.doAfterSubscribe(action: () -> Unit): Single<T> =
    Maybe.mergeArray(toMaybe(), Maybe.empty<T>().doOnComplete { action() })
        .firstOrError()
