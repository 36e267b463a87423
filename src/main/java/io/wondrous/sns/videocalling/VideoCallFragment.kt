/*
 * Runs one video call screen. It gets camera and microphone permission, binds the streaming
 * service, and then either starts a call or answers one through the video call view model. When
 * the call is accepted, it leaves any earlier channel, adds the local camera surface, joins the
 * call's channel and waits for the remote video to decode. After that it adds the remote surface
 * and tells the server the call was joined. The streaming view model and serviceReceiver.streamer
 * are set in ServiceReceiver.onServiceStarted and cleared in onServiceStopped, so most actions do
 * nothing while they are null. Dialog answers and the permission result come back through
 * onActivityResult, keyed by request ids; the error dialog and any failed leave or cancel close
 * the activity. Gifts picked in the menu are sent and prefetched in onGiftSelected, and sent or
 * received gifts play through giftDisplayManager.
 */
package io.wondrous.sns.videocalling

import android.animation.AnimatorSet
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.TextureView
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieCompositionFactory
import com.faceunity.FURenderer
import com.faceunity.entity.TouchUpEffect
import com.meetme.broadcast.BroadcastUtils
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.UserOfflineEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.service.JoinOptions
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.Strings
import com.meetme.util.android.Animations
import com.meetme.util.android.Fragments
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views
import com.meetme.util.android.viewId
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleCache
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData
import io.wondrous.sns.androidx.lifecycle.observeOnce
import io.wondrous.sns.broadcast.service.StreamingServiceLifecycleReceiver
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.broadcast.view.SnsVideoContainerLayout
import io.wondrous.sns.configurations.VideoConfig
import io.wondrous.sns.data.config.FaceUnityConfig
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.videocall.DecryptedSharedSecret
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.VideoCallGiftMenuDialogFragment
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.views.anim.toAnimationMediaList
import io.wondrous.sns.util.SimpleBackPressedCallback
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager
import io.wondrous.sns.util.SoundFetcher
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import io.wondrous.sns.videocalling.utils.DiamondIncreaseAnimationHelper
import io.wondrous.sns.videocalling.utils.PixelCopyListener
import io.wondrous.sns.videocalling.utils.ReportScreenshotTask
import io.wondrous.sns.views.CompoundImageButton
import io.wondrous.sns.views.DistributeLayout
import java.io.File
import java.util.Collections
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import sns.anim.WindowAnimationsDisplayManager
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.AnimationMediaCallbacks
import sns.anim.scene.data.AnimationMediaSource
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.SequenceAnimationMedia
import sns.common.ui.R
import sns.option.Option

class VideoCallFragment : SnsFragment(), GiftSelectedListener {

    /**
     * Lazy, so the factory is first read after onCreate has injected it; the first read also needs
     * the fragment to be attached, because requireActivity throws otherwise.
     */
    private val serviceProvider: StreamingServiceProvider by lazy { serviceProviderFactory.create(requireActivity()) }

    /**
     * Read from resources on first use, so it needs an attached fragment. Every fade animator in
     * this class uses this duration.
     */
    val mediumAnimationDuration: Long by lazy {
        resources.getInteger(sns.core.R.integer.sns_medium_animation_duration).toLong()
    }

    val visibilityAnimDuration: Long by lazy {
        resources.getInteger(sns.core.R.integer.sns_visibility_animation_duration).toLong()
    }

    /**
     * Created with the fragment and handed to the service provider on bind. onCreate also uses it
     * as the lifecycle owner for the callAccepted and faceUnityConfig observers, so those
     * observers follow the receiver rather than the view.
     */
    val serviceReceiver = ServiceReceiver()

    @Inject
    lateinit var videoCallViewModel: VideoCallViewModel

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var videoConfig: VideoConfig

    @Inject
    lateinit var serviceProviderFactory: StreamingServiceProviderFactory

    @Inject
    lateinit var channelTokenManager: ChannelTokenManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var faceUnityLoadManager: SnsFaceUnityAIDownloadManager

    @Inject
    lateinit var faceUnityLoadViewModel: FaceUnityAILoadViewModel

    @Inject
    lateinit var snsLogger: CompositeSnsTracker

    /**
     * Set by onReportDialog to the cached capture of the remote video. In onActivityResult it is
     * replayed when the report is confirmed and dropped when it is not. Because it is cached, the
     * capture runs only once, and both subscribers get the same bytes.
     */
    var screenShotObservable: SingleCache<ByteArray>? = null

    /**
     * Null until the service starts and again after it stops. quitCall and the airbrush effect
     * skip their work while it is null, but onCallAccepted dereferences it with !!.
     */
    var streamingViewModel: StreamingViewModel? = null

    private val rootContainer by viewId<ConstraintLayout>(sns.core.R.id.container)

    val localVideoContainer by viewId<SnsVideoContainerLayout>(sns.core.R.id.local_video_container)
    val remoteVideoContainer by viewId<SnsVideoContainerLayout>(sns.core.R.id.remote_video_container)
    val bottomMenu by viewId<DistributeLayout>(sns.core.R.id.bottom_menu)
    val modbot by viewId<TextView>(sns.core.R.id.modbot)
    val exitButton by viewId<View>(sns.core.R.id.exit)
    val faceSmoothButton by viewId<CompoundImageButton>(sns.core.R.id.face_smooth_button)
    val reportButton by viewId<View>(sns.core.R.id.report_button)
    val cameraFlipButton by viewId<View>(sns.core.R.id.camera_flip_button)
    val muteButton by viewId<View>(sns.core.R.id.mute_microphone_button)
    val giftButton by viewId<View>(sns.core.R.id.gift_button)

    val remoteUserDetails by viewId<View>(sns.core.R.id.remote_user_details)
    val remoteUserName by viewId<TextView>(sns.core.R.id.remote_user_name)
    val remoteUserAsl by viewId<TextView>(sns.core.R.id.remote_user_asl)

    val background by viewId<View>(sns.core.R.id.background)

    val dialing by viewId<View>(sns.core.R.id.dialing)
    val dialingText by viewId<TextView>(sns.core.R.id.dialing_text)
    val dialingPhoto by viewId<ImageView>(sns.core.R.id.dialing_photo)

    private val diamondIncreaseAnimation by viewId<TextView>(sns.core.R.id.diamond_increase_animation)

    /**
     * Enabled from the start, so back shows the leave confirmation. onCallTimeoutOrRejected turns
     * it off, and back then falls through to the dispatcher's other callbacks.
     */
    val backListener = SimpleBackPressedCallback(true) {
        onBackPressed()
    }

