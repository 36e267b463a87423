/*
 * Receives engine callbacks and pushes a StreamingEvent onto the emitter for each one, turning the
 * engine's integer codes into enum values and its arrays into lists. The only state is
 * lastChannel: join and rejoin set it, and leave reads it and then clears it. So the leave event
 * depends on an earlier join or rejoin having arrived. Unrecognised codes fall back to a catch-all
 * value instead of failing. Some callbacks drop part of their input, such as role options, leave
 * stats and elapsed time for audio state.
 */
package com.meetme.broadcast.event.internal

import com.meetme.broadcast.event.AudioStateEvent
import com.meetme.broadcast.event.AudioVolumeEvent
import com.meetme.broadcast.event.ClientRoleEvent
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.ErrorEvent
import com.meetme.broadcast.event.FaceDetectionEvent
import com.meetme.broadcast.event.GuestStreamerStatsEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.RejoinChannelEvent
import com.meetme.broadcast.event.SpeakerVolume
import com.meetme.broadcast.event.StreamerStatsEvent
import com.meetme.broadcast.event.StreamingEvent
import com.meetme.broadcast.event.TokenWillExpireEvent
import com.meetme.broadcast.event.UserJoinedEvent
import com.meetme.broadcast.event.UserMuteAudioEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.VideoStateChangedEvent

import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.reactivex.FlowableEmitter

import tmg.broadcast.model.ClientRole as TmgClientRole

/**
 * We forward most events to the app (either directly or in some cases slightly reformatted), but
 * also hold onto the last joined channel so it can be reported when the channel is left.
 */
class EmittingListener(@JvmField val emitter: FlowableEmitter<StreamingEvent>) : IRtcEngineEventHandler() {

    /**
     * Holds the channel name from the latest successful join or rejoin, and is null before any
     * join and after a leave. It is a public plain field, so Java callers read it without a
     * getter.
     */
    @JvmField
    var lastChannel: String? = null

