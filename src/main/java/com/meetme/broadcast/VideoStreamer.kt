/*
 * Wraps one RTC engine for live video. The constructor builds the engine, sets the live-broadcast
 * profile, audio defaults and optional debug logging, picks a default camera index and chains a
 * render-view factory, cache and engine-bound provider. Frames from the engine pass through
 * mFrameObservers, a composite into which pixelation and the FaceUnity observer are added or
 * removed at run time. Callers set broadcast parameters and role, create local and remote views,
 * and toggle audio, camera and effects. leaveChannel(true) tears all of it down and nulls mEngine,
 * so the methods that use mEngine!! need a live engine.
 */
package com.meetme.broadcast

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Log
import android.view.View

import androidx.annotation.RestrictTo
import androidx.annotation.UiThread

import com.faceunity.FuFaceDetectionEvent
import com.meetme.broadcast.faceunity.FUManager
import com.meetme.broadcast.faceunity.FaceUnityFrameObserver
import com.meetme.broadcast.remote.RemoteVideoSource
import com.meetme.broadcast.render.AgoraRenderViewProvider
import com.meetme.broadcast.render.CachingRenderViewProvider
import com.meetme.broadcast.render.LocalViewKey
import com.meetme.broadcast.render.RemoteViewKey
import com.meetme.broadcast.render.SimpleRenderViewFactory
import com.meetme.broadcast.sources.CompositeVideoFrameObserver
import com.meetme.broadcast.sources.DefaultCameraSource
import com.meetme.broadcast.util.Region
import com.meetme.pixelation.PixelationFrameObserver

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.video.CameraCapturerConfiguration
import io.agora.rtc2.video.CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
import io.agora.rtc2.video.CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
import io.agora.rtc2.video.CameraCapturerConfiguration.CaptureFormat
import io.reactivex.Completable
import io.reactivex.Flowable

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

import tmg.broadcast.model.VideoEncoderConfig
import com.meetme.broadcast.BroadcastUtils.AGORA_DEBUG
import com.meetme.broadcast.BroadcastUtils.DEBUG
import com.meetme.broadcast.BroadcastUtils.logD
import com.meetme.broadcast.BroadcastUtils.logE
import com.meetme.broadcast.BroadcastUtils.logV
import com.meetme.broadcast.BroadcastUtils.logW

/**
 * The non-null entries in regions are combined into the engine's area code; a null entry throws
 * when the engine is built.
 */
