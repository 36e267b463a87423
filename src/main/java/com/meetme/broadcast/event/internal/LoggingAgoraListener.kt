/*
 * Writes engine callbacks to the Android log at verbose level under the tag AgoraEvents and emits
 * nothing else. Several callbacks first turn integer state and reason codes into readable labels
 * and log each label next to its raw number, so an unrecognised code still shows its value. It
 * holds no state between callbacks.
 */
package com.meetme.broadcast.event.internal

import android.util.Log

import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.IRtcEngineEventHandler

class LoggingAgoraListener : IRtcEngineEventHandler() {

        override fun onAudioVolumeIndication(
                speakers: Array<out AudioVolumeInfo>?,
                totalVolume: Int
        ) {
                // Writes one log line per speaker, each repeating totalVolume. A null or empty
                // array logs nothing at all, not even the total.
                speakers?.forEach { volInfo ->
                        Log.v(
                                "AgoraEvents",
                                "Someone is speaking: uid=${volInfo.uid}, vol=${volInfo.volume}, vad=${volInfo.vad}; totalVolume=$totalVolume"
                        )
                }
        }

        override fun onConnectionInterrupted() {
                Log.v("AgoraEvents", "onConnectionInterrupted")
        }

        override fun onConnectionLost() {
                Log.v("AgoraEvents", "onConnectionLost")
        }

        override fun onConnectionStateChanged(state: Int, reason: Int) {
                // Only codes 1 to 5 have labels, so state 3 logs as Connected(3). The reason is
                // logged only as its number.
                val stateStr = when (state) {
                        1 -> "Disconnected"
                        2 -> "Connecting"
                        3 -> "Connected"
                        4 -> "Reconnecting"
                        5 -> "Failed"
                        else -> "unknown"
                }

                Log.v("AgoraEvents", "onConnectionStateChanged: state=$stateStr($state), reason=$reason")
        }

