package io.wondrous.sns.broadcast

import com.meetme.broadcast.MockEngine
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The video engine (Agora's, native) is not here: the first commit's own MockEngine stands in for
 * it (VideoStreamer creates it through RtcEngine.create). Needs the engine's packages instrumented
 * (instrumentedPackages "io.agora.rtc2", "com.meetme.broadcast").
 */
@Implements(className = "io.agora.rtc2.RtcEngine", isInAndroidSdk = false)
class RtcStandIn {
    companion object {
        @Volatile
        @JvmStatic
        var handler: IRtcEngineEventHandler? = null

        @JvmStatic
        @Implementation
        fun create(config: RtcEngineConfig): RtcEngine {
            handler = config.mEventHandler as? IRtcEngineEventHandler
            return MockEngine()
        }
    }
}

/**
 * MockEngine's join and leave, which the first commit leaves without bodies, as the engine answers
 * them (on its own thread): joined; a viewer (any uid but the streamer's, 1) also sees the streamer
 * join and his video decode, and gets his video's stats every 2 s while in the channel; face detection
 * reports the streamer's face.
 */
@Implements(MockEngine::class)
class MockEngineEvents {
    companion object {
        @Volatile
        var joins = 0

        @Volatile
        var faceDetection = false
    }

    @Implementation
    fun joinChannel(token: String?, channelName: String, optionalInfo: String?, uid: Int): Int {
        MockEngine.sLastChannel = channelName
        val h = RtcStandIn.handler ?: return 0
        val joined = ++joins
        Thread {
            h.onJoinChannelSuccess(channelName, uid, 0)
            if (uid != 1) {
                Thread.sleep(300)
                h.onUserJoined(1, 300)
                h.onRemoteVideoStateChanged(1, 2, 0, 600)
                while (joins == joined && MockEngine.sLastChannel == channelName) {
                    h.onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats().apply { this.uid = 1; width = 640; height = 360 })
                    Thread.sleep(2000)
                }
            }
        }.start()
        return 0
    }

    /** The streamer is in front of the camera: while detection is on, the engine reports his face each second. */
    @Implementation
    fun enableFaceDetection(enabled: Boolean): Int {
        faceDetection = enabled
        val h = RtcStandIn.handler ?: return 0
        if (enabled) Thread {
            while (faceDetection) {
                h.onFacePositionChanged(640, 360, arrayOf(IRtcEngineEventHandler.AgoraFacePositionInfo().apply { x = 220; y = 80; width = 200; height = 200 }))
                Thread.sleep(1000)
            }
        }.apply { isDaemon = true }.start()
        return 0
    }

    @Implementation
    fun leaveChannel(): Int {
        MockEngine.sLastChannel = null
        val h = RtcStandIn.handler ?: return 0
        Thread { h.onLeaveChannel(null) }.start()
        return 0
    }
}