    /**
     * Created in onCreate and destroyed in onDestroyView. It is paused and resumed with the
     * fragment.
     */
    lateinit var giftDisplayManager: WindowAnimationsDisplayManager
    /**
     * Built in onViewCreated around the diamond text view. showGift reuses its single AnimatorSet
     * for every gift the current user sends.
     */
    lateinit var diamondAnimationHelper: DiamondIncreaseAnimationHelper

    /**
     * Callers pass a reason string here ("quit", "connection_lost", "session_ended", "report"),
     * which the view model's disconnect receives.
     */
    fun endCall(remoteUserId: String) {
        videoCallViewModel.disconnect(remoteUserId)
    }

    /**
     * Asks the streaming view model whether a channel is joined, and onHasChannel then ends or
     * cancels the call. On error, the same string goes to onQuitError as the reason. Nothing
     * happens while streamingViewModel is null.
     */
    fun quitCall(remoteUserId: String?) {
        streamingViewModel?.let { viewModel ->
            disposables += viewModel.hasChannel()
                .subscribe({ hasChannel -> onHasChannel(viewModel, hasChannel) }, { error -> onQuitError(remoteUserId, error) })
        }
    }

    /**
     * Shared by the timeout and reject paths. The error dialog it shows uses the
     * sns_request_error_dialog id, so closing it finishes the activity.
     */
    fun onCallNotAnswered(userName: String?) {
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, dialing).start()
        if (modbot.isEnabled) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, modbot).start()
        }
        showErrorDialog(getString(sns.core.R.string.sns_video_call_call_not_answered, userName), null)
    }

    private fun onCallAccepted(data: VideoCallData) {
        // A second accept for the channel the streamer is already in is reported to the tracker
        // and ignored, so the pipeline below never joins the same channel twice.
        if (data.channelName == serviceReceiver.streamer?.mCurrentChannel) {
            snsLogger.trackException(IllegalStateException("onCallAccepted while already in the call!"))
            return
        }

        // Throws if the service has not started yet; callAccepted is observed through
        // serviceReceiver's lifecycle.
        val viewModel = streamingViewModel!!
        // The app id comes from the streamer. The secret is passed only when it is decrypted;
        // otherwise it is null.
        val options = JoinOptions(
            data.channelName,
            data.localUserId,
            serviceReceiver.streamer?.mAppId,
            (data.sharedSecret as? DecryptedSharedSecret)?.plainText
        )

        // Leave any previous channel, prepare the video views, then join the call's channel
        disposables += viewModel.hasChannel()
            .flatMapCompletable { hasChannel -> if (hasChannel) viewModel.leaveCurrentChannel().ignoreElement() else Completable.complete() }
            .andThen(
                Completable.create { emitter ->
                    setupVideoViews(data)
                    // Runs on the main thread because of subscribeOn. If setupVideoViews' check
                    // throws, Completable.create routes the exception to onError, so the join is
                    // skipped and onJoinChannelError ends the call.
                    emitter.onComplete()
                }.subscribeOn(AndroidSchedulers.mainThread())
            )
            .andThen(viewModel.joinChannel(options))
            .flatMap { viewModel.waitForVideoDecoding(data.remoteUserId).map { data.remoteUserId } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onJoinedChannel, ::onJoinChannelError)

        // Watches for the remote user leaving this call, delivered on the main thread to
        // onRemoteUserLeft.
        disposables += viewModel.onUserLeft(data.remoteUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRemoteUserLeft)

        // Only FAILED states pass the filter. There is no observeOn, so onConnectionStateChanged
        // runs on whatever thread the events source emits on.
        disposables += viewModel.eventsSource.streamingEvents.ofType(ConnectionStateChangedEvent::class.java)
            .filter { it.state == ConnectionStateChangedEvent.State.FAILED }
            .subscribe(::onConnectionStateChanged)
    }

    /**
     * A null title gives a message-only dialog. The sns_request_error_dialog request id means any
     * answer closes the activity in onActivityResult.
     */
    fun showErrorDialog(message: String, title: String?) {
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(title)
        builder.setMessage(message)
        builder.mConfig.positiveStringId = R.string.sns_btn_ok
        builder.mConfig.themeResId = R.style.SnsSimpleFragmentDialogStyle
        builder.show(childFragmentManager, "VideoCallFragment.DIALOG_TAG_ERROR", sns.core.R.id.sns_request_error_dialog)
    }

    fun showGift(gift: VideoGiftProduct, isFromCurrentUser: Boolean) {
        // The sound is fetched into the SOUNDS folder of the cache dir only when the gift has a
        // non-empty sound URL; the folder is created on first use.
        val soundUrl = gift.soundUrl
        if (!Strings.isEmpty(soundUrl)) {
            val fetcher = SoundFetcher()
            fetcher.mUrls = Collections.singletonList(soundUrl)
            val soundsDir = File(requireContext().cacheDir, "SOUNDS")
            fetcher.mParentDir = soundsDir
            if (!soundsDir.exists()) {
                soundsDir.mkdir()
            }
            Log.v("SoundFetcher", "Getting sound $soundUrl")
            fetcher.execute()
        }

        // Only gifts the current user sent get a callback, which shows the diamond amount once the
        // animation starts; received gifts play with a null listener.
        val listener: AnimationMediaCallbacks? =
            if (isFromCurrentUser) object : AnimationMediaCallbacks {
                override fun onAnimationStarted(media: AnimationMedia) {
                    // The amount is converted to Int first, so only amounts of at least 1 after
                    // conversion show the diamond increase.
                    if (gift.purchaseValue.amount.toInt() > 0) {
                        diamondAnimationHelper.run {
                            mDiamondIncrementView.let {
                                // For an amount of 50, the text reads " +50 ", formatted with the
                                // helper's mFormat.
                                it.text = " +" + mFormat.format(gift.purchaseValue.amount.toInt()) + " "
                                // The set is built on the first sent gift and kept. A later gift
                                // cancels the running set and restarts the same animators with the
                                // new text.
                                if (mAnimatorSet == null) {
                                    mAnimatorSet = AnimatorSet()
                                    // Zoom in
                                    val scaleXAnim1 = ObjectAnimator.ofFloat(it, "scaleX", 0f, 1f)
                                        .setDuration(250)
                                    val scaleYAnim1 = ObjectAnimator.ofFloat(it, "scaleY", 0f, 1f)
                                        .setDuration(250)
                                    // Bounce
                                    val scaleXAnim2 = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.9f, 1f, 0.9f, 1f)
                                        .setDuration(750)
                                    val scaleYAnim2 = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.9f, 1f, 0.9f, 1f)
                                        .setDuration(750)
                                    // Shrink to 0.6, move up and fade out
                                    val scaleXAnim3 = ObjectAnimator.ofFloat(it, "scaleX", 1f, .6f)
                                        .setDuration(400)
                                    val scaleYAnim3 = ObjectAnimator.ofFloat(it, "scaleY", 1f, .6f)
                                        .setDuration(400)
                                    // With a single value, the animator starts from the current
                                    // translationY, which is reset to 0 below, so the view rises
                                    // by 200 pixels.
                                    val translateYAnim3 = ObjectAnimator.ofFloat(
                                        it,
                                        "translationY",
                                        -200f
                                    ).setDuration(400)
                                    val alphaAnim3 = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                                        .setDuration(400)

                                    // Timeline: 0–250 ms zoom in, 250–1000 ms bounce, 1000–1400 ms
                                    // shrink, rise and fade, so one run lasts 1400 ms.
                                    mAnimatorSet!!.play(scaleXAnim1).with(scaleYAnim1)
                                    mAnimatorSet!!.play(scaleXAnim2).with(scaleYAnim2).after(scaleXAnim1)
                                    mAnimatorSet!!.play(scaleXAnim3).with(scaleYAnim3)
                                        .with(translateYAnim3).with(alphaAnim3).after(scaleXAnim2)
                                } else {
                                    mAnimatorSet!!.cancel()
                                }

                                // A previous run ends at alpha 0, translationY -200 and scale 0.6.
                                // Alpha and translation are reset here, and the zoom animators
                                // restart scale from 0.
                                it.alpha = 1f
                                it.translationY = 0f
                                it.visibility = View.VISIBLE

                                mAnimatorSet!!.start()
                            }
                        }
                    }
                }
            }

            else null

        // Gifts without Lottie media are not played; the user gets a toast instead.
        if (gift.lottieAnimationMedia != null) {
            // The gift's whole media list plays as one sequence, with the diamond listener for
            // sent gifts.
            giftDisplayManager.playAnimation(SequenceAnimationMedia(gift.toAnimationMediaList(true, null)!!), listener)
        } else {
            longToast(sns.core.R.string.sns_gift_not_available)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with the fragment as lifecycle owner, so the callback only acts while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any @Inject field is read, including the lazy serviceProvider.
        fragmentComponent().videoCallComponent().inject(this)

        giftDisplayManager = WindowAnimationsDisplayManager(requireActivity())

        videoCallViewModel.apply {
            // The remote user id is stored only when the arguments carry it; otherwise the view
            // model keeps its current value.
            arguments?.getString("VideoCallFragment.arguments.remote_user_id")?.let {
                remoteUserId.value = it
            }

            // A null channel name later makes onServiceStarted start an outgoing call instead of
            // answering one.
            setChannelName(arguments?.getString("VideoCallFragment.arguments.channel_name"))

            // Observed with serviceReceiver as owner, not the view, so an accept is handled
            // independently of the view lifecycle.
            callAccepted.observe(serviceReceiver, ::onCallAccepted)
            // Only the first config is used, to prefetch its AI processor.
            faceUnityConfig.observeOnce(serviceReceiver) { config ->
                faceUnityLoadViewModel.prefetchAIProcessor(listOf(config.processor))
            }
            // Emits true once either event holds a value (the remote name); null counts as not set.
            CompositeLiveData.zip(true, callTimeout, callRejected) { timeout, rejected ->
                timeout != null || rejected != null
            }.observe(this@VideoCallFragment, ::onCallTimeoutOrRejected)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(sns.core.R.layout.sns_video_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Lets the root container take the system window insets, so the controls stay clear of the
        // system bars.
        rootContainer.fitsSystemWindows = true

        // The layout's background view must be an ImageView; otherwise this cast throws.
        imageLoader.loadImage(background as ImageView, sns.core.R.drawable.sns_video_call_background)

        exitButton.setOnClickListener { onExitClicked() }
        reportButton.setOnClickListener { onReportClicked() }
        muteButton.setOnClickListener { onMuteClicked() }
        cameraFlipButton.setOnClickListener { onCameraFlipClicked() }
        giftButton.setOnClickListener { onGiftClicked() }

        // A new helper is created for each view, so the AnimatorSet is never kept across views.
        diamondAnimationHelper = DiamondIncreaseAnimationHelper(diamondIncreaseAnimation)

        videoCallViewModel.apply {
            callError.observe(viewLifecycleOwner, ::onCallError)
            callNotFoundError.observe(viewLifecycleOwner, ::onCallNotFoundError)
            callTimeout.observe(viewLifecycleOwner, ::onCallTimeout)
            callRejected.observe(viewLifecycleOwner, ::onCallRejected)
            callLeft.observe(viewLifecycleOwner, ::onCallLeft)
            userBusyError.observe(viewLifecycleOwner, ::onUserBusy)
            userBannedError.observe(viewLifecycleOwner, ::onUserBanned)
            userNotReceivingCallsError.observe(viewLifecycleOwner, ::onUserNotReceivingCalls)
            remoteUser.observe(viewLifecycleOwner, ::onRemoteUser)
            bottomBarButtonsSort.observe(viewLifecycleOwner, ::onBottomBarButtonsSort)
            reportDialog.observe(viewLifecycleOwner, ::onReportDialog)
            connectError.observe(viewLifecycleOwner, ::onConnectError)
            callDisconnected.observe(viewLifecycleOwner, ::onCallDisconnected)
            callDisconnectedError.observe(viewLifecycleOwner, ::onCallDisconnectedError)
            callCancel.observe(viewLifecycleOwner, ::onCallCancel)
            callCancelError.observe(viewLifecycleOwner, ::onCallCancelError)
            giftSent.observe(viewLifecycleOwner, ::onGiftSent)
            giftReceived.observe(viewLifecycleOwner, ::onGiftReceived)
            maintenance.observe(viewLifecycleOwner, ::onMaintenance)
            modbotWarningEnabled.observe(viewLifecycleOwner, ::onModbotWarningEnabled)
            airbrushVisible.observe(viewLifecycleOwner, ::onAirbrushVisible)
            // A shared flag for onAirbrushActivated and the checked-change listener. It is true
            // only while code sets the button, so only the user's taps are stored as a preference.
            val airbrushEnabled = Ref.BooleanRef()
            airbrushActivated.observe(viewLifecycleOwner) { onAirbrushActivated(airbrushEnabled, it) }
            openGiftMenuObservable.observe(::onOpenGiftMenu)
            faceSmoothButton.setOnCheckedChangeListener { isChecked ->
                onFaceSmoothChanged(airbrushEnabled, isChecked)
            }
        }

        // Prefetches the face beautification bundle for every call, in addition to the processor
        // from the face-unity config.
        faceUnityLoadViewModel.prefetchAIProcessor(listOf("face_beautification.bundle"))
    }

    override fun onResume() {
        super.onResume()

        // Gift animations follow the fragment's resume and pause.
        giftDisplayManager.onResume()
    }

    override fun onPause() {
        super.onPause()

        giftDisplayManager.onPause()
    }

    override fun onStart() {
        super.onStart()

        // The service is bound only when every streaming permission is held. Otherwise the
        // permissions are requested with request code 3, and the result is handled in
        // onActivityResult.
        if (PermissionUtils.hasPermissions(requireContext(), *PermissionUtils.STREAMING_PERMISSIONS)) {
            serviceProvider.bind(serviceReceiver)
        } else {
            RequestPermissionsFragment.Builder().apply {
                // Request code for the streaming permissions
                requestId(3)
                rationaleTitle(sns.core.R.string.sns_broadcast_permissions_title)
                rationaleMessage(
                    getString(
                        sns.core.R.string.sns_broadcast_permissions_body,
                        appSpecifics.appDefinition.appName
                    )
                )
                permissions(*PermissionUtils.STREAMING_PERMISSIONS)
            }.show(this)
        }
    }

    override fun onStop() {
        super.onStop()

        // The "background" reason keeps onQuitError from finishing the activity. The service is
        // unbound right after the asynchronous quit has been started.
        quitCall("background")
        serviceProvider.unbind()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only a positive answer to the leave confirmation quits the call.
            sns.core.R.id.sns_request_end_broadcast -> if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                quitCall("quit") // this action is triggered by the user
            }

            // From the missed-call dialog, a positive answer redials; any other answer closes the
            // screen.
            sns.core.R.id.sns_request_video_calling_missed_call_dialog -> if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                videoCallViewModel.startCall()
            } else {
                requireActivity().finish()
            }

            // Streaming permissions request
            3 -> {
                // A result code of 1 binds the service; any other code shows a toast and closes
                // the screen.
                if (resultCode == 1) {
                    serviceProvider.bind(serviceReceiver)
                } else {
                    longToast(sns.core.R.string.sns_video_call_permissions_required)
                    requireActivity().finish()
                }
            }

            sns.core.R.id.sns_request_report -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Replays the cached capture into onScreenShotResult. When the remote view
                        // was missing, nothing was captured and the report is not sent.
                        screenShotObservable?.let {
                            disposables += it.subscribe({ shot -> onScreenShotResult(shot) }, { error ->
                                if (appSpecifics.isDebugging) Log.e(TAG, "Screenshot failed", error)
                            })
                        }
                    }
                    else -> screenShotObservable = null
                }
            }

            sns.core.R.id.sns_request_error_dialog -> {
                // Any answer to the error dialog closes the screen.
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        giftDisplayManager.destroy()
    }

    /**
     * Sends the gift, then prefetches its sound and animations and refreshes the wallet balance.
     * Nothing happens without call data.
     */
    override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        with(videoCallViewModel) {
            callData.value?.let { callData ->
                val transactionId: UUID = UUID.randomUUID()
                // The recipient is whichever side is the remote user. With callerId "a" and
                // calleeId "b", a remote id of "b" sends to "b"; any other remote id sends to the
                // caller "a".
                val recipientId: String = if (callData.calleeId == remoteUserId.value) {
                    callData.calleeId
                } else {
                    callData.callerId
                }

                giftsRepository.sendVideoCallGift(
                    transactionId,
                    product.id,
                    recipientId,
                    callData.channelName,
                    product.purchaseValue,
                    trackingInfo
                )
                    .flatMap {
                        // These prefetches run on the io thread only after the send succeeded,
                        // before the updated balance is fetched.
                        prefetchSound(appContext.cacheDir, product.soundUrl)
                        prefetchLottieAnimation(product.lottieAnimationMedia)
                        prefetchImageAnimations(product.toAnimationMediaList(true, null))

                        getUpdatedWalletBalance(it)
                    }
                    .doOnError {
                        // On any failure, the balance is reloaded before onGiftSendError shows the
                        // toast.
                        loadBalance()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onWalletBalanceUpdated(product, it) },
                        { onGiftSendError(it) }
                    )
            }
        }
    }

    /**
     * True once onJoinedChannel has added the remote surface; false when there is no view.
     */
    fun hasRemoteVideo(): Boolean = view?.findViewById<View>(sns.core.R.id.sns_video_call_remote) != null

    /**
     * Asks before leaving the call; the answer comes back in onActivityResult under
     * sns_request_end_broadcast.
     */
    fun onBackPressed() {
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(sns.core.R.string.sns_video_call_confirm_end_title)
        builder.setMessage(sns.core.R.string.sns_video_call_confirm_end_message)
        builder.mConfig.negativeStringId = R.string.sns_cancel
        builder.mConfig.positiveStringId = R.string.sns_btn_yes
        builder.mConfig.themeResId = R.style.SnsSimpleFragmentDialogStyle
        // dismissCallDialogs finds and closes this confirmation by this tag.
        builder.show(childFragmentManager, "VideoCallFragment.DIALOG_TAG_CONFIRM_LEAVE_VIDEO_CALL", sns.core.R.id.sns_request_end_broadcast)
    }

    /**
     * In a channel the call is ended ("quit") and this call's channel is left; before that the
     * pending call is cancelled, if there is call data.
     */
    private fun onHasChannel(viewModel: StreamingViewModel, hasChannel: Boolean) {
        if (hasChannel) {
            endCall("quit")
            val streamer = serviceReceiver.streamer
            // The channel is left only when it is this call's channel, so a streamer in another
            // channel is not disturbed.
            if (streamer?.mCurrentChannel != null && streamer.mCurrentChannel == videoCallViewModel.channelName.value) {
                disposables += viewModel.leaveCurrentChannel()
                    .subscribe({ }, { if (appSpecifics.isDebugging) Log.e(TAG, "Error leaving the channel", it) })
            }
        } else {
            with(videoCallViewModel) {
                // Without call data there is nothing to cancel, and the screen stays until another
                // event closes it.
                callData.value?.let { data ->
                    disposables += videoCallRepository.cancelCall(data.channelName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ callCancel.value = it }, { callCancelError.value = it })
                }
            }
        }
    }

    private fun onQuitError(reason: String?, error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error quitting the call ($reason)", error)
        // Quitting from onStop keeps the activity, so it can come back; any other failed quit
        // closes it.
        if (reason != "background") {
            requireActivity().finish()
        }
    }

    /**
     * Adds the local camera surface beneath the local container's other children. A second call
     * for the same view fails, so one call never gets two local surfaces.
     */
    private fun setupVideoViews(data: VideoCallData) {
        // A local surface left over from an earlier setup makes this throw an
        // IllegalStateException instead of adding a second one.
        check(view?.findViewById<View>(sns.core.R.id.sns_video_call_local) == null) { "Local Camera Surface already exists." }
        // Without a streamer, no surface is added and the join goes on with no local preview.
        val surface = serviceReceiver.streamer?.createLocalSurfaceView(data.localUserId)
        if (surface != null) {
            surface.id = sns.core.R.id.sns_video_call_local
            surface.keepScreenOn = true
            localVideoContainer.addView(surface, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * The remote video decodes: its surface is added once per call, the dialing look fades out and
     * the server is told the call is joined.
     */
    private fun onJoinedChannel(remoteUid: Int) {
        // onJoinedChannel can run more than once; the remote surface is added only the first time.
        if (!hasRemoteVideo()) {
            val streamer = serviceReceiver.streamer
            val channel = streamer?.mCurrentChannel
            if (streamer != null && channel != null) {
                val remoteSurface = streamer.createRemoteSurfaceView(remoteUid, channel)
                // hasRemoteVideo and the report screenshot find the remote video through this id.
                remoteSurface.id = sns.core.R.id.sns_video_call_remote
                // Tapping the remote video shows or hides the bottom menu. A VISIBLE menu fades to
                // GONE, and any other state fades to VISIBLE.
                remoteSurface.setOnClickListener {
                    val targetBottomState = if (bottomMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    Animations.createFadeAnimator(mediumAnimationDuration, targetBottomState, bottomMenu).start()
                }
                remoteVideoContainer.addView(remoteSurface, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // The local container is marked as the media overlay and the remote one is not.
                remoteVideoContainer.zOrderMediaOverlay = false
                localVideoContainer.zOrderMediaOverlay = true
            }
        }

        // The dialing look gives way to the video. The modbot notice fades only when enabled, and
        // the bottom menu is shown.
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, background).start()
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, dialing).start()
        if (modbot.isEnabled) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, modbot).start()
        }
        Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, bottomMenu).start()

        // The name is filled in by onRemoteUser; until the profile loads, it shows the details.
        if (remoteUserName.text.isNotEmpty()) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, remoteUserDetails).start()
        }

        with(videoCallViewModel) {
            val data = callData.value
            if (data != null) {
                // Failures only reach connectError, which onConnectError logs; the call goes on.
                disposables += videoCallRepository.joinCall(data.channelName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { connectError.value = it })
            } else {
                // Without call data, the server cannot be told, which is reported through
                // connectError.
                connectError.value = IllegalArgumentException("No Call Data Available")
            }
        }
    }

    /**
     * No channel or no remote video within the wait: the call can't go on, so it ends as a lost
     * connection.
     */
    private fun onJoinChannelError(error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error joining the call's channel", error)
        // The same reason as a failed connection state.
        endCall("connection_lost")
    }

    /**
     * The remote user left the channel: the remote view is released, the screen goes back to its
     * dialing look, open menus close and the call ends.
     */
    private fun onRemoteUserLeft(event: UserOfflineEvent) {
        if (appSpecifics.isDebugging) Log.d(TAG, "Remote user left: $event")
        // Finds the remote surface by its id so it can be released before the dialing look
        // returns.
        BroadcastUtils.releaseVideoView(view?.findViewById<View>(sns.core.R.id.sns_video_call_remote))
        Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, background).start()
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, remoteUserDetails).start()
        Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, dialing).start()
        if (modbot.isEnabled) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, modbot).start()
        }
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, bottomMenu).start()

        dismissCallDialogs()

        // Ends with "session_ended", unlike the "connection_lost" of a failed join or connection.
        endCall("session_ended")
    }

    /**
     * Queued gifts are cleared and the gift menu and leave confirmation closed, so nothing stays
     * open over an ended call.
     */
    private fun dismissCallDialogs() {
        // Pending gift animations are dropped. Both dialogs are dismissed with state loss allowed,
        // so this also works after the state is saved.
        giftDisplayManager.clearQueue()
        (childFragmentManager.findFragmentByTag("VideoCallGiftMenuDialogFragment") as? DialogFragment)?.dismissAllowingStateLoss()
        (childFragmentManager.findFragmentByTag("VideoCallFragment.DIALOG_TAG_CONFIRM_LEAVE_VIDEO_CALL") as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Only failed connection states get here; the call ends as "connection_lost".
     */
    private fun onConnectionStateChanged(event: ConnectionStateChangedEvent) {
        if (appSpecifics.isDebugging) Log.w(TAG, "Connection failed: $event")
        // No retry; a single failed state ends the call.
        endCall("connection_lost")
    }

    /**
     * Once the call timed out or was rejected, back leaves the screen without the leave
     * confirmation.
     */
    private fun onCallTimeoutOrRejected(timedOutOrRejected: Boolean) {
        // Re-enabled if the combined value turns false again.
        backListener.isEnabled = !timedOutOrRejected
    }

    private fun onExitClicked() {
        // Goes through the dispatcher, so the exit button acts like back: a confirmation while
        // backListener is enabled, otherwise the default back.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Asks the view model for the report dialog with the remote user's name; null (profile not
     * loaded) shows the generic message.
     */
    private fun onReportClicked() {
        val remoteUser = videoCallViewModel.remoteUser.value
        // Writing reportDialog makes its observer, onReportDialog, show the dialog. Only a loaded
        // profile gives a name.
        videoCallViewModel.reportDialog.value = if (remoteUser != null && remoteUser.isSuccess) {
            Profiles.formatFirstName(remoteUser.data?.first?.firstName)
        } else {
            null
        }
    }

    /**
     * The button only takes the new state if the streamer accepted the change; with no streamer
     * the tap does nothing.
     */
    private fun onMuteClicked() {
        // isSelected mirrors the mute state.
        val shouldMuteLocalAudio = !muteButton.isSelected
        serviceReceiver.streamer?.let { streamer ->
            val result = streamer.muteLocalAudioStream(shouldMuteLocalAudio)
            // Result 0 counts as success. When unmuted, shouldMute is true: a result of 0 selects
            // the button, and any other result keeps it unselected.
            muteButton.isSelected = if (result == 0) shouldMuteLocalAudio else !shouldMuteLocalAudio
        }
    }

    private fun onCameraFlipClicked() {
        // Does nothing before the service has started.
        serviceReceiver.streamer?.switchCamera()
    }

    private fun onGiftClicked() {
        // Only one gift menu at a time; while it is shown, taps are ignored.
        if (!Fragments.hasFragment(childFragmentManager, "VideoCallGiftMenuDialogFragment")) {
            videoCallViewModel.openGiftMenuSubject.onNext(Unit)
        }
    }

    /**
     * A null name gives the generic error text. The dialog then closes the screen when answered.
     */
    private fun onCallError(name: String?) {
        showErrorDialog(
            if (name == null) {
                getString(sns.core.R.string.sns_video_calling_error_generic)
            } else {
                getString(sns.core.R.string.sns_video_calling_error, name)
            },
            null
        )
    }

    /**
     * The call to answer is gone: a missed call, with the offer to call back (a positive answer
     * redials in onActivityResult, any other closes the screen).
     */
    private fun onCallNotFoundError(name: String?) {
        // Uses the missed-call request id instead of the error id, so the positive button redials
        // rather than closing.
        val builder = SimpleDialogFragment.Builder()
        builder.setMessage(
            if (name == null) {
                getString(sns.core.R.string.sns_video_calling_missed_call_generic)
            } else {
                getString(sns.core.R.string.sns_video_calling_missed_call, name)
            }
        )
        builder.mConfig.negativeStringId = R.string.sns_cancel
        builder.mConfig.positiveStringId = sns.core.R.string.sns_video_calling_call_back
        builder.mConfig.themeResId = R.style.SnsSimpleFragmentDialogStyle
        builder.show(childFragmentManager, "VideoCallFragment.DIALOG_TAG_MISSED_CALL", sns.core.R.id.sns_request_video_calling_missed_call_dialog)
    }

    private fun onCallTimeout(name: String?) {
        if (appSpecifics.isDebugging) Log.d(TAG, "Call timed out")
        // Timeout and rejection share one screen path; only the log differs.
        onCallNotAnswered(name)
    }

    private fun onCallRejected(name: String?) {
        if (appSpecifics.isDebugging) Log.d(TAG, "Call rejected")
        onCallNotAnswered(name)
    }

    /**
     * The remote side left the call; the channel's user-offline event ends it here.
     */
    private fun onCallLeft(ignored: Void?) {
        // Only logged here; onRemoteUserLeft does the clean-up.
        if (appSpecifics.isDebugging) Log.d(TAG, "Remote user left the call")
    }

    private fun onUserBusy(name: String?) {
        showErrorDialog(
            if (name == null) {
                getString(sns.core.R.string.sns_video_calling_user_busy_generic)
            } else {
                getString(sns.core.R.string.sns_video_calling_user_busy, name)
            },
            null
        )
    }

    private fun onUserBanned(error: Throwable) {
        if (appSpecifics.isDebugging) Log.w(TAG, "User banned", error)
        // Unlike the other errors, this dialog has a title.
        showErrorDialog(
            getString(sns.core.R.string.sns_video_call_user_banned_dialog_message),
            getString(sns.core.R.string.sns_video_call_user_banned_dialog_title)
        )
    }

    private fun onUserNotReceivingCalls(name: String?) {
        showErrorDialog(
            if (name == null) {
                getString(sns.core.R.string.sns_video_calling_user_not_accepting_calls_generic)
            } else {
                getString(sns.core.R.string.sns_video_calling_user_not_accepting_calls, name)
            },
            null
        )
    }

    /**
     * Fills the dialing photo and text and the remote user's name and age/gender/location. Without
     * data the views keep their current text.
     */
    private fun onRemoteUser(result: Result<Pair<Profile, UserRenderConfig>>) {
        val data = result.data
        // A failed load only logs; the dialing text and name keep their current values.
        if (data == null) {
            if (appSpecifics.isDebugging) Log.w(TAG, "Remote user profile not loaded", result.error)
            return
        }
        val profile = data.first
        // Shown rounded, with the default profile drawable on error.
        imageLoader.loadImage(profile.profilePicLarge, dialingPhoto, dialogPhotoOptions)
        // The first name fills the waiting text; the full name goes in the header.
        dialingText.text = getString(sns.core.R.string.sns_video_call_waiting_for, Profiles.formatFirstName(profile.firstName))
        remoteUserName.text = Profiles.formatFullName(profile)
        val config = data.second
        remoteUserAsl.text = Users.formatAgeGenderLocation(
            requireContext(), profile, config.showGender, config.showLocation, config.showAge, config.hideIfNotEnoughData
        )
        // Before the remote video starts, onJoinedChannel fades the details in.
        if (hasRemoteVideo()) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, remoteUserDetails).start()
        }
    }

    /**
     * Hides every control first, so only the named ones end up visible, in the given order. Unknown
     * names are ignored.
     */
    private fun onBottomBarButtonsSort(buttons: List<String>) {
        // Example: ["gifts", "mute", "x"] leaves report, airbrush and camera flip hidden, shows
        // gifts then mute, and ignores "x".
        Views.setVisibility(View.GONE, reportButton, faceSmoothButton, cameraFlipButton, muteButton, giftButton)
        for (button in buttons) {
            when (button) {
                "report" -> reportButton
                "airbrush" -> faceSmoothButton
                "mute" -> muteButton
                "gifts" -> giftButton
                "switchCamera" -> cameraFlipButton
                else -> null
            }?.let {
                // bringToFront moves the view to the end of its parent's child list, so the list's
                // order becomes the child order.
                it.bringToFront()
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Captures the remote video for the report, then asks to confirm it; the answer comes back
     * under sns_request_report. A null name shows the generic message.
     */
    private fun onReportDialog(name: String?) {
        // One report dialog at a time; a second request is dropped before anything is captured.
        if (childFragmentManager.findFragmentByTag("VideoCallFragment.DIALOG_TAG_REPORT_USER") != null) return

        // Without a remote view no capture is made.
        view?.findViewById<View>(sns.core.R.id.sns_video_call_remote)?.let { remoteView ->
            val screenShot = SingleCache(captureScreenShot(remoteView))
            screenShotObservable = screenShot
            disposables += screenShot.subscribe({ }, { if (appSpecifics.isDebugging) Log.e(TAG, "Screenshot failed", it) })
        }

        val message = if (name == null) {
            getString(sns.core.R.string.sns_video_call_report_message_unknown)
        } else {
            getString(sns.core.R.string.sns_video_call_report_message, name)
        }
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(sns.core.R.string.sns_video_call_confirm_end_title)
        builder.setMessage(message)
        builder.mConfig.negativeStringId = R.string.sns_cancel
        builder.mConfig.positiveStringId = R.string.sns_btn_ok
        builder.mConfig.themeResId = R.style.SnsSimpleFragmentDialogStyle
        builder.show(childFragmentManager, "VideoCallFragment.DIALOG_TAG_REPORT_USER", sns.core.R.id.sns_request_report)
    }

    /**
     * The remote video as a report screenshot (JPEG): a SurfaceView is copied with PixelCopy, a
     * TextureView through its bitmap; any other view fails.
     */
    private fun captureScreenShot(view: View): Single<ByteArray> = Single.create { emitter ->
        val callback = ReportScreenshotCallback(emitter)
        val width = view.width
        val height = view.height
        when (view) {
            is SurfaceView -> {
                // A bitmap the size of the view receives the copied pixels.
                val screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The copy finishes on the main thread.
                PixelCopy.request(view, screenshot, PixelCopyListener(width, height, screenshot, callback), Handler(Looper.getMainLooper()))
            }
            is TextureView -> {
                // TextureView returns null when no frame is available; that becomes an error.
                val screenshot = view.bitmap
                if (screenshot == null) {
                    callback.onScreenShotError(RuntimeException("Screenshot capture failed, view is $view"))
                } else {
                    // The pixels are copied out so the bitmap can be recycled before the task runs.
                    val argbPixels = IntArray(width * height)
                    screenshot.getPixels(argbPixels, 0, width, 0, 0, width, height)
                    screenshot.recycle()
                    ReportScreenshotTask(width, height, callback).execute(argbPixels)
                }
            }
            else -> callback.onScreenShotError(ClassCastException("Cannot take screenshot, view is $view"))
        }
    }

    /**
     * The confirmed report goes out with the screenshot, then the remote user is blocked and the
     * call ends ("report"); a failure of either still ends it.
     */
    private fun onScreenShotResult(screenShot: ByteArray) {
        // Reads remoteUserId and callData with !!, so both must be set once a report is confirmed.
        val viewModel = videoCallViewModel
        val report = viewModel.videoCallRepository
            .report(viewModel.remoteUserId.value!!, viewModel.callData.value!!.channelName, screenShot)
            .subscribeOn(Schedulers.io())
        val remoteUser = viewModel.remoteUser.value
        // Reuses the profile already loaded for the header; otherwise fetches it by id.
        val profile: Flowable<Profile> = if (remoteUser != null && remoteUser.isSuccess) {
            Flowable.just(remoteUser.data!!.first)
        } else {
            viewModel.profileRepository.getProfile(viewModel.remoteUserId.value!!)
        }
        val context = requireContext()
        // The block runs only after the report completes. The call ends with "report" on success
        // and on failure alike.
        disposables += report.andThen(
            profile.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .firstOrError()
                .flatMapCompletable { viewModel.blockUser(context, it) }
        ).subscribe({ endCall("report") }, {
            if (appSpecifics.isDebugging) Log.e(TAG, "Report failed", it)
            endCall("report")
        })
    }

    private fun onConnectError(error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error joining the call", error)
    }

    /**
     * The left channel is this call's: the screen closes.
     */
    private fun onCallDisconnected(channelName: String) {
        // Ignores disconnects of other channels.
        if (channelName == videoCallViewModel.channelName.value) {
            requireActivity().finish()
        }
    }

    private fun onCallDisconnectedError(error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error leaving the call", error)
        // Any error while leaving closes the screen.
        requireActivity().finish()
    }

    /**
     * The cancelled call is this call: the screen closes.
     */
    private fun onCallCancel(data: VideoCallData) {
        // Ignores cancels of other channels.
        if (data.channelName == videoCallViewModel.channelName.value) {
            requireActivity().finish()
        }
    }

    private fun onCallCancelError(error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error cancelling the call", error)
        // Any error while cancelling closes the screen.
        requireActivity().finish()
    }

    private fun onGiftSent(product: VideoGiftProduct) {
        // The current user's gift, so the diamond increase is shown.
        showGift(product, true)
    }

    private fun onGiftReceived(product: VideoGiftProduct) {
        // A received gift plays without the diamond increase.
        showGift(product, false)
    }

    private fun onMaintenance(ignored: Void?) {
        // Answering this dialog closes the screen, like the other error dialogs.
        showErrorDialog(
            getString(sns.core.R.string.sns_video_calling_maintenance_error_dialog_message),
            getString(sns.core.R.string.sns_video_calling_maintenance_error_dialog_title)
        )
    }

    /**
     * The modbot notice shows only before the remote video arrives; onJoinedChannel fades it out.
     */
    private fun onModbotWarningEnabled(enabled: Boolean) {
        // isEnabled is the flag the other fades check before touching the modbot notice.
        modbot.isEnabled = enabled
        if (enabled && !hasRemoteVideo()) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.VISIBLE, modbot).start()
        }
    }

    private fun onAirbrushVisible(visible: Boolean) {
        // Shows or hides the face smooth button. onBottomBarButtonsSort also sets its visibility.
        Views.setVisible(visible, faceSmoothButton)
    }

    /**
     * Sets the face smooth button and, while it is shown, the streamer's touch-up effect. The flag
     * is raised around the change so onFaceSmoothChanged doesn't store this programmatic state.
     */
    private fun onAirbrushActivated(airbrushEnabled: Ref.BooleanRef, activated: Boolean) {
        // Raised before setChecked, so the checked-change listener sees this as a change made by
        // code.
        airbrushEnabled.element = true
        faceSmoothButton.setChecked(activated)
        // The effect is applied only while the button is actually on screen.
        if (faceSmoothButton.isShown) {
            // Effect failures are caught so the flag is still lowered.
            try {
                streamingViewModel?.service?.mStreamer?.let { streamer ->
                    if (activated) {
                        // One touch-up effect instance is created and then reused.
                        if (TouchUpEffect.instance == null) {
                            TouchUpEffect.instance = TouchUpEffect()
                        }
                        streamer.mFuManager?.mFaceUnityDataFactory?.let { dataFactory ->
                            // Face beauty binds to the renderer once.
                            if (!dataFactory.mHasFaceBeautyLoaded) {
                                dataFactory.mFaceBeautyDataFactory.bindCurrentRenderer(true)
                                dataFactory.mHasFaceBeautyLoaded = true
                            }
                            // Turns on touch-ups and the renderer's face beauty, when one is
                            // present.
                            dataFactory.mIsTouchUpEnabled = true
                            dataFactory.mFaceBeautyDataFactory.mFURenderKit.faceBeauty?.enable = true
                        }
                    } else {
                        // Turning it off removes the streamer's "touch-ups" effects.
                        streamer.removeFaceUnityEffectsByType("touch-ups")
                    }
                }
            } catch (e: Exception) {
                if (appSpecifics.isDebugging) Log.e(TAG, "Error applying the airbrush effect", e)
            }
        }
        // Lowered after any exception too, since the catch above ends normally.
        airbrushEnabled.element = false
    }

    /**
     * The user's toggle is stored; a change made by onAirbrushActivated (flag raised) is not.
     */
    private fun onFaceSmoothChanged(airbrushEnabled: Ref.BooleanRef, isChecked: Boolean) {
        if (!airbrushEnabled.element) {
            // Stores the user's choice as the airbrush preference.
            videoCallViewModel.airbrushActivatedPref.set(isChecked)
        }
    }

    /**
     * Opens the in-call gift menu for the remote user (no recipient while none is known), with
     * recharge turned off.
     */
    private fun onOpenGiftMenu(remoteUserId: Option<String>) {
        // An empty option gives a null recipient.
        val args = AbsGiftMenuDialogFragment.createArguments(false, false, false, false, remoteUserId.orNull())
        val giftMenu = VideoCallGiftMenuDialogFragment()
        // The arguments are copied into a new Bundle before recharge_enabled is set to false.
        giftMenu.arguments = Bundle(args).apply { putBoolean("recharge_enabled", false) }
        giftMenu.show(childFragmentManager, "VideoCallGiftMenuDialogFragment")
    }

    private val appContext: Context
        get() = requireContext().applicationContext

    /**
     * Caches the gift's sound under SOUNDS in the given folder (created if missing).
     */
    private fun prefetchSound(cacheDir: File, soundUrl: String?) {
        // Null or empty URLs fetch nothing.
        if (Strings.isEmpty(soundUrl)) return
        val soundsDir = File(cacheDir, "SOUNDS")
        if (!soundsDir.exists()) {
            soundsDir.mkdir()
        }
        val fetcher = SoundFetcher()
        fetcher.mUrls = Collections.singletonList(soundUrl)
        fetcher.mParentDir = soundsDir
        fetcher.execute()
    }

    /**
     * Warms Lottie's composition cache with the gift's animations, so they play at once.
     */
    private fun prefetchLottieAnimation(media: List<LottieAnimationMedia>?) {
        media?.forEach {
            when (val source = it.source) {
                is AnimationMediaSource.Url -> LottieCompositionFactory.fromUrl(appContext, source.url)
                is AnimationMediaSource.Json -> LottieCompositionFactory.fromJsonString(source.json, source.json.hashCode().toString(16))
                is AnimationMediaSource.Asset -> LottieCompositionFactory.fromAsset(appContext, source.assetPath)
            }
        }
    }

    /**
     * The gift's animation sequence as showGift plays it.
     */
    private fun prefetchImageAnimations(media: List<LottieAnimationMedia>?) {
        // Loads the same Lottie media through prefetchLottieAnimation.
        prefetchLottieAnimation(media)
    }

    private fun onGiftSendError(error: Throwable) {
        if (appSpecifics.isDebugging) Log.e(TAG, "Error sending the gift", error)
        // Logged only in debug builds; the toast is always shown.
        longToast(sns.core.R.string.sns_gifting_gifts_error)
    }

    /**
     * Sets up FaceUnity with the config's licence and bundles and turns it on for the streamer;
     * a disabled config or a failed set-up leaves it off.
     */
    private fun onFaceUnityConfigLoaded(config: FaceUnityConfig) {
        val faceUnitySetupSuccessful = if (config.enabled) {
            // The bundle folder is resolved under the download manager's root dir.
            val downloadDir = faceUnityLoadManager.rootDir.resolve(config.bundles.downloadDir).absolutePath
            FURenderer.getInstance().setup(context, config.licenseKey, downloadDir)
        } else {
            false
        }
        if (faceUnitySetupSuccessful) {
            // Enabled only after a successful set-up, with debug logging when the app is
            // debugging.
            streamingViewModel?.setFaceUnityEnabled(config.enabled, appSpecifics.isDebugging)
        }
    }

    private fun onFaceUnityConfigError(error: Throwable) {
        // Covers failures of both answering the call and loading the config; they are only logged.
        if (appSpecifics.isDebugging) Log.e(TAG, "Error answering the call or loading the face filter config", error)
    }

    inner class ServiceReceiver : StreamingServiceLifecycleReceiver(this@VideoCallFragment) {

        /**
         * Set in onServiceStarted and cleared in onServiceStopped; every streamer call in the
         * fragment goes through it.
         */
        var streamer: VideoStreamer? = null

        override fun onServiceStarted(service: BroadcastService) {
            // With an uninitialized streamer, nothing is stored and the error dialog closes the
            // screen when answered.
            if (!service.mStreamer.isInitialized()) {
                showErrorDialog(getString(sns.core.R.string.sns_generic_error), null)
                return
            }

            streamingViewModel = service.mViewModel?.apply {
                // The channel token manager is attached before any channel is joined.
                tokenManager = channelTokenManager
            }
            streamer = service.mStreamer

            streamer?.enableAudio()

            service.mStreamer.setBroadcastParams("360P_9", true)
            // Broadcaster role
            service.mStreamer.setClientRole(1)

            // Joining a channel shows the remote user details; leaving hides them.
            disposables += service.mViewModel.eventsSource.streamingEvents.ofType(JoinChannelEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    remoteUserDetails.isVisible = true
                }

            disposables += service.mViewModel.eventsSource.streamingEvents.ofType(LeaveChannelEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    remoteUserDetails.isVisible = false
                }

            with(videoCallViewModel) {
                // No channel name means an outgoing call. Otherwise the call is answered, and the
                // resulting face-unity config goes to onFaceUnityConfigLoaded.
                if (channelName.value == null) {
                    startCall()
                } else {
                    disposables += useCase
                        .flatMap { joinCall(it) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(::onFaceUnityConfigLoaded, ::onFaceUnityConfigError)
                }
            }
        }

        override fun onServiceStopped() {
            // Cleared, so quitCall, the buttons and the airbrush effect do nothing after the
            // service stops.
            streamingViewModel = null
            streamer = null
        }
    }

    companion object {
        private const val TAG = "VideoCallFragment"

        /**
         * Rounded images, with the default profile drawable on error; used for the dialing photo.
         */
        val dialogPhotoOptions: SnsImageLoader.Options = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED
                .buildUpon()
                .apply { errorDrawable = R.drawable.sns_ic_default_profile_50 }
        )
    }
}
