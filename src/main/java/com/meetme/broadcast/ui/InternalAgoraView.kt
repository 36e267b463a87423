/*
 * Shows a self-refreshing text overlay of live video streaming state: channel and uid, join time,
 * first decoded frames, call totals, and sent and received video rates. While attached to a
 * window, the view follows its view-tree lifecycle. On start it binds to BroadcastService, and
 * once connected it subscribes to the service's StreamingViewModel, whose events feed the private
 * stats fields through the set* methods. A runnable reposted about once a second reads those
 * fields and the encoder configs held in the companion, then rebuilds the text. A channel leave, a
 * service disconnect or cleanUp resets the fields, and stop or detach unbinds the service and
 * drops the subscriptions.
 */
package com.meetme.broadcast.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Color
import android.os.IBinder
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.R
import com.meetme.broadcast.event.BroadcastVideoStats
import com.meetme.broadcast.event.ChannelRequest
import com.meetme.broadcast.event.ChannelRequestedEvent
import com.meetme.broadcast.event.GuestLocalStatsEvent
import com.meetme.broadcast.event.GuestStreamerStatsEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.event.LocalStatsEvent
import com.meetme.broadcast.event.RtcStatsEvent
import com.meetme.broadcast.event.StreamerStatsEvent
import com.meetme.broadcast.event.VideoDecodedEvent
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.broadcast.util.Region
import com.meetme.util.Strings

import io.agora.rtc2.IRtcEngineEventHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

import tmg.broadcast.model.VideoEncoderConfig

/**
 * Text view that shows the internal streaming state of the broadcast.
 *
 * To assign profiles, call the static methods as early as possible. Since this is a Java-exposed
 * class, a profile may also be given as an opaque string.
 *
 * To show the view, place it in an activity layout. There are no event handlers or other triggers
 * to start the display; all streaming events are routed through the service and its viewmodel.
 *
 * The view does not display anything until streaming state is reported.
 */
class InternalAgoraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Members here are static for Java callers and shared by every instance. The refresh runnable
     * rereads the two configs on each tick, so a profile set after the view is shown appears on
     * the next refresh.
     */
    companion object {
        @JvmField
        val ID = R.id.broadcast_internal_agora_fps_view

        @JvmField
        var sBroadcasterVideoEncoderConfig: VideoEncoderConfig? = null

        @JvmField
        var sGuestVideoEncoderConfig: VideoEncoderConfig? = null

        @JvmStatic
        fun setBroadcasterVideoProfile(profile: VideoEncoderConfig?) {
            sBroadcasterVideoEncoderConfig = profile
        }

        @JvmStatic
        fun setGuestVideoProfile(profile: VideoEncoderConfig?) {
            sGuestVideoEncoderConfig = profile
        }

        /**
         * Builds the library's encoder config from the profile string, then keeps that string
         * alongside it in the VideoEncoderConfig it stores.
         */
        @JvmStatic
        fun setBroadcasterVideoProfile(profile: String?) {
            val config = VideoEncoderConfig.createAgoraVideoEncoderConfig(profile)
            setBroadcasterVideoProfile(VideoEncoderConfig(config, profile))
        }

        /**
         * Same conversion as the broadcaster string overload, but the result goes to the guest
         * slot that feeds the rx(guest) section.
         */
        @JvmStatic
        fun setGuestVideoProfile(profile: String?) {
            val config = VideoEncoderConfig.createAgoraVideoEncoderConfig(profile)
            setGuestVideoProfile(VideoEncoderConfig(config, profile))
        }
    }

    init {
        // Alpha 0x33 is 51 of 255, about 20% opaque black, so the video stays visible behind the
        // text.
        setBackgroundColor(Color.argb(0x33, 0, 0, 0))
        setTextColor(Color.YELLOW)
        // Giving every instance the same fixed id lets the layout look the overlay up by ID.
        id = ID
        val density = resources.displayMetrics.density
        // The shadow radius is 2 dp converted to pixels, e.g. density 3.0 gives a 6 px white glow
        // behind the yellow text.
        setShadowLayer(density * 2, 0f, 0f, Color.WHITE)
    }

    /**
     * Set from the view model's local user id and from join events; it is shown unsigned next to
     * the channel.
     */
    var localAgoraUid: Int? = null
    var channelId: String? = null

    private val disposables = CompositeDisposable()
    /**
     * Grows by one entry per matching decoded-frame event and is only emptied when setFirstFrame
     * gets null, which happens in cleanUp.
     */
    private val firstFrames = mutableListOf<VideoDecodedEvent>()
    private var localStats: BroadcastVideoStats? = null
    private var remoteStats: BroadcastVideoStats? = null
    private var localGuestStats: BroadcastVideoStats? = null
    private var remoteGuestStats: BroadcastVideoStats? = null
    private var rtcStats: IRtcEngineEventHandler.RtcStats? = null
    /**
     * Time in epoch milliseconds at which the view first became visible; the join time is measured
     * against it.
     */
    private var readyTime: Long? = null
    private var requestedChannelTime: Long? = null

    /**
     * Reposts itself through postOnAnimationDelayed, so it runs roughly every second from attach
     * until onDetachedFromWindow removes it.
     */
    private val updateAgoraStats = object : Runnable {
        override fun run() {
            // Each tick rebuilds the text from nothing, so a field reset to null simply drops its
            // section on the next pass.
            val frames = firstFrames
            val stateBuilder = StringBuilder()

            // raw data
            val rtcStats = this@InternalAgoraView.rtcStats
            // Fields are copied into locals once per pass so each null check and the append that
            // follows it use the same reference.
            val localStats = this@InternalAgoraView.localStats
            val localGuestStats = this@InternalAgoraView.localGuestStats
            val remoteStats = this@InternalAgoraView.remoteStats
            val remoteGuestStats = this@InternalAgoraView.remoteGuestStats
            val channelId = this@InternalAgoraView.channelId
            val uid = this@InternalAgoraView.localAgoraUid
            val readyTime = this@InternalAgoraView.readyTime
            val requestedChannelTime = this@InternalAgoraView.requestedChannelTime
            val sBroadcasterVideoEncoderConfig = sBroadcasterVideoEncoderConfig
            val sGuestVideoEncoderConfig = sGuestVideoEncoderConfig

            // primary displays
            if (channelId != null) {
                stateBuilder.append(channelId)
                if (uid != null) {
                    stateBuilder.append("; uid=").append(Strings.fromUnsignedInt(uid))
                }
                if (readyTime != null && requestedChannelTime != null) {
                    // For example, a request at 1000 and a ready time of 1350 give "Join time: 350
                    // ms".
                    val delta = (readyTime - requestedChannelTime)
                    stateBuilder.append("\nJoin time: ").append(delta).append(" ms")
                }
                if (frames.isNotEmpty()) {
                    stateBuilder.append("\nfirst frame(s): ")
                    // joinToString uses its default ", " separator, e.g. "first frame(s): 120,
                    // 480".
                    stateBuilder.append(frames.joinToString { it.elapsed.toString() })
                }
            }
            if (rtcStats != null) {
                // Every section below adds a newline only when text already exists, so the first
                // line shown never starts blank.
                if (stateBuilder.isNotEmpty()) stateBuilder.append("\n")
                stateBuilder
                    .append("users=").append(rtcStats.users)
                    .append("; time=").append(rtcStats.totalDuration)
                    .append("\n   rx=").append((rtcStats.rxBytes / 1024)).append(" KB")
                    .append(", tx=").append((rtcStats.txBytes / 1024)).append(" KB")
            }

            if (localStats != null) {
                val bitrate = localStats.bitrate
                val fps = localStats.framerate
                // A section appears only when both fps and bitrate are above zero, which hides it
                // when stats report no video being sent.
                if (fps > 0 && bitrate > 0) {
                    if (stateBuilder.isNotEmpty()) stateBuilder.append("\n")
                    stateBuilder
                        .append("dual stream=").append(localStats.dualStreamModeEnabled).append("\n")
                        .append("tx: ")
                        .append("fps=").append(fps)
                        .append("\n   kbps=").append(bitrate)
                    if (rtcStats != null) {
                        stateBuilder
                            .append("; a=").append(rtcStats.txAudioKBitRate)
                            .append(", v=").append(rtcStats.txVideoKBitRate)
                    }
                }
            }

            // Follows the same layout as the local section but reads the guest stats and adds
            // "(guest)" to the dual stream label.
            if (localGuestStats != null) {
                val bitrate = localGuestStats.bitrate
                val fps = localGuestStats.framerate
                if (fps > 0 && bitrate > 0) {
                    if (stateBuilder.isNotEmpty()) stateBuilder.append("\n")
                    stateBuilder
                        .append("dual stream(guest)=").append(localGuestStats.dualStreamModeEnabled).append("\n")
                        .append("tx: ")
                        .append("fps=").append(fps)
                        .append("\n   kbps=").append(bitrate)
                    if (rtcStats != null) {
                        stateBuilder
                            .append("; a=").append(rtcStats.txAudioKBitRate)
                            .append(", v=").append(rtcStats.txVideoKBitRate)
                    }
                }
            }

            if (remoteStats != null) {
                val streamType = remoteStats.streamType
                val fps = remoteStats.framerate
                val br = remoteStats.bitrate
                if (br > 0 && fps > 0) {
                    if (stateBuilder.isNotEmpty()) stateBuilder.append("\n")
                    stateBuilder
                        .append("rx: ").append(remoteStats.width).append("x").append(remoteStats.height)
                        .append("\n   streamType=").append(streamType).append(if (streamType == 1) "(Low)" else "(High)")
                        .append("\n   fps=").append(fps)
                        .append("\n   kbps=").append(br)
                    if (rtcStats != null) stateBuilder
                        .append("; v=").append(rtcStats.rxVideoKBitRate)
                        .append(", a=").append(rtcStats.rxAudioKBitRate)
                    // The configured broadcaster profile is printed under the received stats, so
                    // the configured and measured values sit side by side.
                    if (sBroadcasterVideoEncoderConfig != null) {
                        val agConfig = sBroadcasterVideoEncoderConfig.internalAgoraConfig
                        stateBuilder
                            .append("\n   VEC").append(" = ")
                            .append("dimensions: ").append(sBroadcasterVideoEncoderConfig.dimensions.height)
                            .append("X").append(sBroadcasterVideoEncoderConfig.dimensions.width)
                            .append("\n frame rate: ").append(agConfig.frameRate)
                            .append("\n bit rate: ").append(agConfig.bitrate)
                    }
                }
            }

            // The guest receive section has no stream type or audio/video split, only resolution,
            // fps, kbps and the guest profile.
            if (remoteGuestStats != null) {
                val fps = remoteGuestStats.framerate
                val br = remoteGuestStats.bitrate
                if (br > 0 && fps > 0) {
                    if (stateBuilder.isNotEmpty()) stateBuilder.append("\n")
                    stateBuilder
                        .append("rx(guest): ").append(remoteGuestStats.width).append("x").append(remoteGuestStats.height)
                        .append("\n   fps=").append(fps)
                        .append("\n   kbps=").append(br)
                    if (sGuestVideoEncoderConfig != null) {
                        val agConfig = sGuestVideoEncoderConfig.internalAgoraConfig
                        stateBuilder
                            .append("\n   VEC(guest)").append(" = ")
                            .append("dimensions: ").append(sGuestVideoEncoderConfig.dimensions.height)
                            .append("X").append(sGuestVideoEncoderConfig.dimensions.width)
                            .append("\n frame rate: ").append(agConfig.frameRate)
                            .append("\n bit rate: ").append(agConfig.bitrate)
                    }
                }
            }

            text = stateBuilder.toString()

            // Rescheduling at the end keeps one pending callback per running loop, and
            // removeCallbacks in onDetachedFromWindow stops it.
            ViewCompat.postOnAnimationDelayed(this@InternalAgoraView, this, 1000)
        }
    }

    /**
     * Looked up on each access rather than cached, since the owner comes from the view tree the
     * view is attached to.
     */
    private val lifecycleOwner: LifecycleOwner
        get() = findViewTreeLifecycleOwner()!!

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The binder is cast to BroadcastService.BroadcastBinder, so a binding to any other
            // service would throw here.
            val viewModel = (service as BroadcastService.BroadcastBinder).broadcastService.viewModel
            setupOverlay(viewModel)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // clear() disposes the subscriptions but keeps the container usable, so a later
            // reconnect can add new ones through setupOverlay.
            disposables.clear()
            cleanUp()
        }
    }

    /**
     * Read once when livecycleObserver is built during construction, so later changes to appId do
     * not reach the bind intent.
     */
    internal var appId = "YOUR_AGORA_APP_ID"

    private fun setFirstFrame(event: VideoDecodedEvent?) {
        val frames = firstFrames
        if (event == null) {
            frames.clear()
        } else {
            frames += event
        }
    }

    /**
     * A ChannelRequestedEvent supplies uid and channel, while any other request, or null, clears
     * both, since null passes the uid-zero check in setJoinParameters.
     */
    private fun setJoinRequest(event: ChannelRequest?) {
        requestedChannelTime = event?.requestTime
        if (event is ChannelRequestedEvent) {
            setJoinParameters(event.uid, event.channel)
        } else {
            setJoinParameters(null, null)
        }
    }

    /**
     * Keeps only sent frame rate, sent bitrate and the dual-stream flag, which are the values the
     * guest tx section prints.
     */
    private fun setLocalGuestStats(agoraStats: IRtcEngineEventHandler.LocalVideoStats?) {
        val stats = if (agoraStats != null) BroadcastVideoStats(
            agoraStats.sentFrameRate,
            agoraStats.sentBitrate,
            agoraStats.dualStreamEnabled
        )
        else null
        localGuestStats = stats
    }

    private fun setLocalStats(agoraStats: IRtcEngineEventHandler.LocalVideoStats?) {
        val stats = if (agoraStats != null) BroadcastVideoStats(
            agoraStats.sentFrameRate,
            agoraStats.sentBitrate,
            agoraStats.dualStreamEnabled
        )
        else null
        localStats = stats
    }

    private fun setReadyTime(currentTime: Long?) {
        // Only a replacement of one real time by another is logged; a reset to null from cleanUp
        // is silent.
        if (readyTime != null && currentTime != null) {
            val delta = currentTime - this.readyTime!!
            Log.w("InternalAgoraView", "onBroadcastReady: replacing existing time $readyTime with new time $currentTime (delta $delta ms)")
        }
        readyTime = currentTime
    }

    /**
     * Records renderer output frame rate rather than decoded rate, together with size and stream
     * type.
     */
    private fun setRemoteGuestStats(agoraStats: IRtcEngineEventHandler.RemoteVideoStats?) {
        val stats = if (agoraStats != null) BroadcastVideoStats(
            agoraStats.rendererOutputFrameRate,
            agoraStats.receivedBitrate,
            agoraStats.width,
            agoraStats.height,
            agoraStats.rxStreamType
        )
        else null
        remoteGuestStats = stats
    }

    private fun setRemoteStats(agoraStats: IRtcEngineEventHandler.RemoteVideoStats?) {
        val stats = if (agoraStats != null) BroadcastVideoStats(
            agoraStats.rendererOutputFrameRate,
            agoraStats.receivedBitrate,
            agoraStats.width,
            agoraStats.height,
            agoraStats.rxStreamType
        )
        else null
        remoteStats = stats
    }

    private fun setRtcStats(agoraStats: IRtcEngineEventHandler.RtcStats?) {
        rtcStats = agoraStats
    }

    /**
     * Each subscription writes one field through its setter; the runnable, not the subscriber,
     * pushes the values to the text.
     */
    internal fun setupOverlay(svm: StreamingViewModel) {
        val events = svm.eventsSource.streamingEvents

        svm.localUserId.subscribe { localAgoraUid = it }.let { disposables.add(it) }
        // distinctUntilChanged skips repeats of the same request, and the LATEST strategy keeps
        // only the newest value when the subscriber falls behind.
        svm.requestedChannel.distinctUntilChanged().toFlowable(BackpressureStrategy.LATEST)
            .subscribe { setJoinRequest(it) }.let { disposables.add(it) }
        events.ofType(JoinChannelEvent::class.java)
            .subscribe { setJoinParameters(it.uid, it.channel) }.let { disposables.add(it) }
        events.ofType(StreamerStatsEvent::class.java)
            .subscribe { setRemoteStats(it.data) }.let { disposables.add(it) }
        events.ofType(GuestStreamerStatsEvent::class.java)
            .subscribe { setRemoteGuestStats(it.data) }.let { disposables.add(it) }
        events.ofType(LocalStatsEvent::class.java)
            .subscribe { setLocalStats(it.data) }.let { disposables.add(it) }
        events.ofType(GuestLocalStatsEvent::class.java)
            .subscribe { setLocalGuestStats(it.data) }.let { disposables.add(it) }
        events.ofType(RtcStatsEvent::class.java)
            .subscribe { setRtcStats(it.data) }.let { disposables.add(it) }
        events.ofType(VideoDecodedEvent::class.java)
            .filter { it.uid == 1 }
            .subscribe { setFirstFrame(it) }.let { disposables.add(it) }

        // Leaving the channel resets the display but keeps the subscriptions, so a later join is
        // shown without rebinding.
        events.ofType(LeaveChannelEvent::class.java)
            .subscribe { cleanUp() }.let { disposables.add(it) }
    }

    /**
     * Clears every piece of displayed state, including the ready time, so the next visibility
     * change records a fresh ready time.
     */
    fun cleanUp() {
        setJoinRequest(null)
        setJoinParameters(null, null)
        setFirstFrame(null)
        setLocalStats(null)
        setRemoteStats(null)
        setRemoteGuestStats(null)
        setLocalGuestStats(null)
        setRtcStats(null)
        setReadyTime(null)
    }

    // region lifecycle implementation

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // post() runs the first refresh on the next loop pass, and the runnable then reschedules
        // itself.
        post(updateAgoraStats)
        // Adding the observer when the owner is already started replays ON_START, which binds the
        // service right away.
        lifecycleOwner.lifecycle.addObserver(livecycleObserver)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(updateAgoraStats)
        // ON_STOP is sent by hand so the service is unbound before the observer is removed and
        // would miss the owner's real stop.
        livecycleObserver.onStateChanged(lifecycleOwner, Lifecycle.Event.ON_STOP)
        lifecycleOwner.lifecycle.removeObserver(livecycleObserver)
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // Only the first visible moment after a reset is recorded, so toggling visibility does not
        // move the join-time baseline.
        if (isVisible && readyTime == null) {
            setReadyTime(System.currentTimeMillis())
        }
    }

    // endregion

    fun setJoinParameters(localAgoraUid: Int?, channelId: String?) {
        this.channelId = channelId

        // a uid of 0 keeps the previously known uid on display
        if (localAgoraUid == null || localAgoraUid != 0) {
            this.localAgoraUid = localAgoraUid
        }
    }

    private val livecycleObserver: LifecycleEventObserver = object : LifecycleEventObserver {
        internal val agoraAppId = appId
        internal val regions = arrayOf(Region.GLOBAL)
        // Built once per view, so each ON_START binds with the same app id and region bits, and
        // the region bits come from GLOBAL alone.
        internal val intent: Intent = Intent(context, BroadcastService::class.java)
            .putExtra("agoraAppId", agoraAppId)
            .putExtra("agoraRegions", Region.toBits(*regions))

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    // BIND_AUTO_CREATE starts the service if needed, and setupOverlay runs only
                    // after onServiceConnected fires.
                    context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
                }
                Lifecycle.Event.ON_STOP -> {
                    try {
                        // unbindService throws if the connection is not currently bound, for
                        // example on a second ON_STOP, so any failure is swallowed.
                        context.unbindService(connection)
                    }
                    catch (ignored: Throwable) {}
                    // Subscriptions are dropped on stop so a later ON_START and reconnect do not
                    // stack duplicate subscribers on the same fields.
                    disposables.clear()
                }
                else -> {
                    // ignore
                }
            }
        }
    }
}
