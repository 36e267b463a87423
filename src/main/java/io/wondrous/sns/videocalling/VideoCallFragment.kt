package io.wondrous.sns.videocalling

import android.animation.AnimatorSet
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
import com.meetme.broadcast.BroadcastService
import com.meetme.broadcast.VideoStreamer
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.meetme.broadcast.event.ConnectionStateChangedEvent
import com.meetme.broadcast.event.JoinChannelEvent
import com.meetme.broadcast.event.LeaveChannelEvent
import com.meetme.broadcast.service.JoinOptions
import com.meetme.broadcast.service.StreamingViewModel
import com.meetme.util.Strings
import com.meetme.util.android.Animations
import com.meetme.util.android.PermissionUtils
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.viewId
import io.reactivex.Completable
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
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.videocall.DecryptedSharedSecret
import io.wondrous.sns.data.model.videocall.VideoCallData
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.views.anim.toAnimationMediaList
import io.wondrous.sns.util.SimpleBackPressedCallback
import io.wondrous.sns.util.SnsFaceUnityAIDownloadManager
import io.wondrous.sns.util.SoundFetcher
import io.wondrous.sns.util.permissions.RequestPermissionsFragment
import io.wondrous.sns.videocalling.utils.DiamondIncreaseAnimationHelper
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
import sns.anim.scene.data.SequenceAnimationMedia
import sns.common.ui.R

class VideoCallFragment : SnsFragment(), GiftSelectedListener {

    /**
     * Lazy so the factory is injected in onCreate before the first use in onStart.
     */
    private val serviceProvider: StreamingServiceProvider by lazy { serviceProviderFactory.create(this) }

    /**
     * Lazy because resources need an attached context.
     */
    val mediumAnimationDuration: Long by lazy {
        resources.getInteger(sns.core.R.integer.sns_medium_animation_duration).toLong()
    }

    val visibilityAnimDuration: Long by lazy {
        resources.getInteger(sns.core.R.integer.sns_visibility_animation_duration).toLong()
    }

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

    var screenShotObservable: SingleCache<File>? = null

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

    val backListener = SimpleBackPressedCallback(true) {
        onBackPressed()
    }

    lateinit var giftDisplayManager: WindowAnimationsDisplayManager
    lateinit var diamondAnimationHelper: DiamondIncreaseAnimationHelper

    fun endCall(remoteUserId: String?) {
        videoCallViewModel.disconnect(remoteUserId)
    }

    fun quitCall(remoteUserId: String?) {
        // Does nothing when the streaming service is not bound.
        streamingViewModel?.let { viewModel ->
            disposables += viewModel.hasChannel()
                .subscribe({ hasChannel -> onHasChannel(viewModel, hasChannel) }, { error -> onQuitError(remoteUserId, error) })
        }
    }