    override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo>?, totalVolume: Int) {
        // A null or empty speaker array emits nothing. Otherwise each entry keeps only uid and
        // volume, so two speakers give a two-item list plus the callback's totalVolume.
        if (!speakers.isNullOrEmpty()) {
            emitter.onNext(AudioVolumeEvent(speakers.map { SpeakerVolume(it.uid, it.volume) }.toMutableList(), totalVolume))
        }
    }

    override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
        // Codes 1 and 2 are the only roles recognised, and any other value on either side maps to
        // Unknown. newRoleOptions is not used.
        val oldClientRole = when (oldRole) {
            1 -> TmgClientRole.Broadcaster
            2 -> TmgClientRole.Viewer
            else -> TmgClientRole.Unknown
        }
        val newClientRole = when (newRole) {
            1 -> TmgClientRole.Broadcaster
            2 -> TmgClientRole.Viewer
            else -> TmgClientRole.Unknown
        }
        emitter.onNext(ClientRoleEvent(oldClientRole, newClientRole))
    }

    override fun onConnectionStateChanged(state: Int, reason: Int) {
        // An unknown state code is reported as FAILED, the same as code 5, so subscribers cannot
        // tell the two apart.
        val connectionState = when (state) {
            1 -> ConnectionStateChangedEvent.State.DISCONNECTED
            2 -> ConnectionStateChangedEvent.State.CONNECTING
            3 -> ConnectionStateChangedEvent.State.CONNECTED
            4 -> ConnectionStateChangedEvent.State.RECONNECTING
            5 -> ConnectionStateChangedEvent.State.FAILED
            else -> ConnectionStateChangedEvent.State.FAILED
        }
        // Reason 11 and any code outside 0 to 14 become OTHER. For example, state 4 with reason 2
        // is emitted as RECONNECTING with INTERRUPTED.
        val connectionReason = when (reason) {
            0 -> ConnectionStateChangedEvent.Reason.CONNECTING
            1 -> ConnectionStateChangedEvent.Reason.JOIN_SUCCESS
            2 -> ConnectionStateChangedEvent.Reason.INTERRUPTED
            3 -> ConnectionStateChangedEvent.Reason.BANNED_BY_SERVER
            4 -> ConnectionStateChangedEvent.Reason.JOIN_FAILED
            5 -> ConnectionStateChangedEvent.Reason.LEAVE_CHANNEL
            6 -> ConnectionStateChangedEvent.Reason.INVALID_APP_ID
            7 -> ConnectionStateChangedEvent.Reason.INVALID_CHANNEL_NAME
            8 -> ConnectionStateChangedEvent.Reason.INVALID_TOKEN
            9 -> ConnectionStateChangedEvent.Reason.TOKEN_EXPIRED
            10 -> ConnectionStateChangedEvent.Reason.REJECTED_BY_SERVER
            12 -> ConnectionStateChangedEvent.Reason.RENEW_TOKEN
            13 -> ConnectionStateChangedEvent.Reason.LOCAL_IP_CHANGED
            14 -> ConnectionStateChangedEvent.Reason.TIMEOUT
            else -> ConnectionStateChangedEvent.Reason.OTHER
        }
        emitter.onNext(
            ConnectionStateChangedEvent(connectionState, connectionReason)
        )
    }

    override fun onError(err: Int) {
        emitter.onNext(ErrorEvent(err))
    }

    override fun onFacePositionChanged(
        imageWidth: Int,
        imageHeight: Int,
        vecPosition: Array<out AgoraFacePositionInfo>?
    ) {
        // A null position array becomes an empty list, so an event reporting no faces is still
        // emitted.
        val faces = vecPosition.orEmpty()
        val model = FaceDetectionEvent(imageWidth, imageHeight, faces.map { face ->
            val avgSize = if (imageWidth > 0 && imageHeight > 0) {
                floatArrayOf(
                    face.width.toFloat() / imageWidth,
                    face.height.toFloat() / imageHeight
                ).average().toFloat()
            } else {
                Float.NaN // no image size to scale against
            }
            FaceDetectionEvent.FaceInfo(face.x, face.y, face.width, face.height, avgSize, face.distance)
        })
        emitter.onNext(model)
    }

    override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        // The channel is recorded before the event is emitted, so the field already holds it when
        // the join event goes out.
        lastChannel = channel

        emitter.onNext(
            JoinChannelEvent(channel, uid, elapsed)
        )
    }

    override fun onLeaveChannel(stats: RtcStats?) {
        // Reports the channel recorded at join or rejoin, or null if none was recorded, then
        // clears it, so a second leave reports null. The stats argument is ignored.
        emitter.onNext(LeaveChannelEvent(lastChannel))
        lastChannel = null
    }

    override fun onRejoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
        // A rejoin replaces the recorded channel, so the next leave reports this name.
        lastChannel = channel
        emitter.onNext(RejoinChannelEvent(channel, uid, elapsed))
    }

    override fun onRemoteAudioStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Unknown state codes map to FAILED, and reasons outside 0 to 7 map to UNKNOWN. The
        // elapsed value is not carried into the audio event.
        val audioState = when (state) {
            0 -> AudioStateEvent.State.STOPPED
            1 -> AudioStateEvent.State.STARTING
            2 -> AudioStateEvent.State.DECODING
            3 -> AudioStateEvent.State.FROZEN
            4 -> AudioStateEvent.State.FAILED
            else -> AudioStateEvent.State.FAILED
        }
        val audioReason = when (reason) {
            0 -> AudioStateEvent.Reason.INTERNAL
            1 -> AudioStateEvent.Reason.NETWORK_CONGESTION
            2 -> AudioStateEvent.Reason.NETWORK_RECOVERY
            3 -> AudioStateEvent.Reason.LOCAL_MUTED
            4 -> AudioStateEvent.Reason.LOCAL_UNMUTED
            5 -> AudioStateEvent.Reason.REMOTE_MUTED
            6 -> AudioStateEvent.Reason.REMOTE_UNMUTED
            7 -> AudioStateEvent.Reason.REMOTE_OFFLINE
            else -> AudioStateEvent.Reason.UNKNOWN
        }
        emitter.onNext(
            AudioStateEvent(uid, audioState, audioReason)
        )
    }

    override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        // Uses the same state mapping as audio, but unknown reasons fall back to INTERNAL,
        // identical to code 0, and elapsed is passed through. For example, state 2 with reason 8
        // gives DECODING with AUDIO_FALLBACK.
        val videoState = when (state) {
            0 -> VideoStateChangedEvent.State.STOPPED
            1 -> VideoStateChangedEvent.State.STARTING
            2 -> VideoStateChangedEvent.State.DECODING
            3 -> VideoStateChangedEvent.State.FROZEN
            4 -> VideoStateChangedEvent.State.FAILED
            else -> VideoStateChangedEvent.State.FAILED
        }
        val videoReason = when (reason) {
            0 -> VideoStateChangedEvent.Reason.INTERNAL
            1 -> VideoStateChangedEvent.Reason.NETWORK_CONGESTION
            2 -> VideoStateChangedEvent.Reason.NETWORK_RECOVERY
            3 -> VideoStateChangedEvent.Reason.LOCAL_MUTE
            4 -> VideoStateChangedEvent.Reason.LOCAL_UNMUTE
            5 -> VideoStateChangedEvent.Reason.REMOTE_MUTE
            6 -> VideoStateChangedEvent.Reason.REMOTE_UNMUTE
            7 -> VideoStateChangedEvent.Reason.REMOTE_OFFLINE
            8 -> VideoStateChangedEvent.Reason.AUDIO_FALLBACK
            9 -> VideoStateChangedEvent.Reason.AUDIO_FALLBACK_RECOVERY
            else -> VideoStateChangedEvent.Reason.INTERNAL
        }
        emitter.onNext(VideoStateChangedEvent(uid, videoState, videoReason, elapsed))
    }

    override fun onRemoteVideoStats(stats: RemoteVideoStats?) {
        stats?.also {
            // Stats with uid 1 become StreamerStatsEvent and every other uid becomes
            // GuestStreamerStatsEvent. Null stats emit nothing.
            if (it.uid == 1) {
                emitter.onNext(StreamerStatsEvent(stats))
            } else {
                emitter.onNext(GuestStreamerStatsEvent(stats))
            }
        }
    }

    override fun onTokenPrivilegeWillExpire(token: String) {
        emitter.onNext(TokenWillExpireEvent(token))
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        emitter.onNext(UserJoinedEvent(uid, elapsed))
    }

    override fun onUserMuteAudio(uid: Int, muted: Boolean) {
        // Each mute change sends two events in this order, the mute flag first.
        emitter.onNext(UserMuteAudioEvent(uid, muted))

        // Also emit the matching remote audio state change
        val state = if (muted) AudioStateEvent.State.STOPPED else AudioStateEvent.State.STARTING
        // Muting gives STOPPED with REMOTE_MUTED and unmuting gives STARTING with REMOTE_UNMUTED.
        // These are the values onRemoteAudioStateChanged produces for state codes 0 and 1 and
        // reason codes 5 and 6.
        val reason = if (muted) AudioStateEvent.Reason.REMOTE_MUTED else AudioStateEvent.Reason.REMOTE_UNMUTED
        emitter.onNext(AudioStateEvent(uid, state, reason))
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // The offline reason is passed as the raw integer, unlike the audio and video state
        // callbacks, which translate theirs.
        emitter.onNext(UserOfflineEvent(uid, reason))
    }
}