class VideoStreamer(
    mContext: Context,
    mEventHandler: IRtcEngineEventHandler,
    mAppId: String,
    vararg regions: Region?
) {
    @JvmField
    val mAppId: String
    @JvmField
    var mEngine: RtcEngine? = null
    @JvmField
    var mFuManager: FUManager? = null
    @JvmField
    val mFrameObservers = CompositeVideoFrameObserver()
    @JvmField
    var mFuObserver: FaceUnityFrameObserver? = null
    @JvmField
    var mViewProvider: AgoraRenderViewProvider? = null
    @JvmField
    var mContext: Context? = null
    @JvmField
    var mCurrentChannel: String? = null

    @JvmField
    var mIsLiveBroadcaster: Boolean = false
    @JvmField
    var mIsLiveBroadcasting = false
    @JvmField
    var mIsAudioOnly = false
    /**
     * Holds only 0 or 1, where 1 means the front camera; switchCamera toggles it and persists it.
     */
    @JvmField
    var mCameraOrientation = 0
    @JvmField
    var mIsMuted = false
    @JvmField
    var wasMutedBeforeBackground: Boolean = false

    /**
     * Its cameraDirection is kept in step with mCameraOrientation and is handed to the frame
     * observers when the camera switches.
     */
    @Deprecated("")
    @JvmField
    val mCameraConfiguration = CameraCapturerConfiguration(
        CAMERA_FRONT,
        CaptureFormat()
    )

    // Keeps face detection enabled on the engine while subscribed
    @JvmField
    val mFaceDetectionCompletable: Completable =
        Completable.using<RtcEngine>(
            Callable {
                // The resource callback turns detection on and returns the engine, and the
                // disposer gets that engine to turn detection off. share() makes all subscribers
                // use one upstream subscription, so detection is enabled on the first subscribe
                // and disabled when the last one leaves. mEngine must be non-null at subscribe
                // time.
                mEngine!!.enableFaceDetection(true)
                mEngine!!
            },
            { Completable.never() },
            { it.enableFaceDetection(false) }
        ).toObservable<Any>().share().ignoreElements()
    /**
     * Holds the failure from engine creation; it stays null when creation succeeds.
     */
    @JvmField
    var mEngineError: Throwable? = null

    // The source currently applied to the engine.  Used to
    // check if we need to switch to new source.
    @JvmField
    var activeSource: RemoteVideoSource? = null


    /**
     * Subscribing fails with an error if mFuManager is null at that moment; share() lets
     * concurrent subscribers use one upstream.
     */
    @JvmField
    val mFuFaceEvents: Flowable<FuFaceDetectionEvent> = Flowable.using<FuFaceDetectionEvent, FUManager>(
        Callable { mFuManager ?: error("FaceUnity is not initialized.") },
        { it.events },
        { it.events }
    )
        .share()

    init {

        // A creation failure is caught and logged, so the constructor still returns, with mEngine
        // left null.
        val engine = try {
            RtcEngineConfig().let {
                it.mContext = mContext
                it.mAppId = mAppId
                it.mEventHandler = mEventHandler
                // With no regions the config's default area code is kept; otherwise it starts at 0
                // and each region's bits are OR-ed in, so regions with bits 1 and 4 give 5.
                if (regions.isNotEmpty()) {
                    it.mAreaCode = 0
                    regions.forEach { region ->
                        it.mAreaCode = it.mAreaCode or region!!.bits
                    }
                }
                RtcEngine.create(it)
            }
        } catch (e: Throwable) {
            mEngineError = e
            logE(TAG, "Unable to create RTCEngine", e)
            null
        }

        // Assigned whether or not the engine was created.
        this.mAppId = mAppId
        if (engine == null) {
            logE(TAG, "engine == null", null)
        } else {
            this.mEngine = engine
            // The profile, frame observer and video enablement are set before any view or channel
            // call uses the engine.
            mEngine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            mEngine!!.registerVideoFrameObserver(mFrameObservers)
            mEngine!!.enableVideo()
            mEngine!!.setParameters("{\"che.video.android_texture.copy_enable\":false}")

            mEngine!!.setDefaultAudioRoutetoSpeakerphone(true)

            mEngine!!.setVideoQualityParameters(true)

            // Remote audio streams start muted by default.
            mEngine!!.setDefaultMuteAllRemoteAudioStreams(true)

            // Debug only: the engine log goes to a file in a "debug" folder under the app's
            // external files directory. A failure to create the file is logged and the engine
            // keeps its default log settings.
            if (AGORA_DEBUG) {
                setParameter(2063L, "rtc.log_filter")
                val logsDir = File(mContext.getExternalFilesDir(null), "debug")
                if (!logsDir.exists()) {
                    logsDir.mkdirs()
                }
                try {
                    val logFile = File(logsDir, "agora-log.txt")
                    logFile.createNewFile()
                    mEngine!!.setLogFile(logFile.absolutePath)
                    mEngine!!.setLogFileSize(4096)
                } catch (e: IOException) {
                    logE("BroadcastUtils", "Error creating logfile", e)
                }
            }

            // The application context is stored, so the kept reference is not tied to the lifetime
            // of the Context that was passed in.
            this.mContext = mContext.applicationContext
            // Rear camera (0) by default, front camera (1) if the device has one
            var cam = 0
            val cm = mContext.getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            if (cm != null) {
                // Failures to list cameras or read one camera's characteristics are swallowed: the
                // list becomes empty or that camera is skipped, so the default stays 0.
                val characteristicsList = runCatching { cm.cameraIdList }.getOrDefault(emptyArray())
                    .mapNotNull { cameraId -> runCatching { cm.getCameraCharacteristics(cameraId) }.getOrNull() }
                if (characteristicsList.any { it.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT }) {
                    cam = 1
                }
            }
            mCameraOrientation = cam
            if (mCameraOrientation != 0 && mCameraOrientation != 1) {
                mCameraOrientation = 0
            }

            setParameter(30000L, "rtc.connection_lost_period")

            // The factory makes views, the caching provider reuses them per key, and the outer
            // provider binds them to the engine.
            val rvFactory = SimpleRenderViewFactory(mContext)
            val rvCachingProvider = CachingRenderViewProvider(rvFactory)
            mViewProvider = AgoraRenderViewProvider(rvCachingProvider, engine)
        }
    }

    /**
     * The shared PixelationFrameObserver always takes the new radius; a radius above 0 registers
     * it, and 0 or below removes it from the composite.
     */
    fun applyVideoPixelationEffect(radius: Int) {
        val bar = PixelationFrameObserver
        bar.radius = radius
        if (radius > 0) {
            mFrameObservers.registerObserver(bar)
        } else {
            mFrameObservers.unregisterObserver(bar)
        }
    }

    @UiThread
    fun createLocalSurfaceView(uid: Int): View {
        val view = mViewProvider!!.getView(LocalViewKey(uid))
        val newSource: RemoteVideoSource? = if (DefaultCameraSource != null) {
            DefaultCameraSource.agoraSource
        } else null
        if (activeSource !== newSource) {
            if (activeSource != null) {
                activeSource!!.release(mEngine!!)
                activeSource = null
            }
            if (newSource != null) {
                val engine = mEngine!!

                val mediaOptions = ChannelMediaOptions().apply {
                    publishCameraTrack = true
                    publishCustomVideoTrack = false
                }

                engine.setExternalVideoSource(
                    false,
                    false,
                    Constants.ExternalVideoSourceType.VIDEO_FRAME
                )
                engine.updateChannelMediaOptions(mediaOptions)
                activeSource = newSource
            }
        }
        mCameraConfiguration.cameraDirection =
            if (mCameraOrientation == 1) CAMERA_FRONT else CAMERA_REAR
        return view
    }

    /**
     * The view is keyed by both uid and channel.
     */
    fun createRemoteSurfaceView(uid: Int, channel: String): View {
        return mViewProvider!!.getView(RemoteViewKey(uid, channel))
    }

    /**
     * Does nothing if FaceUnity is not set up. "touch-ups" turns face beauty off; any other value
     * is a key into the selected props, whose prop is removed from the render kit and from the
     * map. A null non-touch-ups type throws.
     */
    fun removeFaceUnityEffectsByType(effectType: String?) {
        if (mFuManager == null) return
        val dataFactory = mFuManager!!.mFaceUnityDataFactory
        if ("touch-ups" == effectType) {
            dataFactory.mIsTouchUpEnabled = false
            val faceBeauty = dataFactory.mFaceBeautyDataFactory.mFURenderKit.faceBeauty
            if (faceBeauty != null) {
                faceBeauty.enable = false
            }
        } else {
            val propDataFactory = dataFactory.mPropDataFactory
            val selectedEffectsMap = propDataFactory.selectedEffectsMap
            val prop = selectedEffectsMap[effectType!!]
            if (prop != null) {
                propDataFactory.fuRenderKit.propContainer.removeProp(prop)
            }
            selectedEffectsMap.remove(effectType)
        }
    }

    fun destroyFuManager() {
        // The observer is unregistered before the render kit is released, so no frames reach a
        // released kit. The kit release, the track status reset to -1 and the clearing of selected
        // effects run only when a manager exists.
        logV(TAG, "destroyFuManager")
        if (mFuObserver != null) {
            mFrameObservers.unregisterObserver(mFuObserver!!)
            mFuObserver = null
        }
        if (mFuManager != null) {
            if (DEBUG) {
                Log.i("FUManager", "onDestroy")
            }
            val renderer = mFuManager!!.mFURenderer
            renderer.mFURenderKit.release()
            renderer.aIProcessTrackStatus = -1
            mFuManager!!.mFaceUnityDataFactory.mPropDataFactory.selectedEffectsMap.clear()
        }
        mFuManager = null
    }

    fun setClientRole(role: Int) {
        mEngine!!.setClientRole(role)
    }

    fun isInitialized(): Boolean {
        return mEngine != null
    }

    fun disableAudio() {
        if (mEngine != null) {
            mEngine!!.disableAudio()
        }
    }

    fun enableAudio() {
        if (mEngine != null) {
            mEngine!!.enableAudio()
        }
    }

    /**
     * True only when this client is a broadcaster and currently broadcasting;
     * setBroadcastParams(…, false) clears the second flag.
     */
    val isLiveBroadcasting: Boolean
        get() = mIsLiveBroadcaster && mIsLiveBroadcasting

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun enableAudioVolumeIndication(interval: Int, smooth: Int, report_vad: Boolean) {
        // An interval of 0 or less disables the indication. enableStr gives "enable" or "disable"
        // for the logs, and a return of 0 from the engine is logged as success.
        val enable = interval > 0
        val enableStr = (if (enable) "en" else "dis") + "able"
        if (mEngine == null) {
            logW(TAG, "Trying to $enableStr  Audio Volume Indication on a Null Engine!")
        } else if (mEngine!!.enableAudioVolumeIndication(interval, smooth, report_vad) == 0) {
            logD(TAG, "Audio Volume Indication $enableStr" + "d.")
        } else {
            logE(TAG, "Failed to $enableStr Audio Volume Indication!", null)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun leaveChannel(releaseAll: Boolean) {
        // The channel state is cleared and the pixelation observer removed on every call, with or
        // without releaseAll.
        mCurrentChannel = null
        mIsLiveBroadcasting = false
        if (mEngine != null) {
            mEngine!!.stopPreview()
            mEngine!!.leaveChannel()
        }
        logV(TAG, "Stop video pre processing")
        mFrameObservers.unregisterObserver(
            PixelationFrameObserver
        )
        // Full teardown releases FaceUnity and the views first, then destroys the static engine
        // instance and nulls the engine, context and provider.
        if (releaseAll) {
            destroyFuManager()
            if (mViewProvider != null) {
                mViewProvider!!.destroy()
            }
            if (mEngine != null) {
                RtcEngine.destroy()
            }
            mEngine = null
            mContext = null
            mViewProvider = null
        }
    }

    /**
     * Returns -1 with no engine; otherwise mIsMuted is updated and the engine's own result is
     * returned.
     */
    fun muteLocalAudioStream(muted: Boolean): Int {
        val engine = mEngine
        val value: Int
        if (engine == null) {
            logW(
                TAG,
                "muteLocalAudioStream: muted = $muted was called while mEngine==null"
            )
            value = -1
        } else {
            mIsMuted = muted
            value = engine.muteLocalAudioStream(muted)
        }
        return value
    }

    /**
     * HIGH maps to 0 and LOW to 1; getValue exposes the int to Java callers.
     */
    enum class StreamType(private val value: Int) {
        HIGH(0), LOW(1);

        companion object {
            @JvmStatic
            fun getValue(type: StreamType): Int {
                return type.value
            }
        }
    }

    @UiThread
    fun onAppVisibilityChange(visible: Boolean) {
        val engine = mEngine ?: return
        if (visible && !mIsAudioOnly) {
            mIsAudioOnly = true
            engine.muteAllRemoteVideoStreams(true)
        } else if (!visible && mIsAudioOnly) {
            mIsAudioOnly = false
            engine.muteAllRemoteVideoStreams(false)
        }
    }

    fun setBroadcastParams(videoEncoderConfig: String?, isLiveBroadcaster: Boolean) {
        // The raw string is kept alongside the engine config parsed from it, and both show in the
        // log line.
        val config = VideoEncoderConfig(
            VideoEncoderConfig.createAgoraVideoEncoderConfig(videoEncoderConfig),
            videoEncoderConfig
        )
        logV(
            TAG, "Setting broadcast params.  "
                    + "isLiveBroadcaster: "
                    + isLiveBroadcaster
                    + ", videoEncoderConfiguration: "
                    + config
                    + ", enableWebRtc:"
                    + true
        )
        this.mIsLiveBroadcaster = isLiveBroadcaster
        if (!isLiveBroadcaster) {
            mIsLiveBroadcasting = false
        }
        // The encoder configuration is applied only for broadcasters, but web SDK interoperability
        // is enabled on every call.
        if (isLiveBroadcaster) {
            mEngine!!.setVideoEncoderConfiguration(config.internalAgoraConfig)
        }

        mEngine!!.enableWebSdkInteroperability(true)
    }

    fun setParameter(value: Long, key: String) {
        // Builds a one-key JSON object: setParameter(30000L, "rtc.connection_lost_period") sends
        // {"rtc.connection_lost_period":30000}. Locale.US keeps the digits ASCII.
        mEngine!!.setParameters(String.format(Locale.US, "{\"%s\":%d}", key, value))
    }

    @UiThread
    fun switchCamera() {
        mEngine!!.switchCamera()
        mCameraOrientation = if (mCameraOrientation == 1) 0 else 1
        mCameraConfiguration.cameraDirection =
            if (mCameraOrientation == 1) CAMERA_FRONT else CAMERA_REAR
        mFrameObservers.onCameraChange(mCameraConfiguration)

        // Persist the selected camera
        if (mContext != null) {
            mContext!!.getSharedPreferences("BroadcastUtils", Context.MODE_PRIVATE)
                .edit()
                .putInt("last_camera_idx", mCameraOrientation)
                .apply()
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Camera

    companion object {
        private const val TAG = "VideoStreamer"
    }
}