    /**
     * The error dialog shown here finishes the activity when dismissed.
     */
    fun onCallNotAnswered(userName: String?) {
        Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, dialing).start()
        if (modbot.isEnabled) {
            Animations.createFadeAnimator(mediumAnimationDuration, View.GONE, modbot).start()
        }
        // A null userName is formatted as the text "null".
        showErrorDialog(getString(sns.core.R.string.sns_video_call_call_not_answered, userName), null)
    }

    private fun onCallAccepted(data: VideoCallData) {
        // A repeated callAccepted for the channel the streamer is already in is only logged, never
        // rejoined, so one call cannot be joined twice.
        if (data.channelName == serviceReceiver.streamer?.mCurrentChannel) {
            snsLogger.trackException(IllegalStateException("onCallAccepted while already in the call!"))
            return
        }

        val viewModel = streamingViewModel!!
        // A shared secret is passed only when it is already decrypted; any other kind of secret
        // joins with null.
        val options = JoinOptions(
            data.channelName,
            data.localUserId,
            "YOUR_APP_ID",
            (data.sharedSecret as? DecryptedSharedSecret)?.plainText
        )

        // Leave any previous channel, prepare the video views, then join the call's channel
        disposables += viewModel.hasChannel()
            .flatMapCompletable { hasChannel -> if (hasChannel) viewModel.leaveCurrentChannel().ignoreElement() else Completable.complete() }
            .andThen(
                Completable.create { emitter ->
                    setupVideoViews(data)
                    // subscribeOn the main thread makes the view setup run on the UI thread, after
                    // any old channel is left and before the new channel is joined.
                    emitter.onComplete()
                }.subscribeOn(AndroidSchedulers.mainThread())
            )
            .andThen(viewModel.joinChannel(options))
            .flatMap { viewModel.setupRemoteVideo(data.remoteUserId, false) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onJoinedChannel, ::onJoinChannelError)

        disposables += viewModel.onUserLeft(data.remoteUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::onRemoteUserLeft)

        // Only failed connection states reach the handler; other state changes are dropped.
        disposables += viewModel.eventsSource.streamingEvents.ofType(ConnectionStateChangedEvent::class.java)
            .filter { it.isFailed }
            .subscribe(::onConnectionStateChanged)
    }

    fun showErrorDialog(message: String, title: String?) {
        val builder = SimpleDialogFragment.Builder()
        builder.setTitle(title)
        builder.setMessage(message)
        builder.mConfig.positiveStringId = R.string.sns_btn_ok
        builder.mConfig.themeResId = R.style.SnsSimpleFragmentDialogStyle
        builder.show(childFragmentManager, "VideoCallFragment.DIALOG_TAG_ERROR", sns.core.R.id.sns_request_error_dialog)
    }

    fun showGift(gift: VideoGiftProduct, isFromCurrentUser: Boolean) {
        val soundUrl = gift.soundUrl
        // Sounds are cached under a SOUNDS folder in the cache dir, which is created if missing
        // before the fetch starts.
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

        // Only gifts sent by the current user get a diamond increase animation; received gifts
        // play with no callback.
        val listener: AnimationMediaCallbacks? =
            if (isFromCurrentUser) object : AnimationMediaCallbacks {
                override fun onAnimationStarted(media: AnimationMedia) {
                    // Amounts below one after truncation show no increase, for example 0.5 becomes
                    // 0 and is skipped.
                    if (gift.purchaseValue.amount.toInt() > 0) {
                        diamondAnimationHelper.run {
                            mDiamondIncrementView.let {
                                it.text = " +" + mFormat.format(gift.purchaseValue.amount.toInt()) + " "
                                // The animator set is built once and reused for every later gift;
                                // a later gift cancels the running sequence and restarts it from
                                // the beginning.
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
                                    // Only an end value is given, so the move starts from the
                                    // current translationY, which is set to 0 just before each
                                    // start.
                                    val translateYAnim3 = ObjectAnimator.ofFloat(
                                        it,
                                        "translationY",
                                        -200f
                                    ).setDuration(400)
                                    val alphaAnim3 = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f)
                                        .setDuration(400)

                                    // The whole sequence runs 250 ms zoom, then 750 ms bounce,
                                    // then 400 ms exit, 1400 ms in all; each stage is chained
                                    // after the X animator of the stage before.
                                    mAnimatorSet!!.play(scaleXAnim1).with(scaleYAnim1)
                                    mAnimatorSet!!.play(scaleXAnim2).with(scaleYAnim2).after(scaleXAnim1)
                                    mAnimatorSet!!.play(scaleXAnim3).with(scaleYAnim3)
                                        .with(translateYAnim3).with(alphaAnim3).after(scaleXAnim2)
                                } else {
                                    mAnimatorSet!!.cancel()
                                }

                                // A finished run leaves the view at alpha 0 and translationY -200,
                                // so both are reset before each start or the count would stay
                                // hidden and drift upward.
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

        if (gift.lottieAnimationMedia != null) {
            // The animation plays only when lottie media exists; otherwise a toast is shown
            // instead.
            giftDisplayManager.playAnimation(SequenceAnimationMedia(gift.toAnimationMediaList(true, null)!!), listener)
        } else {
            longToast(sns.core.R.string.sns_gift_not_available)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Bound to this fragment's lifecycle, so the callback is removed with the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(this, backListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first; the lazy serviceProvider and the view model calls below need
        // injected fields.
        fragmentComponent().videoCallComponent().inject(this)

        giftDisplayManager = WindowAnimationsDisplayManager(requireActivity())

        videoCallViewModel.apply {
            // The remote user id is set only when the argument is present.
            arguments?.getString("VideoCallFragment.arguments.remote_user_id")?.let {
                remoteUserId.value = it
            }

            setChannelName(arguments?.getString("VideoCallFragment.arguments.channel_name"))

            // Observed with serviceReceiver as the lifecycle owner rather than the fragment or its
            // view.
            callAccepted.observe(serviceReceiver, ::onCallAccepted)
            // Only the first face unity config is used to prefetch its files.
            faceUnityConfig.observeOnce(serviceReceiver) { config ->
                config.faceUnityConfig?.let {
                    faceUnityLoadViewModel.prefetchAIProcessor(it.files)
                }
            }
            // Emits true when either LiveData holds true; a null value counts as false.
            CompositeLiveData.zip(true, callTimeout, callRejected) { timeout, rejected ->
                timeout == true || rejected == true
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

        rootContainer.fitsSystemWindows = true

        // The background view must be an ImageView in the layout or this cast throws.
        imageLoader.loadImage(background as ImageView, sns.core.R.drawable.sns_video_call_background)

        exitButton.setOnClickListener { onExitClicked() }
        reportButton.setOnClickListener { onReportClicked() }
        muteButton.setOnClickListener { onMuteClicked() }
        cameraFlipButton.setOnClickListener { onCameraFlipClicked() }
        giftButton.setOnClickListener { onGiftClicked() }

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
            // One flag shared by the airbrush observer and the face smooth toggle so both read and
            // write the same state; a new flag is made with each view.
            val airbrushEnabled = Ref.BooleanRef()
            airbrushActivated.observe(viewLifecycleOwner) { onAirbrushActivated(airbrushEnabled, it) }
            this@VideoCallFragment.observe(openGiftMenuObservable, ::onOpenGiftMenu)
            faceSmoothButton.setOnCheckedChangeListener { _, isChecked ->
                onFaceSmoothChanged(airbrushEnabled, isChecked)
            }
        }

        // The face beautification bundle is prefetched on every view creation.
        faceUnityLoadViewModel.prefetchAIProcessor(listOf("face_beautification.bundle"))
    }

    override fun onResume() {
        super.onResume()

        giftDisplayManager.onResume()
    }

    override fun onPause() {
        super.onPause()

        giftDisplayManager.onPause()
    }

    override fun onStart() {
        super.onStart()

        // Without streaming permissions the service is not bound; the request uses code 3, handled
        // in onActivityResult.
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

        // quitCall reads streamingViewModel, so it runs before the binding is released;
        // onServiceStopped clears that field.
        quitCall("background")
        serviceProvider.unbind()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only a positive answer quits; any other result leaves the call running.
            sns.core.R.id.sns_request_end_broadcast -> if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                quitCall("quit") // this action is triggered by the user
            }

            // A positive answer redials; any other result closes the activity.
            sns.core.R.id.sns_request_video_calling_missed_call_dialog -> if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                videoCallViewModel.startCall()
            } else {
                requireActivity().finish()
            }

            // Streaming permissions request
            3 -> {
                // Any result other than 1 ends the screen, since the call cannot run without these
                // permissions.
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
                        // The cached screenshot is used only when the report is confirmed;
                        // otherwise it is dropped so a later report does not reuse it.
                        screenShotObservable?.let {
                            disposables += it.subscribe(::onScreenShotResult)
                        }
                    }
                    else -> screenShotObservable = null
                }
            }

            // Every error dialog from showErrorDialog uses this request id, so dismissing any of
            // them closes the activity.
            sns.core.R.id.sns_request_error_dialog -> {
                requireActivity().finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        giftDisplayManager.destroy()
    }

    override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        with(videoCallViewModel) {
            callData.value?.let { callData ->
                val transactionId: UUID = UUID.randomUUID()
                // Works for both directions: if the remote user is the callee the gift goes to the
                // callee, otherwise to the caller.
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
                        // Assets are prefetched only after the send succeeds, before the balance
                        // is fetched.
                        prefetchSound(appContext.cacheDir, product.soundUrl)
                        prefetchLottieAnimation(product.lottieAnimationMedia)
                        prefetchImageAnimations(product.toAnimationMediaList(true, null))

                        getUpdatedWalletBalance(it)
                    }
                    .doOnError {
                        // After any failure the balance is reloaded so the shown value follows the
                        // server.
                        loadBalance()
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onWalletBalanceUpdated(it) },
                        { onGiftSendError(it) }
                    )
            }
        }
    }

    /**
     * False when there is no view or the remote video view has not been added yet.
     */
    fun hasRemoteVideo(): Boolean = view?.findViewById<View>(sns.core.R.id.sns_video_call_remote) != null

    inner class ServiceReceiver : StreamingServiceLifecycleReceiver(this@VideoCallFragment) {

        var streamer: VideoStreamer? = null

        override fun onServiceStarted(service: BroadcastService) {
            // An uninitialized streamer shows the error dialog, whose dismissal finishes the
            // activity.
            if (!service.mStreamer.isInitialized) {
                showErrorDialog(getString(sns.core.R.string.sns_generic_error), null)
                return
            }

            streamingViewModel = service.mViewModel?.apply {
                tokenManager = channelTokenManager
            }
            streamer = service.mStreamer

            streamer?.enableAudio()

            // Stream parameters are set before the client role.
            service.mStreamer.setBroadcastParams("360P_9", true)
            // Broadcaster role
            service.mStreamer.setClientRole(1)

            // Remote user details show on channel join and hide on channel leave, on the main
            // thread.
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
                // With no channel name in the arguments this side starts the call; otherwise it
                // joins the given channel.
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

        /**
         * With these cleared, quitCall becomes a no-op and onCallAccepted's channel check sees no
         * current channel.
         */
        override fun onServiceStopped() {
            streamingViewModel = null
            streamer = null
        }
    }

    companion object {
        /**
         * Rounded images that fall back to the default profile picture on error.
         */
        val dialogPhotoOptions: SnsImageLoader.Options = SnsImageLoader.Options(
            SnsImageLoader.Options.ROUNDED
                .buildUpon()
                .apply { errorDrawable = R.drawable.sns_ic_default_profile_50 }
        )
    }
}
