/*
 * Runs a one-to-one video call screen. It merges four inputs into a single CallState: the call
 * record pushed over MQTT, the LiveKit room's connection state, the room's participants and the
 * video-call entitlement. It also holds the room, the audio routing and the local camera and
 * microphone toggles. callStateFlow combines those inputs eagerly, and primaryJob debounces it
 * into uiStateFlow while side jobs forward room data, count active seconds and log errors. Kotlin
 * initializes properties top to bottom, and primaryJob, declared last, starts its collection as
 * soon as construction reaches it. endCall and onCleared disconnect the room and ask the server to
 * end the call.
 */
package com.rensavik.android.features.video_chat

import com.rensavik.android.models.net.product.currency.isNotExpired
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.domain.mqtt.VideoCallTopic
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.video_chat.DirectVideoCall
import com.rensavik.android.models.net.video_chat.VideoCallState
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.commons.base.viewmodel.HornetViewModel
import com.rensavik.commons.net.models.MicroMemberSearchResult
import com.twilio.audioswitch.AudioDevice
import io.livekit.android.AudioOptions
import io.livekit.android.LiveKit
import io.livekit.android.LiveKitOverrides
import io.livekit.android.RoomOptions
import io.livekit.android.audio.AudioSwitchHandler
import io.livekit.android.events.RoomEvent
import io.livekit.android.events.collect
import io.livekit.android.room.Room
import io.livekit.android.room.participant.Participant
import io.livekit.android.room.track.CameraPosition
import io.livekit.android.room.track.LocalVideoTrack
import io.livekit.android.room.track.Track
import io.livekit.android.util.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class VideoCallViewModel(
    internal val application: Application,
    savedStateHandle: SavedStateHandle
) : HornetViewModel(application) {
    val client = HornetApiClientImpl.getInstance(application)

    private val mqttService = client.mqttKernel

    /**
     * Mirrors the kernel's entitlement flow. Until that flow emits, readers see the value
     * getEntitlementOrExpired gave at construction. callStateFlow subscribes eagerly, so the
     * upstream stays collected while viewModelScope lives.
     */
    val videoCallEntitlementFlow = flow {
        client.entitlementKernel
            .getEntitlementFlow(Entitlement.directVideoCalls)
            .collect { emit(it) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = client.entitlementKernel.getEntitlementOrExpired(Entitlement.directVideoCalls)
    )

    var otherCaller: MicroMemberSearchResult? = savedStateHandle["other_caller"]

    /**
     * Missing saved-state keys give 0 instead of throwing, here and for callId.
     */
    val recipientId: Long = savedStateHandle["member_id"] ?: 0

    val callId: Long = savedStateHandle["call_id"] ?: 0

    /**
     * Read once. It is 0 without a session and decides below whether the local member is the
     * recipient.
     */
    val localMemberId: Long = client.session?.profile?.id ?: 0

    val config = DirectVideoConfig.build()

    /**
     * With no saved "direct_call", the initial value is null, which sends callStateFlow into its
     * loading-or-restricted branch.
     */
    private val callFlow: StateFlow<DirectVideoCall?> = channelFlow<DirectVideoCall> {
        val memberId = client.session?.profile?.id ?: 0

        val topic = VideoCallTopic(memberId).topics

        val connection = mqttService.subscribeToTopics(topic.map { it.topic })

        // With no MQTT connection this emits nothing and callFlow keeps the saved "direct_call"
        // value. Each pub/sub message carries the call as the server sees it now.
        connection?.asFlow()?.collect(CallFlowCollector(this@VideoCallViewModel, this))
    }.stateIn<DirectVideoCall?>(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = savedStateHandle["direct_call"]
    )

    /**
     * adaptiveStream and dynacast let LiveKit lower or pause video layers nobody is viewing.
     */
    val room = LiveKit.create(
        appContext = application,
        options = RoomOptions(
            adaptiveStream = true,
            dynacast = true
        ),
        overrides = LiveKitOverrides(
            audioOptions = AudioOptions(
                javaAudioDeviceModuleCustomizer = null
            )
        )
    )

    // Local participant first, followed by the remote ones.
    val participants: StateFlow<List<Participant>> = flow {
        // Re-emits whenever the remote participant map changes, rebuilding the list each time.
        room::remoteParticipants.flow
            .map { remoteParticipants ->
                listOf<Participant>(room.localParticipant) + remoteParticipants.values
            }
            .collect { emit(it) }
    }.flowOn(Dispatchers.IO).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = emptyList()
    )

    /**
     * The initial DISCONNECTED means that, until the room reports otherwise, a known call is
     * mapped through call.state.
     */
    val roomFlow: StateFlow<Room.State> = channelFlow {
        room::state.flow.collectLatest { send(it) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = Room.State.DISCONNECTED
    )

    val uiStateFlow = MutableStateFlow<CallState>(CallState.Empty(otherCaller))

    /**
     * Recomputed whenever any input emits. Eagerly keeps all four inputs collected for the scope's
     * lifetime.
     */
    val callStateFlow: StateFlow<CallState> = combine(
        flow = callFlow,
        flow2 = roomFlow,
        flow3 = participants,
        flow4 = videoCallEntitlementFlow,
    ) { call, room, participants, entitlement ->

        if (call == null) {
            // No call record yet. A valid entitlement waits for one; an expired one shows the
            // balance restriction with no call and the current time.
            return@combine if (videoCallEntitlement.isNotExpired()) {
                CallState.Loading(otherCaller)
            } else {
                CallState.Restricted.Balance(otherCaller, null, ZonedDateTime.now())
            }
        } else {
            // Members and participants pair by position. With two members and only one
            // participant, the first member gets it and the second gets null.
            val hornetParticipants = call.getMembersInOrder(localMemberId).mapIndexed { index, member ->
                HornetParticipant(member, participants.getOrNull(index))
            }

            // The room state decides first; the call's own state matters only while disconnected.
            return@combine when (room) {
                Room.State.CONNECTING -> {
                    CallState.Connected.Starting(
                        directCall = call,
                        participants = hornetParticipants,
                        timeRemaining = videoCallEntitlement?.metadata?.callBalance
                    )
                }
                Room.State.CONNECTED -> {
                    // Active needs exactly two participants. One or three stay in Starting.
                    if (participants.size == 2) {
                        CallState.Connected.Active(
                            directCall = call,
                            participants = hornetParticipants,
                            timeRemaining = entitlement?.metadata?.callBalance
                        )
                    } else {
                        // Keep the toggles in sync while waiting for the other participant.
                        viewModelScope.launch {
                            val localParticipant = this@VideoCallViewModel.room.localParticipant
                            mutableCameraEnabled.postValue(localParticipant.isCameraEnabled)
                            mutableMicEnabled.postValue(localParticipant.isMicrophoneEnabled)
                        }

                        CallState.Connected.Starting(
                            directCall = call,
                            participants = hornetParticipants,
                            timeRemaining = entitlement?.metadata?.callBalance
                        )
                    }
                }
                Room.State.RECONNECTING -> CallState.Loading(otherCaller)
                Room.State.DISCONNECTED -> {
                    when (call.state) {
                        VideoCallState.PENDING -> {
                            // The recipient answers and the caller waits. With localMemberId 0,
                            // this yields Waiting unless the recipient id is also 0.
                            if (call.recipient?.id == localMemberId) {
                                CallState.Pending.Answering(call, hornetParticipants)
                            } else {
                                CallState.Pending.Waiting(call, hornetParticipants)
                            }
                        }
                        VideoCallState.ACCEPTED -> {
                            CallState.Joinable.Available(call, hornetParticipants)
                        }
                        VideoCallState.REJECTED -> {
                            CallState.Restricted.Rejected(otherCaller)
                        }
                        VideoCallState.MISSED -> {
                            CallState.Restricted.Missed(otherCaller)
                        }
                        VideoCallState.ENDED -> {
                            // endedAt falls back to the current time when the call carries none.
                            CallState.Restricted.Ended(
                                otherCaller,
                                call,
                                call.endedAt ?: ZonedDateTime.now()
                            )
                        }
                        VideoCallState.NO_BALANCE -> {
                            CallState.Restricted.Balance(
                                otherCaller,
                                call,
                                call.endedAt ?: ZonedDateTime.now()
                            )
                        }
                        else -> {
                            CallState.Loading(otherCaller)
                        }
                    }
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CallState.Loading(otherCaller))

    val audioHandler = room.audioHandler as AudioSwitchHandler
    init {
        // Earlier entries win when several devices are present: a Bluetooth headset over a wired
        // one, then speakerphone, then earpiece.
        audioHandler.preferredDeviceList = listOf(
            AudioDevice.BluetoothHeadset::class.java,
            AudioDevice.WiredHeadset::class.java,
            AudioDevice.Speakerphone::class.java,
            AudioDevice.Earpiece::class.java
        )
    }

    suspend fun connectToRoom(roomName: String, text: String) {
        try {
            room.e2eeOptions = null

            // If this throws, the camera and mic steps are skipped and the error lands in
            // mutableError.
            room.connect(roomName, text)

            mutableEnableAudioProcessor.postValue(true)

            // These use the same config defaults the toggle LiveData start with, so the toggles
            // match from the start.
            room.localParticipant.setCameraEnabled(config.defaultVideoOn)
            room.localParticipant.setMicrophoneEnabled(config.defaultMicOn)
        } catch (e: Throwable) {
            mutableError.value = e
        }

    }

    /**
     * primaryJob logs each non-null value. The value stays set until something clears it.
     */
    val mutableError = MutableStateFlow<Throwable?>(null)
    val error: StateFlow<Throwable?> = mutableError

    val mutableMicEnabled = MutableLiveData(config.defaultMicOn)
    val micEnabled: MutableLiveData<Boolean> = mutableMicEnabled

    val mutableCameraEnabled = MutableLiveData(config.defaultVideoOn)
    val cameraEnabled: MutableLiveData<Boolean> = mutableCameraEnabled

    val mutableFrontCameraEnabled = MutableLiveData(true)
    val frontCameraEnabled: MutableLiveData<Boolean> = mutableFrontCameraEnabled

    val mutableEnableAudioProcessor = MutableLiveData(true)

    /**
     * Stays null until the first counted second. callDuration is this same object.
     */
    val callDurationCount = MutableLiveData<Long?>(null)

    val callDuration = callDurationCount

    /**
     * Queried from the kernel on every read.
     */
    val videoCallEntitlement: Entitlement?
        get() = client.entitlementKernel.getEntitlementOrExpired(Entitlement.directVideoCalls)

    /**
     * With no replay or buffer, an emit with no collector drops the event. With collectors, emit
     * suspends until each has taken it.
     */
    val mutableDataReceived = MutableSharedFlow<Any>()

    val primaryJob = viewModelScope.launch {
        launch {
            room.events.collect { event ->
                if (event is RoomEvent.DataReceived) {
                    mutableDataReceived.emit(event)
                }
            }
        }

        launch {
            // Counts the seconds spent in an active call.
            while (isActive) {
                // The check runs about once a second. For example, 90 checks that saw Active leave
                // the count at 90, roughly a minute and a half.
                delay(1000)
                if (uiStateFlow.value is CallState.Connected.Active) {
                    callDurationCount.postValue((callDurationCount.value ?: 0L) + 1)
                }
            }
        }

        launch {
            error.collect { throwable ->
                if (throwable != null) {
                    Timber.w(throwable)
                }
            }
        }

        // Call states reach the UI only after holding for one second, so brief transitions (for
        // example CONNECTING to CONNECTED) are not shown and the duration counter below starts a
        // second late.
        // Each state that reaches the UI also moves the call on: a new call is started or
        // accepted, and an available call is joined (performCallStart).
        callStateFlow.debounce(1000).collect(UiStateCollector(this@VideoCallViewModel))
    }

    /** Turns the local camera on or off. */
    fun setCameraEnabled(enabled: Boolean) {
        // Returns at once; the work is cancelled along with viewModelScope.
        viewModelScope.launch { applyCameraEnabled(enabled) }
    }

    /** Turns the local microphone on or off. */
    fun setMicEnabled(enabled: Boolean) {
        viewModelScope.launch { applyMicEnabled(enabled) }
    }

    /** Switches the local camera between front and back; without a camera track nothing happens. */
    fun flipCamera() {
        val track = room.localParticipant.getTrackPublication(Track.Source.CAMERA)?.track as? LocalVideoTrack
            ?: return
        // Anything other than FRONT, including an unset position, switches to FRONT.
        val newPosition = when (track.options.position) {
            CameraPosition.FRONT -> CameraPosition.BACK
            else -> CameraPosition.FRONT
        }
        track.switchCamera(position = newPosition)
        updateFrontCameraEnabled(this, newPosition)
    }

    fun endCall() {
        room.disconnect()

        // Only a call still waiting for the other side logs a cancellation. Any state that is
        // neither Waiting nor active yields null, so no server request follows.
        val directCall = when (val call = callStateFlow.value) {
            is CallState.Pending.Waiting -> {
                EventIn.VideoCall.videoCallCancelled(call.directCall)
                call.directCall
            }
            is ActiveCallState -> {
                call.directCall
            }
            else -> {
                null
            }
        }

        // Set directly, skipping the one-second debounce.
        uiStateFlow.value = CallState.Restricted.Ended(
            otherCaller,
            directCall,
            directCall?.endedAt ?: ZonedDateTime.now()
        )

        // Cancelled after Ended is set, so the debounced collector can no longer replace it and
        // the duration counter stops.
        primaryJob.cancel()

        directCall?.let {
            viewModelScope.launch {
                client.endVideoCall(directCall.id)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        room.disconnect()
        room.release()

        (uiStateFlow.value as? ActiveCallState)?.directCall?.id?.let {
            // viewModelScope is already cancelled when onCleared runs, so the request is launched
            // in GlobalScope to outlive the ViewModel.
            GlobalScope.launch(Dispatchers.IO) {
                client.endVideoCall(it)
            }
        }

        VideoCallForegroundService.endService(application)
    }

}