        override fun onError(err: Int) {
                Log.v("AgoraEvents", "onError: error code=$err")
        }

        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                Log.v(
                    "AgoraEvents",
                    "onJoinChannelSuccess: channel=$channel, uid: $uid, elapsed=$elapsed"
                )
        }

        override fun onRejoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                Log.v(
                    "AgoraEvents",
                    "onRejoinChannelSuccess: channel=$channel, uid=$uid, elapsed=$elapsed"
                )
        }

        override fun onLeaveChannel(stats: RtcStats?) {
                // Logs the stats object's string form, and a null stats logs as null.
                Log.v("AgoraEvents", "onLeaveChannel: stats=$stats")
        }

        override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) {
                // Roles are logged as raw codes and the options are not logged.
                Log.v("AgoraEvents", "onClientRoleChanged: $oldRole -> $newRole")
        }

        override fun onRemoteVideoStateChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
                val stateStr = when (state) {
                        0 -> "stopped"
                        1 -> "starting"
                        2 -> "decoding"
                        3 -> "frozen"
                        4 -> "failed"
                        else -> "unknown"
                }

                // Reasons 8 and 9 are labelled here but not in the remote audio mapping below. Any
                // other unlabelled code logs with its number, so reason 12 appears as unknown
                // reason(12).
                val reasonStr = when (reason) {
                        0 -> "Internal"
                        1 -> "Network congestion"
                        2 -> "Network recovery"
                        3 -> "Local muted"
                        4 -> "Local unmuted"
                        5 -> "Remote muted"
                        6 -> "Remote unmuted"
                        7 -> "Remote offline"
                        8 -> "Audio-only fallback"
                        9 -> "Audio-only fallback recovery"
                        else -> "unknown reason"
                }

                Log.v("AgoraEvents", "onRemoteVideoStateChanged: uid=$uid, state=$stateStr($state), reason=$reasonStr($reason), elapsed=$elapsed")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
                // Join and offline lines carry the uid with either the elapsed time or the raw
                // reason code, with no translation.
                Log.v("AgoraEvents", "onUserJoined: uid=$uid, elapsed=$elapsed")
        }

        override fun onUserOffline(uid: Int, reason: Int) {
                Log.v("AgoraEvents", "onUserOffline: uid=$uid, reason=$reason")
        }

        override fun onFirstRemoteVideoFrame(uid: Int, width: Int, height: Int, elapsed: Int) {
                // Width and height are received but not written to the log.
                Log.v(
                        "AgoraEvents",
                        "onFirstRemoteVideoFrame: uid=$uid, elapsed=$elapsed"
                )
        }

        override fun onUserMuteAudio(uid: Int, muted: Boolean) {
                // Logs the uid and then the mute flag, with no field names.
                Log.v("AgoraEvents", "onUserMuteAudio: $uid, $muted")
        }

        override fun onLocalAudioStateChanged(state: Int, error: Int) {
                // Local capture states have their own numbering, where 3 means failed, unlike the
                // remote mappings where failed is 4.
                val stateStr = when (state) {
                        0 -> "stopped"
                        1 -> "recording"
                        2 -> "encoding"
                        3 -> "failed"
                        else -> "unknown"
                }

                // The error argument is labelled from its own table and printed in the reason
                // field.
                val errorStr = when (error) {
                        0 -> "OK"
                        1 -> "Other failure"
                        2 -> "Missing permissions"
                        3 -> "The microphone is in use"
                        4 -> "Capture failed"
                        5 -> "Encoding failed"
                        else -> "unknown"
                }

                Log.v("AgoraEvents", "onRemoteAudioStateChanged: state=$stateStr($state), reason=$errorStr($error)")
        }

        override fun onRemoteAudioStateChanged(
                uid: Int,
                state: Int,
                reason: Int,
                elapsed: Int
        ) {
                val stateStr = when (state) {
                        0 -> "stopped"
                        1 -> "starting"
                        2 -> "decoding"
                        3 -> "frozen"
                        4 -> "failed"
                        else -> "unknown"
                }

                // Labels stop at 7, so higher codes, including 8 and 9 that the video mapping
                // names, print as unknown reason.
                val reasonStr = when (reason) {
                        0 -> "Internal"
                        1 -> "Network congestion"
                        2 -> "Network recovery"
                        3 -> "Local muted"
                        4 -> "Local unmuted"
                        5 -> "Remote muted"
                        6 -> "Remote unmuted"
                        7 -> "Remote offline"
                        else -> "unknown reason"
                }

                Log.v("AgoraEvents", "onRemoteAudioStateChanged: uid=$uid, state=$stateStr($state), reason=$reasonStr($reason), elapsed=$elapsed")
        }

        override fun onRemoteAudioStats(stats: RemoteAudioStats?) {
                // Null stats log nothing. Otherwise one line lists uid, channel count, quality,
                // loss rate, received bitrate and transport delay.
                stats?.run {
                        Log.v("AgoraEvents", "onRemoteAudioStats: uid=$uid, channels=$numChannels, q=$quality, loss=$audioLossRate, rx=$receivedBitrate, delay=$networkTransportDelay")
                }
        }

        override fun onRemoteVideoStats(stats: RemoteVideoStats) {
                // Not logged
        }
        
        override fun onFirstRemoteAudioDecoded(uid: Int, elapsed: Int) {
                // The first-audio callbacks log uid and elapsed in a compact form, without field
                // names.
                Log.v("AgoraEvents", "onFirstRemoteAudioDecoded $uid, $elapsed")
        }

        override fun onFirstRemoteAudioFrame(uid: Int, elapsed: Int) {
                Log.v("AgoraEvents", "onFirstRemoteAudioFrame $uid, $elapsed")
        }

        override fun onFirstLocalAudioFramePublished(elapsed: Int) {
                // Only the elapsed value is logged.
                Log.v("AgoraEvents", "onFirstLocalAudioFrame: $elapsed")
        }

        companion object
}
