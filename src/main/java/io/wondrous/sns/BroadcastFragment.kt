/*
 * Runs one live broadcast screen for both the broadcaster and the viewer. It loads the broadcast,
 * shows and hides the loading overlay, places the host video, and switches the layout between
 * default, guest, Next Date, Next Guest and battle modes. onCreate takes activity-scoped view
 * models, and onViewCreated subscribes to their streams, which drive the views and the child
 * fragments. Battle state is held in currentBattle, which is written through setBattle and read by
 * the BattlesView callbacks and the gift, follow and profile handlers. BroadcastCallback must be
 * assigned in onAttach before onViewCreated reads it, and the broadcast id, hasEnded and a few
 * flags are kept across recreation through the saved state.
 */
package io.wondrous.sns

import tmg.broadcast.model.ClientRole
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.meetme.broadcast.BroadcastUtils
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Animations
import com.meetme.util.android.Bundles
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.android.viewId
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.util.androidx.lifecycle.SharedViewModelOwner
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.latestAllTrue
import com.meetme.utils.rxjava.now
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.battles.BattlesRematchViewModel
import io.wondrous.sns.battles.BattlesViewModel
import io.wondrous.sns.battles.loading.BattlesLoadingArgs
import io.wondrous.sns.battles.loading.BattlesLoadingFragment
import io.wondrous.sns.battles.loading.BattlesLoadingViewModel
import io.wondrous.sns.broadcast.BroadcastAnimationsViewModel
import io.wondrous.sns.broadcast.BroadcastFragmentViewModel
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.BroadcastUserRoleViewModel
import io.wondrous.sns.broadcast.BroadcastViewModel
import io.wondrous.sns.broadcast.ads.VideoAdsViewModel
import io.wondrous.sns.broadcast.contest.view.TimedIconContainer
import io.wondrous.sns.broadcast.end.extended.BroadcastEndExtendedFragment
import io.wondrous.sns.broadcast.end.viewer.BroadcastEndViewerFragment
import io.wondrous.sns.broadcast.guest.GuestBroadcasterView
import io.wondrous.sns.broadcast.guest.GuestHelper
import io.wondrous.sns.broadcast.guest.GuestViewModel
import io.wondrous.sns.broadcast.guest.activeGuest
import io.wondrous.sns.broadcast.start.BroadcastStartFragment
import io.wondrous.sns.broadcast.unsupported.BroadcastUnsupportedFragment
import io.wondrous.sns.broadcast.view.BroadcastModeView
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.exception.Source
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.BattleState
import io.wondrous.sns.data.model.battles.BattleStreamer
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.goals.Goal
import io.wondrous.sns.data.model.goals.GoalAction
import io.wondrous.sns.data.model.userids.TmgUserId
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.economy.AbsGiftMenuDialogFragment
import io.wondrous.sns.economy.BattlesGiftMenuDialogFragment
import io.wondrous.sns.economy.DismissTouchListener
import io.wondrous.sns.feed2.BattleSide
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.logger.perf.SnsPerformanceTracer
import io.wondrous.sns.nextdate.contestant.NextDateContestantView
import io.wondrous.sns.nextdate.viewer.ViewerNextDateViewModel
import io.wondrous.sns.nextguest.NextGuestContestantView
import io.wondrous.sns.nextguest.NextGuestLiveViewModel
import io.wondrous.sns.nextguest.NextGuestViewModel
import io.wondrous.sns.nextguest.navigation.LiveNextGuestNavigationViewModel
import io.wondrous.sns.nextguest.navigation.NextGuestNavigationViewModel
import io.wondrous.sns.tracker.CompositeBroadcastTracker
import io.wondrous.sns.tracking.SnsPermissionStateEventsTracker
import io.wondrous.sns.ui.BattlesView
import io.wondrous.sns.ui.views.SnsBattlesStatusView
import io.wondrous.sns.ui.views.goals.GoalCompletedView
import io.wondrous.sns.views.NextGameContestantView
import sns.mixins.RxDisposables
import sns.option.toOption
import sns.sound.manager.SnsSoundManager
import java.util.concurrent.TimeUnit
import android.graphics.Rect
import android.widget.Toast
import androidx.core.view.children
import com.meetme.utils.rxjava.RxViewUtils
import com.selvetor.sns.features.SnsFeature
import com.selvetor.verification.model.VerificationFlowType
import io.reactivex.functions.BiFunction
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.battles.topfans.BattleTopFansTabFragment
import io.wondrous.sns.broadcast.BroadcastTimedIconFragment
import io.wondrous.sns.broadcast.contest.results.ContestResultsFragment
import io.wondrous.sns.broadcast.contest.view.DisplayMode
import io.wondrous.sns.broadcast.guest.GuestUserRole
import io.wondrous.sns.broadcast.guest.getStreamUid
import io.wondrous.sns.broadcast.misc.BroadcastActiveHeadlessFragment
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.data.model.battles.BattlesBroadcastMessage
import io.wondrous.sns.data.model.battles.SnsBattleTopFansListMessage
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.gifts.SendBattleVoteParams
import io.wondrous.sns.nextdate.NextDateUserRole
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestState
import io.wondrous.sns.nextguest.NextGuestUserRole
import io.wondrous.sns.verification.liveness.LivenessFlowActivity
import java.util.Random
import io.wondrous.sns.challenges.bottomsheet.ChallengesBottomSheetDialogFragment
import io.wondrous.sns.challenges.main.data.UserInfo
import sns.live.broadcast.BroadcastUserRoleExtension
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPlugin
import sns.plugins.requirePluginRegistry
import javax.inject.Inject
import kotlin.math.abs
import sns.battles.res.R as BattlesResR
import sns.common.ui.R as CommonUiR
import sns.core.R as CoreR
import sns.favorite.res.R as FavoriteResR

/**
 * Child views report their clicks and events back through the three listener interfaces
 * implemented here, and RxDisposables provides the disposables container that every direct
 * subscribe in this class is added to.
 */
open class BroadcastFragment : SnsDaggerFragment<BroadcastFragment>(),
        BroadcastStartFragment.StartListener, GuestBroadcasterView.GuestBroadcastListener, BattlesView.BattlesViewListener,
        SharedViewModelOwner, RxDisposables by RxDisposables.Mixin() {

    private val profileImg: ImageView by viewId(CoreR.id.sns_profileImg)
    internal val videoContainer: ViewGroup by viewId(CoreR.id.sns_videoContainer)
    private val profileBackgroundView: ImageView by viewId(CoreR.id.sns_loadingBg)
    private val bgOverlayView: View by viewId(CoreR.id.sns_bg_overlay)
    /**
     * Shown by showLoadingOverlay, either at once or later through loadingOverlayRunnable, and
     * hidden by hideLoadingOverlay, which also cancels a show that is still pending.
     */
    internal val loadingOverlayView: View by viewId(CoreR.id.sns_loadingOverlay)
    /**
     * Holds the whole battle UI. It is made visible when a battle round or cool-down starts and
     * set to GONE in onBattleEnded, and its visibility also decides whether updateViewVisibility
     * may change the contests.
     */
    val battlesView: BattlesView by viewId(CoreR.id.sns_battlesView)

    /**
     * Used only in onCreate to build the activity-scoped ViewModelProvider that supplies most of
     * the view models below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var imageLoader: SnsImageLoader
    @Inject
    lateinit var videoRepository: VideoRepository
    @Inject
    lateinit var permissionStateEventsTracker: SnsPermissionStateEventsTracker
    @Inject
    internal lateinit var appSpecifics: SnsAppSpecifics
    /**
     * Its class is the one returned by sharedViewModels(). It receives the current battle and
     * cooldown times, and it emits loadingEnd and showChallengerProfile back to this fragment.
     */
    @ViewModel
    @Inject
    lateinit var battlesLoadingViewModel: BattlesLoadingViewModel
    @Inject
    lateinit var configRepository: ConfigRepository
    /**
     * Receives the current broadcast and battle through broadcastSubject and battleSubject, and
     * emits the timed-icon, contest and broadcast-active streams observed in onViewCreated.
     */
    @ViewModel
    @Inject
    internal lateinit var viewModel: BroadcastFragmentViewModel
    @Inject
    lateinit var performanceTracer: SnsPerformanceTracer
    @Inject
    lateinit var broadcastTracker: CompositeBroadcastTracker
    @Inject
    lateinit var rxTransformer: RxTransformer
    @Inject
    lateinit var profileRepository: SnsProfileRepository
    @Inject
    lateinit var snsFeatures: SnsFeatures
    @Inject
    lateinit var soundManager: SnsSoundManager

    /**
     * These view models are assigned in onCreate from a ViewModelProvider owned by the activity,
     * so every fragment of that activity that asks for the same class gets the same instance.
     */
    lateinit var guestViewModel: GuestViewModel
    lateinit var broadcastViewModel: BroadcastViewModel
    lateinit var battlesViewModel: BattlesViewModel
    private lateinit var battleRematchViewModel: BattlesRematchViewModel
    lateinit var animationsViewModel: BroadcastAnimationsViewModel
    lateinit var nextGuestViewModel: NextGuestViewModel
    /**
     * The Next Date and Next Guest views are looked up in onViewCreated, and any read before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var nextDateBroadcastFrame: FrameLayout
    lateinit var nextDateContestantView: NextDateContestantView
    lateinit var nextGuestContestantView: NextGuestContestantView
    lateinit var nextDateLeftFrame: ImageView
    lateinit var nextDateRightFrame: ImageView
    /**
     * The two gradients are made INVISIBLE when a battle is created and VISIBLE again in
     * onBattleEnded.
     */
    private lateinit var topGradientView: View
    private lateinit var bottomGradientView: View
    lateinit var nextDateViewerViewModel: ViewerNextDateViewModel
    private lateinit var nextGuestNavViewModel: NextGuestNavigationViewModel
    private lateinit var videoAdsViewModel: VideoAdsViewModel
    private lateinit var broadcastUserRoleViewModel: BroadcastUserRoleViewModel
    /**
     * Holds the last favorites-notification snackbar, so a later show or hide, or the end of the
     * broadcast, can dismiss it while it is on screen.
     */
    var enableNotificationsSnackbar: Snackbar? = null
    /**
     * Set when the snackbar action opens the notification settings. onResume shows a confirmation
     * if notifications are enabled by then, and clears the flag on every resume.
     */
    private var isNotificationsSnackbarClicked: Boolean = false
    /**
     * The host video view. It sits in videoContainer, or in the left challenger slot during a
     * battle, and it is released and nulled when the broadcast ends, the view is destroyed, the
     * page loses visibility or a battle asks for it to be released.
     */
    var videoView: View? = null

    /**
     * Assigned first thing in onViewCreated. onBroadcastLoad and onBroadcastCreated set its host
     * name only after isFinishedInflate is true.
     */
    lateinit var broadcastModeView: BroadcastModeView

    /**
     * DEFAULT means the follow state is not known yet, and onBroadcastLoad then queries the
     * repository. It is stored as a byte in the saved state, and toggleFollow flips it at once
     * without waiting for the request.
     */
    var isFollowing = OptionalBoolean.DEFAULT
    /**
     * Once true, every later onBroadcastLoad goes straight to onBroadcastEnded. It is saved and
     * restored so a recreated page still opens on the end screen.
     */
    var hasEnded: Boolean = false
    private var isLastInPager: Boolean = false
    /**
     * When positive, showLoadingOverlay posts the overlay after this many milliseconds instead of
     * showing it at once. For example, 300 delays it by 300 ms, and 0 shows it right away.
     */
    private var loadingDelayMillis: Long = 0
    /**
     * -1 means the ordinary end screen. Any other value is passed to BroadcastUnsupportedFragment
     * as its screen type.
     */
    private var unsupportedScreenType: Int = -1

    /**
     * Its objectId is compared with each battle streamer's broadcastId to tell which battler hosts
     * this broadcast, which decides follow handling, goal widget side, rematch names and profile
     * clicks.
     */
    var broadcast: SnsVideo? = null
    /**
     * Null when there is no battle. It is written only in setBattle, and handlers that need a
     * battle return early or do nothing when it is null.
     */
    var currentBattle: SnsBattle? = null
    /**
     * The last mode received from broadcastMode. GuestHelper reads it back through the lambda
     * passed to its constructor.
     */
    var currentBroadcastMode: BroadcastMode = BroadcastMode.Default
    /**
     * Compared with battle streamer ids so the follow and subscribe buttons are never offered for
     * the user's own account.
     */
    var currentUserId: String? = null

    /**
     * The start, end and unsupported fragments are held so onDestroyView can remove them. An end
     * or unsupported fragment that is already set stops onBroadcastEnded from adding a second end
     * screen.
     */
    var startFragment: BroadcastStartFragment? = null
    private var endFragment: SnsFragment? = null
    private var unsupportedFragment: BroadcastUnsupportedFragment? = null
    /**
     * Created in onViewCreated, then cleared and nulled in onDestroyView.
     */
    private var internalGuestHelper: GuestHelper? = null

    /**
     * Assigned in onAttach only when findBroadcastCallbacks() returns one. If it was never
     * assigned, the first read in onViewCreated throws.
     */
    lateinit var callback: BroadcastCallback
    /**
     * Set by the attach listener registered in onCreate whenever a child fragment implements
     * LiveBroadcastActivityHelper. onActivityResult reports successful liveness checks to it.
     */
    var verificationCallback: LiveBroadcastActivityHelper? = null

    /**
     * requireNotNull throws IllegalArgumentException before onViewCreated creates the helper and
     * after onDestroyView clears it, so it is only usable while the view exists.
     */
    val guestHelper: GuestHelper
        get() = requireNotNull(internalGuestHelper)

    internal var isViewing: Boolean = false
    /**
     * This flag and the two subscription flags below copy the latest values from
     * broadcastViewModel, so the synchronous BattlesView queries such as
     * shouldShowLeftSubscribeView can answer without waiting on a stream.
     */
    var isBattlesCooldownPlacementEnabled = false

    var isSubscribedToLeftStreamer: Boolean = false
    var isSubscribedToRightStreamer: Boolean = false

    /**
     * Read in onCreate from the platform's short animation duration, and used for the Next Date
     * frame fade-in and fade-out.
     */
    var fadeAnimationTime: Int = 0

    /**
     * When true and user details exist, onBroadcastEnded shows BroadcastEndExtendedFragment
     * instead of BroadcastEndViewerFragment.
     */
    var isViewerExtendedEndScreenEnabled: Boolean = false

    /**
     * Posted with a delay by showLoadingOverlay. hideLoadingOverlay removes it first, so a delayed
     * show cannot bring the overlay back after the broadcast has already appeared.
     */
    private val loadingOverlayRunnable = Runnable {
        loadingOverlayView.visibility = View.VISIBLE
    }

    // A gift chosen in a battle gift menu is a vote for that side's streamer. With no current
    // battle there is nothing to vote in, so the gift is dropped.
    private val leftGiftSelectedListener = object : GiftSelectedListener {
        override fun onGiftSelected(gift: VideoGiftProduct, giftTrackingData: ProductTrackingInfo) {
            val battle = currentBattle ?: return
            battlesViewModel.onSendBattleVote.onNext(
                SendBattleVoteParams(battle.battleId, battle.leftStreamer.userId, gift, giftTrackingData, battle.leftStreamer.profile.firstName)
            )
        }
    }

    /**
     * Same as the left listener, but the vote goes to the right streamer's userId and first name.
     */
    private val rightGiftSelectedListener = object : GiftSelectedListener {
        override fun onGiftSelected(gift: VideoGiftProduct, giftTrackingData: ProductTrackingInfo) {
            val battle = currentBattle ?: return
            battlesViewModel.onSendBattleVote.onNext(
                SendBattleVoteParams(battle.battleId, battle.rightStreamer.userId, gift, giftTrackingData, battle.rightStreamer.profile.firstName)
            )
        }
    }

    /**
     * Tells SharedViewModelOwner which view model classes this fragment shares, and here that is
     * only BattlesLoadingViewModel.
     */
    override fun sharedViewModels() = listOf(BattlesLoadingViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which restores child fragments, so a helper fragment
        // recreated from saved state is also recorded as verificationCallback.
        childFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is LiveBroadcastActivityHelper) {
                verificationCallback = fragment
            }
        }
        super.onCreate(savedInstanceState)
        // Restores the state written by onSaveInstanceState. The broadcast is rebuilt from its
        // saved id, and missing keys fall back to the defaults given here.
        if (savedInstanceState != null) {
            isFollowing = OptionalBoolean.from(savedInstanceState.getByte(EXTRA_FOLLOWING))
            hasEnded = savedInstanceState.getBoolean(EXTRA_HAS_ENDED, false)
            broadcast = videoRepository.createBroadcastObject(savedInstanceState.getString(EXTRA_BROADCAST_ID))
            isLastInPager = savedInstanceState.getBoolean(EXTRA_LAST_IN_PAGER, false)
            unsupportedScreenType = savedInstanceState.getInt(EXTRA_UNSUPPORTED_SCREEN_TYPE, -1)
            loadingDelayMillis = savedInstanceState.getLong(EXTRA_LOADING_DELAY_IN_MILLIS, 0L)
        }
        // The provider is owned by the activity, not by the fragment, so pager pages of the same
        // activity share these view model instances.
        val activity = requireActivity()
        val viewModelProvider = ViewModelProvider(activity, viewModelFactory)
        broadcastViewModel = viewModelProvider[BroadcastViewModel::class.java]
        battlesViewModel = viewModelProvider[BattlesViewModel::class.java]
        battleRematchViewModel = viewModelProvider[BattlesRematchViewModel::class.java]
        animationsViewModel = viewModelProvider[BroadcastAnimationsViewModel::class.java]
        guestViewModel = viewModelProvider[GuestViewModel::class.java]
        // The concrete live class is requested here, and the field keeps it as the
        // NextGuestViewModel type. The same pattern is used for nextGuestNavViewModel.
        nextGuestViewModel = viewModelProvider[NextGuestLiveViewModel::class.java]
        nextDateViewerViewModel = viewModelProvider[ViewerNextDateViewModel::class.java]
        nextGuestNavViewModel = viewModelProvider[LiveNextGuestNavigationViewModel::class.java]
        videoAdsViewModel = viewModelProvider[VideoAdsViewModel::class.java]
        broadcastUserRoleViewModel = viewModelProvider[BroadcastUserRoleViewModel::class.java]

        fadeAnimationTime = resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun createInjector(): SnsInjector<BroadcastFragment> {
        return SnsInjector { fragment -> fragmentComponent().broadcastComponent().inject(fragment) }
    }

    /**
     * The tracer brackets only the layout inflation, so its measurement covers nothing else in
     * view creation.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        performanceTracer.start()
        val view = inflater.inflate(CoreR.layout.sns_fragment_broadcast, container, false)
        performanceTracer.stop()
        return view
    }

    /**
     * Every Observable.observe call in this class goes through this override and is bound to
     * viewResumedLifecycleOwner. Streams subscribed directly into disposables are not bound to it.
     */
    override fun <T : Any> Observable<T>.observe(function: (T) -> Unit) {
        observe(viewResumedLifecycleOwner, function)
    }

    /**
     * Wires every view-model stream to views and child fragments. It reads callback, so onAttach
     * must have set it, and it uses the view models assigned in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        broadcastModeView = view.findViewById(CoreR.id.sns_broadcast_mode)
        // The large name bubble and gift icon act only when getSingleGuestData() returns a guest,
        // and they emit that guest's stream uid.
        broadcastModeView.guestNameLargeView.setOnClickListener {
            guestViewModel.getSingleGuestData()?.let { guestViewModel.guestLargeNameBubbleSelectedSubject.onNext(it.getStreamUid()) }
        }
        broadcastModeView.giftIconLargeView.setOnClickListener {
            guestViewModel.getSingleGuestData()?.let { guestViewModel.guestGiftSelected.onNext(it.getStreamUid()) }
        }

        // Holds the timed contest icons. It is shown and hidden through contestVisible and passed
        // to remoteVideoBounds to extend the video bounds while contests show.
        val timedIconContainer: TimedIconContainer = view.findViewById(CoreR.id.sns_timed_icon_container)
        battlesView.setListener(this)
        topGradientView = view.findViewById(CoreR.id.sns_topGradientBar)
        bottomGradientView = view.findViewById(CoreR.id.sns_bottomGradient)
        nextDateBroadcastFrame = view.findViewById(CoreR.id.sns_next_date_container)
        nextDateLeftFrame = view.findViewById(CoreR.id.sns_next_date_left_frame)
        nextDateRightFrame = view.findViewById(CoreR.id.sns_next_date_right_frame)
        nextDateContestantView = view.findViewById(CoreR.id.sns_next_date_contestant_view)
        // The Next Date box takes the broadcaster flag and its loaders. Main clicks go to
        // nextDateClickListener, and game events go to NextDateContestantListener, both of which
        // forward to callback.
        nextDateContestantView.isBroadcaster = callback.isBroadcasting
        nextDateContestantView.initView(configRepository, imageLoader)
        nextDateContestantView.mainClickListener = nextDateClickListener
        nextDateContestantView.nextDateCLickListener = NextDateContestantListener()

        // The Next Guest box is set up the same way, except that next and end-game clicks go to
        // the view models and the end of its contestant animation is reported to
        // nextGuestViewModel.
        nextGuestContestantView = view.findViewById(CoreR.id.sns_next_guest_contestant_view)
        nextGuestContestantView.isBroadcaster = callback.isBroadcasting
        nextGuestContestantView.initView(configRepository, imageLoader)
        nextGuestContestantView.mainClickListener = nextGuestClickListener
        nextGuestContestantView.nextGuestListener = object : NextGuestContestantView.Listener {
            override fun animationEnded() {
                nextGuestViewModel.onContestantAnimationEnded()
            }
        }
        // These streams go straight into disposables rather than through observe, so they are not
        // bound to viewResumedLifecycleOwner. The new guideline is stored on the mode view, and
        // constraints are reapplied to the current mode set.
        disposables += callback.headerLeftBottomGuideline()
            .subscribe { guideline ->
                broadcastModeView.headerLeftGuidelineBegin = guideline
                broadcastModeView.applyModeConstraints(broadcastModeView.currentModeSet)
            }
        disposables += callback.headerRightBottomGuideline()
            .subscribe { guideline ->
                broadcastModeView.headerRightGuidelineBegin = guideline
                broadcastModeView.applyModeConstraints(broadcastModeView.currentModeSet)
            }

        // Viewer-only setup: the broadcast is loaded, and the user-role plugins and video-ad
        // handling are wired. A broadcaster gets its broadcast through onBroadcastCreated instead.
        if (!callback.isBroadcasting) {
            // A broadcast restored in onCreate wins over the arguments. If the arguments yield no
            // video, nothing is loaded here.
            val currentBroadcast = broadcast
            if (currentBroadcast != null) {
                onBroadcastLoad(currentBroadcast)
            } else {
                arguments?.let { args ->
                    val video = videoRepository.createBroadcastObject(args.getString(ARG_BROADCAST_ID))
                    // Pager position and loading delay are read from the arguments only on this
                    // path. A restored page already got them from the saved state.
                    isLastInPager = args.getBoolean(ARG_LAST_IN_PAGER, false)
                    loadingDelayMillis = args.getLong(ARG_LOADING_DELAY_IN_MILLIS, 0L)
                    if (video != null) {
                        onBroadcastLoad(video)
                    }
                }
            }
            // Each role is wrapped as a BroadcastUserRoleExtension in its own plugin, so the three
            // roles register and unregister separately. They are built once, so that disabling
            // unregisters the same plugins that enabling registered.
            val userRoleDescriptor = BroadcastUserRoleExtension.Descriptor
            val userRolePlugins = listOf(
                SnsPluginBuilder().apply { addExtension(userRoleDescriptor, GuestUserRole(guestViewModel.activeGuestStatuses)) }.build(),
                SnsPluginBuilder().apply { addExtension(userRoleDescriptor, NextGuestUserRole(nextGuestViewModel.viewerJoinState)) }.build(),
                SnsPluginBuilder().apply { addExtension(userRoleDescriptor, NextDateUserRole(nextDateViewerViewModel.viewerJoinStatusObservable)) }.build()
            )
            // On each emission all three plugins are registered together, or all three are
            // unregistered together.
            broadcastUserRoleViewModel.needSetupUserRolePlugins.observe { enabled ->
                for (plugin in userRolePlugins) {
                    if (enabled) {
                        // Each plugin is registered with a lifecycle built from this fragment by
                        // SkippableStartStateLifecycle.create.
                        registerPlugin(requireContext(), plugin, SkippableStartStateLifecycle.create(this))
                    } else {
                        requirePluginRegistry(requireContext()).unregisterPlugin(plugin)
                    }
                }
            }
            // While a video ad shows, the battle gift onboarding and the timed icons are hidden.
            videoAdsViewModel.showVideoAd.observe {
                battlesView.hideGiftOnboardingTooltip()
                childFragmentManager.findFragmentById(CoreR.id.sns_timed_icon_container)?.view?.visibility = View.GONE
                // The notifications use case receives false while the ad shows and true once it is
                // hidden.
                broadcastViewModel.notificationsUseCase.videoAdHiddenSubject.onNext(false)
            }
            videoAdsViewModel.hideVideoAd.observe {
                childFragmentManager.findFragmentById(CoreR.id.sns_timed_icon_container)?.view?.visibility = View.VISIBLE
                broadcastViewModel.notificationsUseCase.videoAdHiddenSubject.onNext(true)
            }
        }
        // True starts both battle gift button animations, and false resets them. See
        // toggleGiftIconAnimation.
        battlesViewModel.animateBattlesGifts.observe {
            toggleGiftIconAnimation(it)
        }
        // A viewer tip is shown in the loading overlay only when true; false leaves the tip as it
        // was. The same random index picks the message and its image.
        broadcastViewModel.viewerTipGiftsEnabled.observe { tipGiftsEnabled ->
            if (tipGiftsEnabled) {
                val tipTextView: TextView = loadingOverlayView.findViewById(CoreR.id.sns_tipTextViewViewer)
                val tipIndex = Random().nextInt(2)
                tipTextView.setText(LiveUtils.VIEWERS_TIPS_MESSAGES[tipIndex])
                tipTextView.setCompoundDrawablesWithIntrinsicBounds(0, LiveUtils.VIEWERS_TIPS_IMAGES[tipIndex], 0, 0)
            }
        }
        // One timed-icon fragment per broadcast with user details; the container check keeps
        // repeated emissions from stacking a second one.
        viewModel.broadcast.observe { snsVideo ->
            val userDetails = snsVideo.userDetails
            if (userDetails != null && childFragmentManager.findFragmentById(CoreR.id.sns_timed_icon_container) == null) {
                val iconFragment = BroadcastTimedIconFragment.createInstance(userDetails.tmgUserId, callback.isBroadcasting)
                Fragments.commit(childFragmentManager.beginTransaction().add(CoreR.id.sns_timed_icon_container, iconFragment))
            }
        }
        // Each contest added for viewers goes to the activity as a bottom timed icon.
        viewModel.viewerContestAdd.observe { contest -> callback.addBottomTimedIcon(contest) }
        // The container's visibility follows contestVisible, which updateViewVisibility, the Next
        // Date and Next Guest modes and onBattleEnded feed through contestVisibleSubject.
        viewModel.contestVisible.observe { visible -> timedIconContainer.setVisible(visible) }
        // Each battler gets a compact timed-icon fragment in its own container; a side whose
        // container already holds one is skipped.
        viewModel.timedIconAddInBattles.observe { battle ->
            for ((streamer, containerId) in listOf(
                battle.leftStreamer to CoreR.id.sns_battler_left_contests_container,
                battle.rightStreamer to CoreR.id.sns_battler_right_contests_container
            )) {
                if (childFragmentManager.findFragmentById(containerId) == null) {
                    val iconFragment = BroadcastTimedIconFragment.createInstance(
                        streamer.profile.tmgUserId, callback.isBroadcasting, DisplayMode.COMPACT
                    )
                    Fragments.commit(childFragmentManager.beginTransaction().add(containerId, iconFragment))
                }
            }
        }
        // Both battler contest fragments are removed together when battle timed icons are turned
        // off.
        viewModel.timedIconRemoveInBattles.observe {
            Fragments.remove(childFragmentManager, childFragmentManager.findFragmentById(CoreR.id.sns_battler_left_contests_container))
            Fragments.remove(childFragmentManager, childFragmentManager.findFragmentById(CoreR.id.sns_battler_right_contests_container))
        }
        // The contest results fragment is headless; it is found and removed by the same tag.
        viewModel.contestsEnabled.observe { enabled ->
            val resultsFragment = childFragmentManager.findFragmentByTag(CONTEST_RESULTS_FRAGMENT_TAG)
            if (enabled) {
                if (resultsFragment == null) {
                    // The fragment learns the broadcaster or viewer role from this argument.
                    val contestResultsFragment = ContestResultsFragment().apply {
                        arguments = Bundle().apply { putBoolean("args:isBroadcasting", callback.isBroadcasting) }
                    }
                    childFragmentManager.beginTransaction().add(contestResultsFragment, CONTEST_RESULTS_FRAGMENT_TAG).commit()
                }
            } else {
                Fragments.remove(childFragmentManager, resultsFragment)
            }
        }

        // The mode is stored first, so Battle and Poll are recorded even though they change no
        // views here. Guest modes go through guestHelper; the others through the mode view.
        broadcastViewModel.broadcastMode.observe { mode ->
            currentBroadcastMode = mode
            if (mode !is BroadcastMode.Battle && mode !is BroadcastMode.Poll) {
                val isSingleGuest = mode is BroadcastMode.SingleGuest
                if (isSingleGuest || mode is BroadcastMode.MultiGuest) {
                    val guestModeView = guestHelper.broadcastModeView
                    // updateMode runs only for a change of display within single-guest mode.
                    if (guestHelper.currentMode is BroadcastMode.SingleGuest && isSingleGuest) {
                        guestModeView.updateMode(mode)
                    }
                    guestHelper.currentMode = mode
                    if (mode is BroadcastMode.MultiGuest) {
                        guestModeView.setOnClickListener { guestViewModel.onOutsideGuestClickedSubject.onNext(Unit) }
                    } else {
                        guestModeView.setOnClickListener(null)
                    }
                    // The first guest view in the list built below is the one whose display
                    // follows single-guest mode.
                    val guestView = guestHelper.guestViews.first()
                    if (mode is BroadcastMode.SingleGuest) {
                        guestView.updateMode(mode.display)
                        guestView.hideAudioVolumeIndicatorForViewer()
                        // A running mute animator is cancelled and the volume level zeroed, so the
                        // indicator does not keep showing a level after it was hidden.
                        val guestMuteCheckBox = guestView.guestMuteCheckBox
                        if (guestMuteCheckBox.animator.isRunning) {
                            guestMuteCheckBox.animator.cancel()
                        }
                        guestMuteCheckBox.audioVolumeIndicatorView.volumeLevel = 0f
                    } else {
                        // Every other guest mode shows the first guest view at the SMALL display.
                        guestView.updateMode(GuestDisplay.SMALL)
                    }
                } else if (mode is BroadcastMode.NextDate) {
                    // Contests are hidden, then the Next Date frame fades in from transparent.
                    viewModel.contestVisibleSubject.onNext(false)
                    nextDateBroadcastFrame.alpha = 0f
                    Animations.createFadeAnimator(fadeAnimationTime.toLong(), View.VISIBLE, nextDateBroadcastFrame).start()
                    broadcastModeView.updateMode(mode)
                } else if (mode is BroadcastMode.NextGuest) {
                    viewModel.contestVisibleSubject.onNext(false)
                    broadcastModeView.updateMode(mode)
                } else {
                    // Leaving Next Date tears the game down before the mode view shows the new mode.
                    if (broadcastModeView.currentMode is BroadcastMode.NextDate) {
                        deactivateNextDateGame()
                    }
                    broadcastModeView.updateMode(mode)
                    // Contests come back only if updateViewVisibility allows it, meaning the mode
                    // is not Next Date or Next Guest and the battles view is not visible.
                    updateViewVisibility(true)
                }
            }
        }
        // Stored for canShowFollowForBattler and canShowSubscriberForBattler.
        viewModel.currentUserId.observe { id -> currentUserId = id }
        // A failed display-layout change for a guest is reported with a short toast.
        guestViewModel.guestDisplayChangeFailed.observe {
            toast(CoreR.string.sns_guest_display_layout_change_failed, Toast.LENGTH_SHORT)
        }
        // These guest streams are forwarded to guestHelper unchanged. The helper exists for as
        // long as the view does, and these observers are bound to the view's lifecycle owner.
        guestViewModel.guestMuteUpdated.observe { guest ->
            guestHelper.updateMuteIcons(guest)
        }
        guestViewModel.isGuestMuteEnabled.observe { isGuestMuteEnabled ->
            guestHelper.setGuestMuteEnabled(isGuestMuteEnabled)
        }
        guestViewModel.isGuestGiftingDismissAnimationEnabled.observe { isGuestGiftingDismissAnimationEnabled ->
            guestHelper.setGuestGiftingDismissAnimationEnabled(isGuestGiftingDismissAnimationEnabled)
        }
        guestViewModel.guestViewerIconEnabled.observe { guestViewerIconEnabled ->
            guestHelper.setGuestViewerIconEnabled(guestViewerIconEnabled)
        }
        guestViewModel.guestViewerVipBadgeEnabled.observe { guestViewerVipBadgeEnabled ->
            guestHelper.setGuestViewerVipBadgeEnabled(guestViewerVipBadgeEnabled)
        }
        guestViewModel.activeGuestDataUpdated.observe { guestIndex ->
            guestHelper.updateActiveGuestData(guestIndex)
        }
        // observeOn hands each non-default mode to the main thread before switchMap reads the
        // video container. Its bounds on screen are the animation bounds.
        broadcastViewModel.broadcastMode
            .filter { mode -> mode !is BroadcastMode.Default }
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap { RxViewUtils.locationOnScreen(videoContainer) }
            .observe { bounds -> callback.updateAnimationBounds(bounds) }
        // The battler mute icons follow the right and left streamer mute visibility.
        broadcastViewModel.rightStreamerMuteVisible.observe { visible -> battlesView.onRightMuteAudioChanged(visible) }
        broadcastViewModel.leftStreamerMuteVisible.observe { visible -> battlesView.onLeftMuteAudioChanged(visible) }
        // Subscribed directly with observeOn to the main thread, so the host mute icon keeps
        // updating even when the view is not resumed.
        disposables += broadcastViewModel.isMuteIconVisible
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { visible -> broadcastModeView.changeMuteIconVisibility(visible) }
        // These four flags only mirror the view model. They are read later by onBroadcastEnded and
        // by the synchronous subscribe checks.
        broadcastViewModel.isViewerExtendedEndScreenEnabled.observe { enabled -> isViewerExtendedEndScreenEnabled = enabled }
        broadcastViewModel.isBattlesCooldownPlacementEnabled.observe { enabled -> isBattlesCooldownPlacementEnabled = enabled }
        broadcastViewModel.isSubscribedToLeftStreamer.observe { subscribed -> isSubscribedToLeftStreamer = subscribed }
        broadcastViewModel.isSubscribedToRightStreamer.observe { subscribed -> isSubscribedToRightStreamer = subscribed }
        // Only a true value refreshes the cool-down buttons, and false is ignored.
        broadcastViewModel.shouldUpdateCooldownButtonState.observe { shouldUpdate ->
            if (shouldUpdate) {
                battlesView.updateCooldownButtonState()
            }
        }
        // The subscribe animation for the chosen side is made visible before it plays.
        broadcastViewModel.showBattlesCooldownSubscribeButtonAnimation.observe { side ->
            val subscribeBtnAnimation = when (side) {
                BattleSide.LEFT -> battlesView.leftSubscribeBtnAnimation
                BattleSide.RIGHT -> battlesView.rightSubscribeBtnAnimation
            }
            subscribeBtnAnimation.visibility = View.VISIBLE
            subscribeBtnAnimation.playAnimation()
        }

        // The list order sets the guest slot indexes. Index 0 is sns_guest_view, the main guest
        // slot.
        val guestViews = mutableListOf<GuestBroadcasterView>(
            view.findViewById(CoreR.id.sns_guest_view),
            view.findViewById(CoreR.id.sns_second_guest_view),
            view.findViewById(CoreR.id.sns_third_guest_view),
            view.findViewById(CoreR.id.sns_fourth_guest_view)
        )
        // GuestHelper calls back into this subject to re-emit the current mode. The remote video
        // bounds are then recomputed on demand, not only when broadcastMode changes.
        val guestModeSubject = PublishSubject.create<BroadcastMode>()
        internalGuestHelper = GuestHelper(
            guestViewModel,
            guestViews,
            broadcastModeView,
            animationsViewModel,
            callback.isBroadcasting,
            appSpecifics,
            callback.streamVideoViewProvider
        ) {
            guestModeSubject.onNext(currentBroadcastMode)
            currentBroadcastMode
        }
        // The same mode stream as above, without Default, is merged with the helper-driven subject
        // below.
        val guestModes = broadcastViewModel.broadcastMode.filter { mode -> mode !is BroadcastMode.Default }
        // Default mode is filtered out of both sources. switchMap drops the bounds stream of the
        // previous mode, and distinctUntilChanged suppresses repeated values.
        Observable.merge(guestModeSubject.filter { mode -> mode !is BroadcastMode.Default }, guestModes)
            .switchMap { mode -> remoteVideoBounds(mode, timedIconContainer) }
            .distinctUntilChanged()
            .observe { (mode, bounds) -> callback.onRemoteVideoContainerLocationChanged(mode, bounds) }
        // Each guest view reports its exit, camera, gift, mute and video clicks to the
        // onGuest…Clicked methods of this fragment.
        for (guestView in guestHelper.guestViews) {
            guestView.setListener(this)
        }
        // The top coordinate from clearAnimationRect is passed to guestHelper.
        callback.clearAnimationRect().observe {
            guestHelper.setTopCoordinate(it)
        }
        // The guest statuses and their diff result arrive as a pair, and guestHelper applies both
        // together.
        guestViewModel.activeGuestStatusDiffResultPair.observe { (guestStatuses, diff) ->
            guestHelper.updateGuests(guestStatuses, diff)
        }
        // Audio pulsating visual feedback on the broadcaster live feed
        guestViewModel.audioVolumeIndicationUpdateStreamer.observe { updates -> guestHelper.updateVolumeIndicators(updates) }
        // Audio pulsating visual feedback on the viewer live feed
        guestViewModel.audioVolumeIndicationUpdateViewer.observe { loudestStreamUid -> guestHelper.updateSelfVolumeIndicator(loudestStreamUid) }

        // Drives the Next Guest contestant box through the game. Every case that changes the
        // content state does so after it has set the data that state shows.
        nextGuestViewModel.gameState.observe { state ->
            when (state) {
                // Waiting only switches the content state and keeps what earlier states set.
                is NextGuestState.Waiting -> nextGuestContestantView.setContentState(NextGameContestantView.ContentState.WAITING)
                is NextGuestState.Loading -> {
                    // The avatar shows while the contestant's video is not available yet.
                    val contestantData = state.contestantData
                    nextGuestContestantView.contestantData = contestantData
                    nextGuestContestantView.isCurrentUserInBox = state.isCurrentUser
                    nextGuestContestantView.showLoadingWithAvatar(contestantData.image.square)
                    nextGuestContestantView.showTimer(contestantData.timeLeftSeconds)
                    nextGuestContestantView.setName(contestantData.fullName)
                    nextGuestContestantView.setContentState(NextGameContestantView.ContentState.LOADING)
                }
                is NextGuestState.ContestantInBox -> {
                    // The current user gets a local preview, others a remote view of their stream.
                    val contestantData = state.contestantData
                    val videoViewProvider = callback.streamVideoViewProvider
                    val contestantVideoView = if (state.isCurrentUser) {
                        videoViewProvider.createViewerLocalVideoView()
                    } else {
                        videoViewProvider.createViewerRemoteVideoView(contestantData.streamClientId)
                    }
                    // Data, timer and name are set again only for the current user; other
                    // contestants keep what the Loading state set.
                    if (state.isCurrentUser) {
                        nextGuestContestantView.contestantData = contestantData
                        nextGuestContestantView.isCurrentUserInBox = true
                        nextGuestContestantView.showTimer(contestantData.timeLeftSeconds)
                        nextGuestContestantView.setName(contestantData.fullName)
                    }
                    // The provider may return no view. The content state still becomes
                    // CONTENT_SHOWN, just without video.
                    if (contestantVideoView != null) {
                        nextGuestContestantView.addVideoView(contestantVideoView)
                    }
                    nextGuestContestantView.setContentState(NextGameContestantView.ContentState.CONTENT_SHOWN)
                }
                is NextGuestState.ContestantEndAnimation ->
                    nextGuestContestantView.setContentState(NextGameContestantView.ContentState.CONTESTANT_END_ANIMATION)
                // Only the video is removed; the content state stays as the end animation set it.
                is NextGuestState.ContestantLeftBox -> nextGuestContestantView.removeVideoView()
                is NextGuestState.GameEnded -> {
                    // The end-contestant animation is cancelled so it cannot finish after the game.
                    nextGuestContestantView.setQueueCount(0)
                    nextGuestContestantView.removeVideoView()
                    nextGuestContestantView.endContestantAnimatorSet?.cancel()
                }
                // Unknown states change nothing.
                NextGuestState.Unknown -> {
                }
            }
        }
        // Only the CanJoin state marks the current user as able to join. Every other join state
        // clears the mark.
        nextGuestViewModel.viewerJoinState.observe { viewerJoinState ->
            nextGuestContestantView.isCurrentUserCanJoinGame = viewerJoinState is NextGuestJoinState.CanJoin
        }
        // Queue counts arrive here during the game. GameEnded resets the count to 0 separately.
        nextGuestViewModel.queueUpdate.observe { queueCount ->
            nextGuestContestantView.setQueueCount(queueCount)
        }
        nextGuestViewModel.viewerQueueCountEnabled.observe { isEnabled ->
            nextGuestContestantView.isShowQueueCountEnabled = isEnabled
        }
        // The first argument of showGiftOnboarding picks the side, with true for the left streamer
        // and false for the right.
        battlesViewModel.battlesGiftingOnboardingTooltipLeftStreamer.observe { isGiftMineAvailable ->
            battlesView.showGiftOnboarding(true, isGiftMineAvailable)
        }
        battlesViewModel.battlesGiftingOnboardingTooltipRightStreamer.observe { isGiftMineAvailable ->
            battlesView.showGiftOnboarding(false, isGiftMineAvailable)
        }
        // Sources other than these three map to -1, for which Android returns no result. With
        // live verification off, only a generic error is shown.
        broadcastViewModel.forceVerificationSubject.observe { exception ->
            if (snsFeatures.isActive(SnsFeature.LIVE_VERIFICATION)) {
                val requestCode = when (exception.source) {
                    Source.GUEST -> CoreR.id.sns_request_liveness_flow_guest
                    Source.NEXT_DATE -> CoreR.id.sns_request_liveness_flow_next_date
                    Source.NEXT_GUEST -> CoreR.id.sns_request_liveness_flow_next_guest
                    else -> -1
                }
                // The result comes back in onActivityResult, where the request code is mapped back
                // to a Source.
                val intent = Intent(requireContext(), LivenessFlowActivity::class.java)
                intent.putExtra("LIVENESS_FLOW_TYPE", VerificationFlowType.LIVE)
                startActivityForResult(intent, requestCode)
            } else {
                longToast(CommonUiR.string.sns_error_unknown)
            }
        }
        // The battle status and its end-animation scenes are passed together to
        // updateBattleStatus.
        LiveDataUtils.observeDistinct(battlesViewModel.battleStatusWithEndAnimationScenes, viewResumedLifecycleOwner) { (status, endAnimationScenes) ->
            battlesView.updateBattleStatus(status, endAnimationScenes)
        }
        // Entering cool-down closes open dialogs and stops battle gift reveals and the gift menu
        // until the next round.
        LiveDataUtils.observeDistinct(battlesViewModel.battleViewStatus, viewResumedLifecycleOwner) { status ->
            if (status == SnsBattlesStatusView.Status.COOL_DOWN) {
                dismissDialogs()
                animationsViewModel.setShouldQueueBattleGiftReveal(false)
                battlesViewModel.battleGiftMenuOpened.onNext(false)
            }
        }
        // Streak counts arrive as a left and right pair.
        battlesViewModel.streakCounts.observe(viewResumedLifecycleOwner) { (leftStreak, rightStreak) ->
            battlesView.setStreakCounts(leftStreak, rightStreak)
        }
        // The current battle (or none) is only recorded here; the battle UI is set up through
        // onBattleCreated() by the activity helper.
        battlesViewModel.currentBattleOption.observe { battleOption ->
            setBattle(battleOption.getOrNull())
        }
        // Vote totals arrive as a left and right pair and replace both scores.
        battlesViewModel.battleVoteMessage.observe(viewResumedLifecycleOwner) { (leftVotes, rightVotes) ->
            battlesView.setLeftScore(leftVotes)
            battlesView.setRightScore(rightVotes)
        }
        // See onBattlesBroadcastUpdated for the loading and round-start handling.
        battlesViewModel.battlesBroadcastUpdatedMessage.observe(viewResumedLifecycleOwner) { message ->
            onBattlesBroadcastUpdated(message)
        }
        // Fans go to the left list only when the broadcast id matches the left streamer; any other
        // id fills the right list.
        battlesViewModel.battleTopFans.observe(viewResumedLifecycleOwner) { topFans: SnsBattleTopFansListMessage ->
            currentBattle?.let { battle ->
                if (battle.leftStreamer.broadcastId == topFans.broadcastId) {
                    battlesView.leftAdapter.updateItems(topFans.fansInDescendingOrder)
                } else {
                    battlesView.rightAdapter.updateItems(topFans.fansInDescendingOrder)
                }
            }
        }
        // Rematch status updates are handled by onBattleRematchStatusUpdated, which ignores them
        // for viewers.
        battlesViewModel.battleRematchStatus.observe(viewResumedLifecycleOwner) { result ->
            onBattleRematchStatusUpdated(
                result
            )
        }
        // The auto-rematch checkbox is shown only while the option is enabled, and its checked
        // state follows autoRematchSelected.
        battleRematchViewModel.autoRematchEnabled.observe { selectVisible ->
            battlesView.rematchView.autoRematchCheckbox.visibility = if (selectVisible) View.VISIBLE else View.GONE
        }
        battleRematchViewModel.autoRematchSelected.observe { selectActive ->
            battlesView.rematchView.autoRematchCheckbox.isChecked = selectActive
        }
        // A sent request disables accept, so a streamer cannot accept after requesting; the
        // rematch toast checks this flag.
        battleRematchViewModel.autoRematchSent.observe {
            battlesView.rematchView.acceptImageButton.isEnabled = false
            battlesView.rematchView._sentRequest = true
        }
        // Anything that is not a GiftAnimation, including null content, is skipped. Gift
        // animations are also skipped when there is no current battle.
        animationsViewModel.battleAnimations.observe(viewResumedLifecycleOwner) { event ->
            val giftAnimation = event?.getContentIfNotHandled() as? BroadcastAnimationsViewModel.GiftAnimation
                ?: return@observe
            val animatedItemId = giftAnimation.receiverUserId
            val battlesHeal = giftAnimation.battlesHeal
            val battlesAttack = giftAnimation.battlesAttack
            val animation = giftAnimation.animation
            currentBattle?.let { battle ->
                val isAnimatedOnLeftStreamer = battle.leftStreamer.userId == animatedItemId
                if (battlesAttack != null) {
                    // an attack on one streamer is played over the opposite side
                    if (isAnimatedOnLeftStreamer) {
                        battlesView.playAttackOnRightStreamer(animation, battlesAttack)
                    } else {
                        battlesView.playAttackOnLeftStreamer(animation, battlesAttack)
                    }
                } else if (battlesHeal != null) {
                    // A heal plays on the receiver's own side, unlike an attack, which plays on
                    // the opposite side.
                    if (isAnimatedOnLeftStreamer) {
                        battlesView.playBattleHealOnLeftStreamer(animation, battlesHeal)
                    } else {
                        battlesView.playBattleHealOnRightStreamer(animation, battlesHeal)
                    }
                } else if (isAnimatedOnLeftStreamer) {
                    // A plain gift animation plays on the receiver's side through that side's
                    // display manager.
                    battlesView.leftAnimationDisplayManager.playAnimation(animation, animationsViewModel)
                } else {
                    battlesView.rightAnimationDisplayManager.playAnimation(animation, animationsViewModel)
                }
            }
        }
        // The loading screen's challenger tap opens a profile through showBattleProfile.
        battlesLoadingViewModel.showChallengerProfile.observe { streamer: BattleStreamer -> showBattleProfile(streamer) }
        battlesViewModel.battleGiftingEnabled.observe { isGiftingEnabled ->
            battlesView.isGiftingEnabled = isGiftingEnabled
        }
        // Shows or hides the per-battler challenges buttons.
        broadcastViewModel.challengesBattlesPlacementVisible.observe { visible ->
            battlesView.setChallengesViewsVisibility(visible)
        }
        // A battler's challenges button opens the challenges sheet for that battler. (Calling
        // onLeft/RightChallengesClicked() here would feed battleChallengesClickedSubject, the
        // source of this stream, again.)
        broadcastViewModel.openBattlerChallenges.observe { isLeft: Boolean ->
            currentBattle?.let { battle ->
                val userInfo = if (isLeft) {
                    UserInfo(battle.leftStreamer.userId, UserInfo.Role.BATTLER_LEFT)
                } else {
                    UserInfo(battle.rightStreamer.userId, UserInfo.Role.BATTLER_RIGHT)
                }
                ChallengesBottomSheetDialogFragment.show(
                    this,
                    source = "sourceBattles",
                    userInfo = userInfo,
                    tag = "ChallengesBottomSheetDialogFragment"
                )
            }
        }
        // The headless marker fragment is added only while the broadcast is active and the client
        // role equals 1 (Viewer); at most one is added, by tag.
        latestAllTrue(viewModel.isBroadcastActive, callback.clientRole().map { role -> role == ClientRole.Viewer })
            .observe { isViewingActiveBroadcast ->
                val headlessFragment = childFragmentManager.findFragmentByTag(BROADCAST_ACTIVE_FRAGMENT_TAG)
                if (isViewingActiveBroadcast) {
                    if (headlessFragment == null) {
                        childFragmentManager.beginTransaction()
                            .add(BroadcastActiveHeadlessFragment(), BROADCAST_ACTIVE_FRAGMENT_TAG)
                            .commit()
                    }
                } else if (headlessFragment != null) {
                    childFragmentManager.beginTransaction().remove(headlessFragment).commitAllowingStateLoss()
                }
            }
        // A snackbar that is still shown is dismissed before a new indefinite one replaces the
        // stored reference, so at most one stays on screen.
        broadcastViewModel.showFavoritesNotificationsSnackbar.observe {
            enableNotificationsSnackbar?.takeIf { it.isShown }?.dismiss()
            enableNotificationsSnackbar = Snackbar.make(
                requireView(),
                FavoriteResR.string.sns_favorite_notifications_blocked,
                Snackbar.LENGTH_INDEFINITE
            ).apply {
                // The action opens the system notification settings for this app's package and
                // sets the flag that onResume checks.
                setAction(FavoriteResR.string.sns_favorite_notifications_set_on) {
                    isNotificationsSnackbarClicked = true
                    startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
                    })
                }
                show()
            }
        }
        // Dismisses the stored snackbar only if it is on screen.
        broadcastViewModel.hideFavoritesNotificationsSnackbar.observe {
            enableNotificationsSnackbar?.takeIf { it.isShown }?.dismiss()
        }
        // Both battler gift menus open through the same path as a button tap, so the
        // isBattleActive check in onGiftClickDuringBattle still applies.
        broadcastViewModel.showLeftBattlerGiftMenu.observe {
            onLeftGiftClicked()
        }
        broadcastViewModel.showRightBattlerGiftMenu.observe {
            onRightGiftClicked()
        }
        // Enables or disables the top-fans tap listener on the battles view.
        broadcastViewModel.isBattleTopFansListEnabled.observe { enabled ->
            battlesView.setTopFansListener(enabled)
        }
        // The sheet is added under the tag that a rematch and onBattleEnded later dismiss.
        battlesViewModel.openTopFansListData.observe { data ->
            BattleTopFansTabFragment().apply {
                arguments = data.toParcelableDataArgs()
            }.show(childFragmentManager, "BattleTopFansTabFragment")
        }
        // When the loading fragment reports its end, the round is started for the emitted battle.
        battlesLoadingViewModel.loadingEnd.observe { doOnBattlesLoadingEnd(it) }
        battlesLoadingViewModel.resetTimer.observe { }
    }

    /**
     * For Next Guest, next and end-game clicks go to the view models, and a contestant tap opens
     * the mini profile through callback.
     */
    private val nextGuestClickListener = object : NextGameContestantView.ClickListener {
        override fun onContestantNextClick() {
            nextGuestViewModel.onNextContestantBtnClicked()
        }

        override fun onEndGameClick() {
            nextGuestNavViewModel.onBroadcasterEndGameBtnClicked()
        }

        override fun onContestantUserClick(@TmgUserId userId: String, streamerName: String?) {
            callback.showNextGameMiniProfile(userId, streamerName)
        }
    }
    /**
     * For Next Date, every click goes to callback. The contestant tap opens the same mini profile
     * as in Next Guest.
     */
    private val nextDateClickListener = object : NextGameContestantView.ClickListener {
        override fun onContestantNextClick() {
            callback.onNextGameNextContestantClick()
        }

        override fun onEndGameClick() {
            callback.onNextGameEndGameButtonClick()
        }

        override fun onContestantUserClick(@TmgUserId userId: String, streamerName: String?) {
            callback.showNextGameMiniProfile(userId, streamerName)
        }
    }

    /**
     * While the loading screen is up, a message only refreshes the countdown or ends loading. The
     * full battle setup runs only when no loading fragment exists.
     */
    private fun onBattlesBroadcastUpdated(message: BattlesBroadcastMessage) {
        // Both branches below need a current battle to start the round. A message that arrives
        // with no battle only updates the countdown, and only while the loading screen is up.
        val battle = currentBattle
        if (childFragmentManager.findFragmentByTag(BATTLES_LOADING_FRAGMENT_TAG) != null) {
            // A positive time restarts the countdown; zero or less means the round has started.
            if (message.timeUntilRoundStartsSec > 0L) {
                battlesLoadingViewModel.cooldownTimeSubject.onNext(message.timeUntilRoundStartsSec)
            } else if (battle != null) {
                doOnBattlesLoadingEnd(battle)
            }
        } else if (battle != null) {
            // A new round starts from a reset battles view, and the gift button is shown only to
            // viewers.
            battlesView.resetBattle()
            battlesView.setGiftButtonVisibility(!callback.isBroadcasting)
            // A rematch closes the top-fans sheet left over from the previous battle.
            if (message.isRematch) {
                FragmentUtils.dismissDialog(childFragmentManager, "BattleTopFansTabFragment")
            }
            // Gift reveal queueing is turned back on, after entering cool-down turned it off.
            animationsViewModel.setShouldQueueBattleGiftReveal(true)
            // Lifetime diamonds are matched to a side by userId; other users are ignored.
            for (streamerInfo in message.streamIds) {
                if (streamerInfo.userId == battle.leftStreamer.userId) {
                    battlesView.setLeftLifetimeDiamonds(streamerInfo.lifetimeDiamondsEarned)
                } else if (streamerInfo.userId == battle.rightStreamer.userId) {
                    battlesView.setRightLifetimeDiamonds(streamerInfo.lifetimeDiamondsEarned)
                }
            }
            // For example, a message with timeUntilRoundStartsSec = 5 shows the loading screen
            // with a 5-second countdown, and isRematch decides whether the info is shown. A value
            // of 0 starts the round at once.
            if (message.timeUntilRoundStartsSec > 0L) {
                showBattlesLoading(battle, message.isRematch)
                battlesLoadingViewModel.cooldownTimeSubject.onNext(message.timeUntilRoundStartsSec)
            } else {
                doOnBattlesLoadingEnd(battle)
            }
        }
    }

    /**
     * Broadcaster only. The toast is for the streamer who did not send the request, while it is
     * still REQUESTED; a declined rematch hides the rematch view after its message is updated.
     */
    private fun onBattleRematchStatusUpdated(status: BattleRematchStatus) {
        if (!callback.isBroadcasting) {
            return
        }
        val battle = currentBattle
        if (!battlesView.sentRematchRequest && status == BattleRematchStatus.REQUESTED && battle != null) {
            // The opponent is whichever streamer is not hosting this broadcast.
            val firstName = if (battle.rightStreamer.broadcastId == broadcast?.objectId) {
                battle.leftStreamer.profile.firstName
            } else {
                battle.rightStreamer.profile.firstName
            }
            longToast(getString(BattlesResR.string.sns_battles_rematch_snackbar, Profiles.formatFirstName(firstName)))
        }
        val rematchView = battlesView.rematchView
        // The rematch message is updated for every status. DECLINED then also hides the rematch
        // view.
        rematchView.updateMessageForStatus(status)
        if (status == BattleRematchStatus.DECLINED) {
            rematchView.visibility = View.GONE
        }
    }

    /**
     * The bounds on screen of the view that resizes with the mode (every mode not listed uses the
     * video container). While the contests show, the bottom extends to the contests' bottom. Each
     * location is debounced by 50 ms so layout bursts settle.
     */
    private fun remoteVideoBounds(mode: BroadcastMode, contestsContainer: TimedIconContainer): Observable<Pair<BroadcastMode, Rect>> {
        val resizingView: View = when (mode) {
            is BroadcastMode.NextDate -> nextDateContestantView
            is BroadcastMode.NextGuest -> nextGuestContestantView
            is BroadcastMode.SingleGuest -> broadcastModeView.findViewById<View>(CoreR.id.sns_guest_view)
            else -> videoContainer
        }
        // combineLatest emits only after both debounced locations have produced a rect, and then
        // once more each time either of them changes.
        return Observable.combineLatest(
            RxViewUtils.locationOnScreen(resizingView).debounce(50, TimeUnit.MILLISECONDS),
            RxViewUtils.locationOnScreen(contestsContainer).debounce(50, TimeUnit.MILLISECONDS),
            BiFunction<Rect, Rect, Pair<BroadcastMode, Rect>> { videoRect, contestsRect ->
                // Contests count as shown only if the container and at least one child are fully
                // visible; a child still fading doesn't.
                val contestsShown = contestsContainer.visibility == View.VISIBLE &&
                    contestsContainer.children.any { it.visibility == View.VISIBLE && it.alpha == 1f }
                // For example, a video rect of (0, 100, 1080, 900) with contests shown and a
                // contests bottom of 1200 becomes (0, 100, 1080, 1200). With contests hidden it
                // stays (0, 100, 1080, 900).
                mode to Rect(
                    videoRect.left,
                    videoRect.top,
                    videoRect.right,
                    if (contestsShown) contestsRect.bottom else videoRect.bottom
                )
            }
        )
    }

    /**
     * Each challenger video gets half the screen width and half the screen height. On a 1080×2340
     * display that is 540×1170. The battles view is made visible first.
     */
    fun addChallengerVideoView(sv: View, isLeft: Boolean) {
        battlesView.visibility = View.VISIBLE
        val displayMetrics = resources.displayMetrics
        val params = ViewGroup.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.heightPixels / 2)
        if (isLeft) {
            battlesView.setLeftChallengerVideoView(sv, params)
        } else {
            battlesView.setRightChallengerVideoView(sv, params)
        }
    }

    /**
     * The follow button is hidden when cool-down favorites are off, when the battler is the
     * current user, or when the battler is already followed.
     */
    private fun canShowFollowForBattler(streamer: BattleStreamer): Boolean {
        if (!battlesViewModel.canShowFavoriteInCooldown) {
            return false
        }
        if (streamer.userId == currentUserId) {
            return false
        }
        return !isFollowingBattler(streamer)
    }

    /**
     * Only the broadcaster can be offered a rematch, and only when the battles view model allows
     * one.
     */
    override fun canShowRematch(): Boolean {
        return callback.isBroadcasting && battlesViewModel.battleCanRematch
    }

    /**
     * The subscribe button is the counterpart of follow. It needs a battler who is not the current
     * user, who is already followed and subscribable, and the cool-down placement must be enabled.
     */
    private fun canShowSubscriberForBattler(streamer: BattleStreamer): Boolean {
        if (!battlesViewModel.canShowFavoriteInCooldown) {
            return false
        }
        return streamer.userId != currentUserId && isBattlesCooldownPlacementEnabled &&
            streamer.subscribable && isFollowingBattler(streamer)
    }

    /**
     * Builds the loading screen's arguments from both streamers and the battle tag. canShowInfo is
     * passed through unchanged.
     */
    fun showBattlesLoading(battle: SnsBattle, canShowInfo: Boolean) {
        val isBroadcaster = callback.isBroadcasting
        val params = BattlesLoadingArgs(
            battle.tag.displayName,
            battle.leftStreamer.profile.fullName,
            battle.leftStreamer.profile.profilePicSquare,
            battle.leftStreamer.winsCount,
            battle.rightStreamer.profile.fullName,
            battle.rightStreamer.profile.profilePicSquare,
            battle.rightStreamer.winsCount,
            isBroadcaster,
            canShowInfo
        )
        val manager = childFragmentManager
        val battlesContainerView: Int = CoreR.id.sns_fragmentContainer
        // A loading fragment is added only if none exists under the tag, so repeated calls keep
        // the first one and its countdown.
        if (manager.findFragmentByTag(BATTLES_LOADING_FRAGMENT_TAG) == null) {
            // The battle icon stays hidden while the loading screen shows, and
            // removeBattlesLoading makes it visible again.
            battlesView.icon.visibility = View.INVISIBLE
            val battlesLoadingFragment: Fragment = BattlesLoadingFragment().apply {
                arguments = params.toParcelableDataArgs()
            }
            // commitNow runs synchronously, so isBattleActive and the tag check in
            // onBattlesBroadcastUpdated see the fragment at once. AllowingStateLoss also lets the
            // commit happen after the state has been saved.
            manager.beginTransaction()
                .add(battlesContainerView, battlesLoadingFragment, BATTLES_LOADING_FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
    }

    /**
     * Fades the Next Date frame out to GONE and drops the contestant video. It runs on every
     * broadcast load and when a mode leaves Next Date.
     */
    fun deactivateNextDateGame() {
        val goneAnimator = Animations.createFadeAnimator(fadeAnimationTime.toLong(), View.GONE, nextDateBroadcastFrame)
        goneAnimator.start()
        nextDateContestantView.removeVideoView()
    }

    /**
     * The in-box flag is cleared before the contestant video is removed.
     */
    fun removeNextDateContestantVideo() {
        nextDateContestantView.isCurrentUserInBox = false
        nextDateContestantView.removeVideoView()
    }

    /**
     * The current mode decides which contestant view gets the flag. The face UI is redrawn at once
     * only while its content is shown, and otherwise only the flag is stored.
     */
    fun showOrHideNextGameContestantFace(isShowObscureFaceView: Boolean) {
        if (broadcastModeView.currentMode is BroadcastMode.NextDate) {
            nextDateContestantView.isShowObscureFaceView = isShowObscureFaceView
            if (nextDateContestantView.currentContentState == NextGameContestantView.ContentState.CONTENT_SHOWN) {
                nextDateContestantView.updateObscureFaceUI()
            }
        } else {
            nextGuestContestantView.isShowObscureFaceView = isShowObscureFaceView
            if (nextGuestContestantView.currentContentState == NextGameContestantView.ContentState.CONTENT_SHOWN) {
                nextGuestContestantView.updateObscureFaceUI()
            }
        }
    }

    /**
     * Contest visibility is changed only outside Next Date and Next Guest and while the battles
     * view is not visible, so the contests never appear on top of those layouts.
     */
    fun updateViewVisibility(visible: Boolean) {
        if (broadcastModeView.currentMode !is BroadcastMode.NextDate &&
            broadcastModeView.currentMode !is BroadcastMode.NextGuest &&
            battlesView.visibility != View.VISIBLE
        ) {
            viewModel.contestVisibleSubject.onNext(visible)
        }
    }

    /**
     * True only when a battle exists and its loading screen is gone. It gates the streamer profile
     * taps and the gift menus.
     */
    private val isBattleActive: Boolean
        get() = currentBattle != null && childFragmentManager.findFragmentByTag(BATTLES_LOADING_FRAGMENT_TAG) == null

    /**
     * Ends the loading screen and tells the activity that the battle has started, then makes sure
     * the round timer runs and plays the configured start sound.
     */
    fun doOnBattlesLoadingEnd(battle: SnsBattle) {
        removeBattlesLoading(null)
        callback.onBattleStarted()
        // remainingRoundTimeSec is narrowed to Int, and 0 or less falls back to the full
        // roundDurationSeconds below.
        val timeRemaining = battle.remainingRoundTimeSec.toInt()
        // If the timer cannot start with the info it already has, the info is set first and the
        // timer is started a second time. For example, a remaining time of 0 and a 90-second round
        // give a duration of 90.
        if (!battlesView.startTimer()) {
            val duration: Int = if (timeRemaining > 0) timeRemaining else battle.roundDurationSeconds
            val cooldownDuration: Int = battle.cooldownSeconds
            val customMessage: String = battle.tag.displayName
            battlesView.setBattleInfo(duration, cooldownDuration, battle.timeRemainingPillDurationSeconds, customMessage)
            battlesView.startTimer()
        }

        // The battle start sound from the battles config is played when one is set; errors are
        // ignored.
        disposables += configRepository.battlesConfig
            .filter { it.battleStartSound != null }
            .map { requireNotNull(it.battleStartSound) }
            .flatMapCompletable { soundPath -> soundManager.playSoundCompletable(soundPath) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The callback runs only when a loading fragment was actually found and removed, and never on
     * a call that had nothing to remove.
     */
    fun removeBattlesLoading(loadingEnded: (() -> Unit)?) {
        val childFragmentManager = childFragmentManager
        val battlesLoadingFragment = childFragmentManager.findFragmentByTag(BATTLES_LOADING_FRAGMENT_TAG)
        if (battlesLoadingFragment != null) {
            Fragments.remove(childFragmentManager, battlesLoadingFragment)
            battlesView.icon.visibility = View.VISIBLE
            loadingEnded?.invoke()
        }
    }

    /**
     * The battle, or an empty option when null, is pushed to the loading, rematch and fragment
     * view models in the same call, so all three always see the same battle.
     */
    fun setBattle(battle: SnsBattle?) {
        currentBattle = battle
        battlesLoadingViewModel.battleSubject.onNext(battle.toOption())
        battleRematchViewModel.currentBattleSubject.onNext(battle.toOption())
        viewModel.battleSubject.onNext(battle.toOption())
    }

    /**
     * Switches the screen into battle layout for a new battle and fills both sides with wins,
     * lifetime diamonds, names, votes, top fans and attack splatters. Then the battle state
     * decides between the loading screen, a running round, a cool-down, or ending the battle.
     */
    fun onBattleCreated(battle: SnsBattle, releaseVideoView: Boolean) {
        setBattle(battle)
        // Guest data is cleared, and the gradients and background overlay are hidden, before the
        // battle views are filled.
        guestHelper.clearGuestData()
        topGradientView.visibility = View.INVISIBLE
        bottomGradientView.visibility = View.INVISIBLE
        bgOverlayView.visibility = View.GONE
        // The loading overlay goes away without the fade, and the loading-finished event is
        // emitted at once.
        hideLoadingOverlay(false)

        val leftStreamer = battle.leftStreamer
        battlesView.leftHeaderView.setUserInfo(
            leftStreamer.winsCount,
            leftStreamer.lifetimeDiamondsEarned,
            leftStreamer.profile.fullName
        )
        battlesView.setLeftScore(leftStreamer.votes)
        battlesView.leftAdapter.updateItems(leftStreamer.topFans)
        battlesView.leftSplattersView.setAttacks(leftStreamer.attacks)

        val rightStreamer = battle.rightStreamer
        battlesView.rightHeaderView.setUserInfo(
            rightStreamer.winsCount,
            rightStreamer.lifetimeDiamondsEarned,
            rightStreamer.profile.fullName
        )
        battlesView.setRightScore(rightStreamer.votes)
        battlesView.rightAdapter.updateItems(rightStreamer.topFans)
        battlesView.rightSplattersView.setAttacks(rightStreamer.attacks)

        battlesView.setGiftButtonVisibility(!callback.isBroadcasting)

        // With releaseVideoView the host video is released. Otherwise, a host video still inside
        // videoContainer moves into the left challenger slot.
        if (releaseVideoView) {
            BroadcastUtils.releaseVideoView(videoView)
            videoView = null
        } else {
            val currentVideoView = videoView
            if (currentVideoView != null && currentVideoView.parent == videoContainer) {
                videoContainer.removeView(currentVideoView)
                addChallengerVideoView(currentVideoView, true)
            }
        }

        // CREATED always shows the loading screen. PENDING shows it only while the round has not
        // started, and ACTIVE and COOLDOWN resume the timers. Any other state throws.
        when (val state = battle.state) {
            BattleState.CREATED -> showBattlesLoading(battle, false)
            BattleState.PENDING -> {
                val timeUntilRoundStarts = battle.timeUntilRoundStartsSec
                if (timeUntilRoundStarts > 0L) {
                    showBattlesLoading(battle, false)
                    battlesLoadingViewModel.cooldownTimeSubject.onNext(timeUntilRoundStarts)
                } else {
                    doOnBattlesLoadingEnd(battle)
                }
            }
            BattleState.ACTIVE, BattleState.COOLDOWN -> {
                removeBattlesLoading(null)
                val timeRemaining = battle.remainingRoundTimeSec.toInt()
                // For example, with cooldownSeconds = 60 a remaining time of -20 gives 40 seconds
                // of cool-down, and 0 gives 60. A remaining time of -70 gives -10, so the battle
                // is ended.
                val cooldownRemaining = battle.cooldownSeconds - abs(timeRemaining)
                if (timeRemaining > 0) {
                    battlesView.setBattleInfo(
                        timeRemaining,
                        battle.cooldownSeconds,
                        battle.timeRemainingPillDurationSeconds,
                        battle.tag.displayName
                    )
                    battlesView.startTimer()
                    callback.onBattleStarted()
                    battlesView.visibility = View.VISIBLE
                } else if (cooldownRemaining > 0) {
                    battlesView.startCoolDownTimer(cooldownRemaining)
                    callback.onBattleStarted()
                    battlesView.visibility = View.VISIBLE
                } else {
                    battlesViewModel.endBattleSubject.emit()
                }
            }
            else -> throw IllegalStateException("Trying to display a battle for an invalid state - $state")
        }
    }

    /**
     * Removes the battle UI and returns to the normal broadcast layout. currentBattle itself is
     * left as it is and only re-sent to viewModel.
     */
    fun onBattleEnded(rejoining: Boolean) {
        dismissDialogs()
        // Both challenger video views are released and their references cleared before the battles
        // view is reset and hidden.
        BroadcastUtils.releaseVideoView(battlesView.rightChallengerSV)
        battlesView.rightChallengerSV = null
        BroadcastUtils.releaseVideoView(battlesView.leftChallengerSV)
        battlesView.leftChallengerSV = null
        battlesView.resetBattle()
        battlesView.resetGoalsWidget()
        battlesView.visibility = View.GONE
        topGradientView.visibility = View.VISIBLE
        bottomGradientView.visibility = View.VISIBLE
        // When rejoining, the loading label says the broadcast is being rejoined.
        if (rejoining) {
            loadingOverlayView.findViewById<TextView>(CoreR.id.sns_loadingLbl)
                .setText(BattlesResR.string.sns_battles_rejoining_broadcast)
        }
        viewModel.contestVisibleSubject.onNext(true)
        viewModel.battleSubject.onNext(currentBattle.toOption())
        // Battle dialogs are dismissed from both managers: the top-fans sheet from the child
        // manager, and the skip-purchase and skip-use dialogs from the parent manager.
        FragmentUtils.dismissDialog(childFragmentManager, "BattleTopFansTabFragment")
        FragmentUtils.dismissDialog(parentFragmentManager, "tag:ConsumablesPurchaseBattleSkipFragment")
        FragmentUtils.dismissDialog(parentFragmentManager, "tag:ConsumablesUseBattleSkipFragment")
    }

    /**
     * When the rematch UI appears, an earlier acceptance is reset and the rematch window is marked
     * active. When it hides, only the window is marked inactive.
     */
    override fun onBattleRematchUiVisible(visible: Boolean) {
        if (visible) {
            battleRematchViewModel.nearUserAcceptedSubject.onNext(false)
            battleRematchViewModel.rematchWindowActiveSubject.onNext(true)
            return
        }
        battleRematchViewModel.rematchWindowActiveSubject.onNext(false)
    }

    /**
     * The view's battle status is fed back to battlesViewModel, which emits battleViewStatus, and
     * the cool-down handling in onViewCreated reacts to it.
     */
    override fun onBattleStatusChanged(status: SnsBattlesStatusView.Status) {
        battlesViewModel.battleViewStatusSubject.onNext(status)
    }

    /**
     * Follows or unfollows a battler from the cool-down buttons.
     */
    private fun onBattlerFollowToggled(streamer: BattleStreamer) {
        val profile = streamer.profile
        val followingBattler = isFollowingBattler(streamer)
        // The host of this broadcast goes through toggleFollow, which also updates isFollowing.
        // Any other battler is followed directly through the repository, with errors ignored.
        if (streamer.broadcastId == broadcast?.objectId) {
            toggleFollow(profile, FOLLOW_SOURCE_BATTLES_COOLDOWN)
        } else {
            disposables += profileRepository.follow(
                profile.tmgUserId, !followingBattler,
                FOLLOW_SOURCE_BATTLES_COOLDOWN, streamer.broadcastId
            )
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
        }
        // The local relation is flipped without waiting for the request to finish, so the buttons
        // refresh with the new state right away.
        streamer.profile.relations.following = !followingBattler
        battlesView.updateCooldownButtonState()
    }

    /**
     * Records the current time and the side whose subscribe animation has just finished.
     */
    override fun onBattlesCooldownAnimationEnd(battleSide: BattleSide) {
        broadcastViewModel.battlesCooldownSubscribeButtonAnimationUseCase
            .lastShownUpdatesSubject.onNext(now() to battleSide)
    }

    /**
     * Closes the battle gift menu and the challenges sheet, if present. Both dismissals tolerate a
     * saved state.
     */
    fun dismissDialogs() {
        val giftFragment = childFragmentManager.findFragmentByTag(BATTLES_GIFT_MENU_TAG)
        if (giftFragment is BattlesGiftMenuDialogFragment) {
            giftFragment.dismissAllowingStateLoss()
        }
        FragmentUtils.dismissDialog(childFragmentManager, "ChallengesBottomSheetDialogFragment")
    }

    /**
     * The background and profile image are shown on every call. The loading overlay itself appears
     * only while the page is visible to the user, after loadingDelayMillis if that is positive.
     */
    fun showLoadingOverlay() {
        bgOverlayView.visibility = View.VISIBLE
        bgOverlayView.alpha = 1f
        if (userVisibleHint) {
            if (loadingDelayMillis > 0) {
                loadingOverlayView.postDelayed(loadingOverlayRunnable, loadingDelayMillis)
            } else {
                loadingOverlayView.visibility = View.VISIBLE
            }
        }
        profileBackgroundView.visibility = View.VISIBLE
        profileBackgroundView.alpha = 1f
    }

    /**
     * The host of this broadcast uses isFollowing, so an unknown DEFAULT reads as not following.
     * Other battlers use their profile relation.
     */
    private fun isFollowingBattler(streamer: BattleStreamer): Boolean {
        if (streamer.broadcastId == broadcast?.objectId) {
            return isFollowing.isTrue
        }
        return streamer.profile.relations.following
    }

    /**
     * Without a battle, both follow checks return false.
     */
    override fun isFollowingLeftBattler(): Boolean {
        return currentBattle?.let { isFollowingBattler(it.leftStreamer) } ?: false
    }

    override fun isFollowingRightBattler(): Boolean {
        return currentBattle?.let { isFollowingBattler(it.rightStreamer) } ?: false
    }

    /**
     * Installs a host video view and hides the loading overlay, with the fade only when the
     * overlay was on screen.
     */
    fun addStreamingView(videoView: View) {
        videoView.id = CoreR.id.sns_broadcast_host_video

        val currentVideoView: View? = this.videoView
        // A different view replaces the held one, and the previous view is released. Passing the
        // same view again releases nothing.
        if (currentVideoView !== videoView) {
            BroadcastUtils.releaseVideoView(currentVideoView)
            this.videoView = videoView
        }

        // The view moves into videoContainer at index 0, so the other children are drawn above it,
        // and it fills the container.
        if (videoView.parent !== videoContainer) {
            com.meetme.util.android.Views.removeFromParent(videoView)
            videoContainer.addView(videoView, 0,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        if (callback.isBroadcasting) {
            broadcastTracker.markBroadcastStartCreatedBroadcast()
        }
        hideLoadingOverlay(loadingOverlayView.isShown)
    }

    /**
     * This overload reports which side's top-fans list was tapped. The one below opens a tapped
     * fan's mini profile.
     */
    override fun onTopFanItemClicked(isLeftStreamer: Boolean) {
        battlesViewModel.topFansListClickSubject.onNext(isLeftStreamer)
    }

    override fun onTopFanItemClicked(item: SnsUserDetails) {
        callback.showMiniProfile(item.tmgUserId, null, null, false)
    }

    /**
     * Shows a viewer broadcast. It resets the battle and Next Date UI, fetches missing data,
     * switches to the end screen if the broadcast has ended, and otherwise loads the images, the
     * overlay, the follow state and the host name.
     */
    fun onBroadcastLoad(broadcast: SnsVideo) {
        this.broadcast = broadcast
        onBattleEnded(false)
        deactivateNextDateGame()
        // Without data, the broadcast and its user details are fetched in the background. Then
        // this method runs again with the loaded video, and the steps below wait for that call.
        if (!broadcast.isDataAvailable) {
            disposables += videoRepository.getBroadcastFromDiskOrApi(broadcast.objectId)
                .flatMap { loadedBroadcast: SnsVideo ->
                    loadedBroadcast.userDetails?.fetchIfNeeded()?.map { loadedBroadcast }
                        ?: Single.just(loadedBroadcast)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SnsVideo>() {
                    override fun onSuccess(video: SnsVideo) {
                        // The result is ignored once the fragment is no longer added.
                        if (isAdded) {
                            onBroadcastLoad(video)
                        }
                    }

                    // A failed fetch is only logged, and the screen stays as it is.
                    override fun onError(e: Throwable) {
                        Log.w(TAG, "Failed to fetch broadcast data", e)
                    }
                })
            return
        }
        if (hasEnded) {
            onBroadcastEnded(unsupportedScreenType)
            return
        }
        val userDetails = broadcast.userDetails!!
        val userPicUrl = userDetails.profilePicSquare
        // A viewer tip is requested only when the host has a square picture. Otherwise the default
        // picture is shown and no tip is requested.
        if (userPicUrl != null && userPicUrl.isNotEmpty()) {
            imageLoader.loadImage(userPicUrl, profileImg, SnsImageLoader.Options.ROUNDED)
            broadcastViewModel.generateViewerTipSubject.emit()
        } else {
            profileImg.setImageResource(CommonUiR.drawable.sns_ic_default_profile_50)
        }
        val largeUrl = userDetails.profilePicLarge
        if (largeUrl != null && largeUrl.isNotEmpty()) {
            loadBg(userDetails.profilePicLarge)
        }
        val currentVideoView = videoView
        // The overlay is shown whenever no host video is on screen yet.
        if (currentVideoView == null || !currentVideoView.isShown) {
            showLoadingOverlay()
        }
        // The follow state is looked up only while it is still unknown. A failing lookup completes
        // empty, so it stays DEFAULT.
        if (isFollowing == OptionalBoolean.DEFAULT) {
            disposables += profileRepository.isFollowing(userDetails.tmgUserId)
                .onErrorResumeNext(Observable.empty())
                .compose<Boolean>(rxTransformer.composeObservableSchedulers())
                .subscribe { following -> isFollowing = OptionalBoolean.from(following) }
        }
        if (broadcastModeView.isFinishedInflate) {
            broadcastModeView.hostNameView?.text = userDetails.fullName
        }
        // viewModel receives the broadcast last, after the screen has been prepared.
        viewModel.broadcastSubject.onNext(broadcast)
    }

    /**
     * Switches a viewer's page to an end screen. It throws for a broadcaster and needs a non-null
     * broadcast.
     */
    fun onBroadcastEnded(unsupportedScreenType: Int) {
        if (callback.isBroadcasting) {
            throw IllegalStateException("onBroadcastEnded() for broadcaster is handled in LBAH.endBroadcast()")
        }
        val broadcast = requireNotNull(this.broadcast)
        val userDetails: SnsUserDetails? = broadcast.userDetails

        // hasEnded and the screen type are recorded first, so they survive recreation and later
        // loads go straight here.
        hasEnded = true
        this.unsupportedScreenType = unsupportedScreenType
        hideLoadingOverlay(false)
        if (userDetails != null) {
            val largeUrl = userDetails.profilePicLarge
            if (largeUrl != null && largeUrl.isNotEmpty()) {
                loadBg(userDetails.profilePicLarge)
            }
        }

        videoView?.let { videoView ->
            BroadcastUtils.releaseVideoView(videoView)
            this.videoView = null
        }

        // Any diamond dialog in the manager that holds this fragment is dismissed.
        if (fragmentManager != null) {
            FragmentUtils.dismissDialog(requireFragmentManager(), DIALOG_DIAMOND)
        }

        // Only one end screen is ever added. An existing end or unsupported fragment skips this
        // block.
        if (unsupportedFragment == null && endFragment == null) {
            val fragmentManager = childFragmentManager
            // -1 picks the normal end screen, which is the extended one when enabled and user
            // details exist. Any other type picks the unsupported screen.
            if (unsupportedScreenType == -1) {
                val fragment: SnsFragment = if (isViewerExtendedEndScreenEnabled && userDetails != null) {
                    BroadcastEndExtendedFragment().apply {
                        arguments = Bundles.singleton("arg_tmg_user_id", userDetails.tmgUserId)
                    }
                } else {
                    BroadcastEndViewerFragment().apply {
                        arguments = Bundle().apply {
                            putString("arg_broadcast_id", broadcast.objectId)
                            putBoolean("arg_broadcast_is_following", isFollowing.isTrue)
                        }
                    }
                }
                endFragment = fragment
                fragmentManager.beginTransaction()
                    .add(CoreR.id.sns_fragmentContainer, fragment, "BroadcastEndViewerFragment")
                    .commit()
            } else {
                val fragment = BroadcastUnsupportedFragment()
                val builder = Bundles.Builder()
                builder.bundle.putString("BroadcastUnsupportedFragment.ARGS_BROADCAST", broadcast.objectId)
                builder.bundle.putInt("BroadcastUnsupportedFragment.ARGS_UNSUPPORTED_SCREEN_TYPE", unsupportedScreenType)
                fragment.arguments = builder.build()
                fragmentManager.beginTransaction()
                    .add(CoreR.id.sns_fragmentContainer, fragment, "BroadcastUnsupportedFragment")
                    .commit()
                unsupportedFragment = fragment
            }
        }

        // Completing the subject ends the broadcast stream for viewModel's subscribers.
        viewModel.broadcastSubject.onComplete()
        if (enableNotificationsSnackbar?.isShown == true) {
            enableNotificationsSnackbar?.dismiss()
        }
        val manager = childFragmentManager
        // The timed-icon fragment of the ended broadcast is removed.
        Fragments.remove(manager, manager.findFragmentById(CoreR.id.sns_timed_icon_container))
    }

    /**
     * On every resume the notification permission state is reported if needed, and a completed
     * trip to the settings screen is confirmed.
     */
    override fun onResume() {
        super.onResume()
        permissionStateEventsTracker.trackNotificationPermissionStateIfNeeded()
        val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        // The confirmation appears only when the user came back from the snackbar's settings
        // action and notifications are now on.
        if (isNotificationsSnackbarClicked && areNotificationsEnabled) {
            Snackbar.make(
                requireView(),
                FavoriteResR.string.sns_favorite_notifications_turned_on,
                Snackbar.LENGTH_LONG
            ).show()
        }
        isNotificationsSnackbarClicked = false
    }

    /**
     * Releases the video and the guest helper, and removes the start, end and unsupported
     * fragments in one transaction that tolerates a saved state, along with any battles loading
     * screen.
     */
    override fun onDestroyView() {
        BroadcastUtils.releaseVideoView(videoView)
        videoView = null
        isViewing = false
        internalGuestHelper?.clearGuestData()
        internalGuestHelper = null
        val transaction = childFragmentManager.beginTransaction()

        FragmentUtils.removeFragmentInTransactionAndClear(transaction, startFragment)
        startFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(transaction, endFragment)
        endFragment = null
        FragmentUtils.removeFragmentInTransactionAndClear(transaction, unsupportedFragment)
        unsupportedFragment = null
        transaction.commitAllowingStateLoss()
        removeBattlesLoading(null)
        super.onDestroyView()
    }

    /**
     * The shared sound manager is reset and its sound pool is released when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        soundManager.currentStreamId = 0
        soundManager.clearDisposables()
        soundManager.soundPool.release()
        super.onDestroy()
    }

    /**
     * The callback is assigned only when one is found. Otherwise the lateinit field stays unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        findBroadcastCallbacks()?.let { callback ->
            this.callback = callback
        }
    }

    /**
     * Only a RESULT_OK with a known verification callback is handled. Each liveness request code
     * is reported as its Source, and other codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val verificationCallback = verificationCallback
        if (verificationCallback != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CoreR.id.sns_request_liveness_flow_guest ->
                    verificationCallback.onSuccessfulVerification(Source.GUEST)
                CoreR.id.sns_request_liveness_flow_next_guest ->
                    verificationCallback.onSuccessfulVerification(Source.NEXT_GUEST)
                CoreR.id.sns_request_liveness_flow_next_date ->
                    verificationCallback.onSuccessfulVerification(Source.NEXT_DATE)
            }
        }
    }

    /**
     * When a pager page stops being visible to the user while it still holds a video, the video is
     * released and the broadcast is reloaded, unless the activity is finishing.
     */
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        val wasVisibleToUser = userVisibleHint
        super.setUserVisibleHint(isVisibleToUser)
        val broadcast = broadcast
        // The check against the previous hint means only a change from visible to not visible
        // triggers this, not repeated false hints.
        if (broadcast != null && wasVisibleToUser && !isVisibleToUser && videoView != null && activity != null &&
            !requireActivity().isFinishing
        ) {
            BroadcastUtils.releaseVideoView(videoView)
            videoView = null
            onBroadcastLoad(broadcast)
        }
    }

    /**
     * Saves what onCreate restores. The broadcast is saved only as its id, and only when one
     * exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putByte(EXTRA_FOLLOWING, isFollowing.toByte())
        outState.putBoolean(EXTRA_HAS_ENDED, hasEnded)
        outState.putBoolean(EXTRA_LAST_IN_PAGER, isLastInPager)
        outState.putInt(EXTRA_UNSUPPORTED_SCREEN_TYPE, unsupportedScreenType)
        outState.putLong(EXTRA_LOADING_DELAY_IN_MILLIS, loadingDelayMillis)
        broadcast?.let {
            outState.putString(EXTRA_BROADCAST_ID, it.objectId)
        }
    }

    /**
     * Hides the loading overlay and the background overlays, then emits
     * onBroadcastLoadingFinishedSubject.
     */
    fun hideLoadingOverlay(shouldAnimate: Boolean) {
        // A pending delayed show is cancelled first, so the overlay cannot come back after this
        // call.
        loadingOverlayView.removeCallbacks(loadingOverlayRunnable)
        loadingOverlayView.visibility = View.GONE
        // With the fade, both backgrounds fade from alpha 1 to 0 together over 500 ms.
        if (shouldAnimate) {
            val overlayAnimator: Animator = ObjectAnimator.ofFloat(bgOverlayView, "alpha", 1f, 0f).setDuration(500)
            val loadingAnimator: Animator = ObjectAnimator.ofFloat(profileBackgroundView, "alpha", 1f, 0f).setDuration(500)
            AnimatorSet().apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // If the fragment is not resumed when the fade ends, both views stay at
                        // alpha 0 without becoming GONE, and the finished event is not emitted.
                        if (!isResumed) {
                            return
                        }
                        bgOverlayView?.visibility = View.GONE
                        profileBackgroundView?.visibility = View.GONE
                        broadcastViewModel.onBroadcastLoadingFinishedSubject.emit()
                    }
                })
                playTogether(overlayAnimator, loadingAnimator)
            }.start()
            return
        }
        // Without the fade, the views go GONE and the finished event is emitted immediately.
        bgOverlayView.visibility = View.GONE
        profileBackgroundView.visibility = View.GONE
        broadcastViewModel.onBroadcastLoadingFinishedSubject.emit()
    }

    /**
     * The background image is loaded only for a non-empty URL. The dark overlay is shown on every
     * call.
     */
    private fun loadBg(url: String?) {
        if (url != null && url.isNotEmpty()) {
            imageLoader.loadImage(url, profileBackgroundView, SnsImageLoader.Options.NONE)
            profileBackgroundView.visibility = View.VISIBLE
            profileBackgroundView.alpha = 1f
        }
        bgOverlayView.alpha = 1f
        bgOverlayView.visibility = View.VISIBLE
    }

    /**
     * Toggles following the host and shows a snackbar with an undo action. The toggle and the
     * snackbar wait until the host's details have been fetched.
     */
    fun onFollow(followSource: String?) {
        // The text is chosen from the state before the toggle. A host who is currently followed
        // gets the "now unfollowing" message.
        val text: String = getString(
            if (isFollowing.isTrue) CommonUiR.string.sns_broadcast_now_unfollowing
            else CommonUiR.string.sns_broadcast_now_following,
            Profiles.formatFirstName(broadcast!!.userDetails!!.firstName)
        )
        val userDetails: SnsUserDetails = broadcast!!.userDetails!!
        val snackbar = Snackbar.make(callback.snackbarView, text, Snackbar.LENGTH_LONG)
        // Undo runs toggleFollow again, which flips the state back.
        snackbar.setAction(CommonUiR.string.sns_btn_undo) {
            toggleFollow(userDetails, followSource)
        }
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                // Only swipe, timeout and consecutive dismissals go on. A tap on the undo action
                // dismisses with the action event and returns here.
                if (event != DISMISS_EVENT_SWIPE && event != DISMISS_EVENT_TIMEOUT &&
                    event != DISMISS_EVENT_CONSECUTIVE
                ) {
                    return
                }
                val notificationsUseCase = broadcastViewModel.notificationsUseCase
                // After such a dismissal, a followed host prepares the notifications tooltip and
                // an unfollowed one stops its timer. The tooltip is then no longer postponed.
                if (isFollowing.isTrue) {
                    notificationsUseCase.prepareTooltipSubject.emit()
                } else {
                    notificationsUseCase.stopTimerSubject.emit()
                }
                notificationsUseCase.postponeTooltipSubject.onNext(false)
            }
        })
        disposables += userDetails.fetchIfNeeded()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<SnsUserDetails>() {
                override fun onSuccess(details: SnsUserDetails) {
                    toggleFollow(details, followSource)
                    snackbar.show()
                }

                // A failed fetch does nothing: no toggle and no snackbar.
                override fun onError(e: Throwable) {}
            })
    }

    /**
     * @param details the followed member
     * @param source describes where the user was when they followed the member
     */
    private fun toggleFollow(details: SnsUserDetails, source: String?) {
        val following: Boolean = isFollowing.isTrue
        disposables += profileRepository.follow(
            details.tmgUserId, !following,
            source, callback.broadcast?.objectId
        )
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
        // Tracking runs only for a new follow. The viewer state is "live_end_broadcast" after the
        // broadcast has ended, and "broadcast_video_screen" before.
        if (!following) {
            val viewerState: String = if (hasEnded) "live_end_broadcast" else "broadcast_video_screen"
            broadcastTracker.onViewerFollowedMember(viewerState, details, broadcast)
        }
        // isFollowing is flipped at once, whatever the request result.
        isFollowing = OptionalBoolean.from(!following)
    }

    /**
     * Broadcaster path, called by the start fragment once the broadcast exists. It removes the
     * start fragment, hides the overlay and hands the broadcast to viewModel and callback.
     */
    override fun onBroadcastCreated(broadcast: SnsVideo) {
        // The start fragment is removed from whichever manager holds it, and the field is cleared
        // in every case.
        startFragment?.let { startFragment ->
            startFragment.fragmentManager?.let { manager -> Fragments.remove(manager, startFragment) }
        }
        startFragment = null
        hideLoadingOverlay(false)
        this.broadcast = broadcast
        viewModel.broadcastSubject.onNext(broadcast)
        callback.onStartBroadcast(broadcast)
        // The stream description is copied into broadcastViewModel.
        broadcastViewModel.streamDescriptionValue = broadcast.streamDescription
        broadcast.userDetails?.let {
            val fullName = it.fullName
            if (broadcastModeView.isFinishedInflate) {
                broadcastModeView.hostNameView?.text = fullName
            }
        }
    }

    /**
     * The camera flip here and the guest camera button both switch the camera through callback.
     */
    override fun onCameraFlipClicked() {
        callback.switchCamera()
    }

    override fun onCloseButtonClicked() {
        callback.closeBtnClicked()
    }

    /**
     * Guest buttons report the guest broadcaster id to guestViewModel. Mute acts only when that id
     * maps to an active guest.
     */
    override fun onGuestExitButtonClicked(guestBroadcasterId: Int) {
        guestViewModel.removeGuestClickedSubject.onNext(guestBroadcasterId)
    }

    override fun onGuestCameraButtonClicked() {
        callback.switchCamera()
    }

    override fun onGuestGiftClicked(guestBroadcasterId: Int) {
        guestViewModel.guestGiftSelected.onNext(guestBroadcasterId)
    }

    override fun onGuestMuteClicked(guestBroadcasterId: Int) {
        guestViewModel.findActiveGuestBroadcast(guestBroadcasterId)?.activeGuest?.let { activeGuest ->
            guestViewModel.toggleMuteGuest(activeGuest)
        }
    }

    override fun onGuestVideoClicked(guestBroadcasterId: Int) {
        guestViewModel.guestSelectedSubject.onNext(guestBroadcasterId)
    }

    /**
     * Only the broadcaster reports an empty animation queue, and only for the side that hosts this
     * broadcast.
     */
    override fun onAnimationQueueEndListener(isLeft: Boolean) {
        currentBattle?.let {
            val streamerId = if (isLeft) it.leftStreamer.broadcastId else it.rightStreamer.broadcastId
            if (callback.isBroadcasting && streamerId == broadcast?.objectId) {
                animationsViewModel.giftAnimationQueueEmptySubj.onNext(Unit)
            }
        }
    }

    override fun onAcceptRematch() {
        battleRematchViewModel.nearUserAcceptedSubject.onNext(true)
    }

    override fun onDeclineRematch() {
        battleRematchViewModel.nearUserDeclinedSubject.onNext(Unit)
    }

    /**
     * Returns whatever flip() returns on the auto-rematch preference.
     */
    override fun flipBattleAutoRematchSetting(): Boolean {
        return battleRematchViewModel.battlesAutoRematchPreference.flip()
    }

    override fun onFollowLeftBattlerToggled() {
        currentBattle?.let { onBattlerFollowToggled(it.leftStreamer) }
    }

    override fun onFollowRightBattlerToggled() {
        currentBattle?.let { onBattlerFollowToggled(it.rightStreamer) }
    }

    /**
     * A subscribe request carries the battler's userId with the battles cool-down source.
     */
    override fun onSubscribeLeftBattlerToggled() {
        currentBattle?.let {
            broadcastViewModel.subscribeSelectedSubject.onNext(android.util.Pair(it.leftStreamer.userId, FOLLOW_SOURCE_BATTLES_COOLDOWN))
        }
    }

    override fun onSubscribeRightBattlerToggled() {
        currentBattle?.let {
            broadcastViewModel.subscribeSelectedSubject.onNext(android.util.Pair(it.rightStreamer.userId, FOLLOW_SOURCE_BATTLES_COOLDOWN))
        }
    }

    /**
     * Without a battle, both follow views stay hidden.
     */
    override fun shouldShowLeftFollowView(): Boolean {
        return currentBattle?.let { canShowFollowForBattler(it.leftStreamer) } ?: false
    }

    override fun shouldShowRightFollowView(): Boolean {
        return currentBattle?.let { canShowFollowForBattler(it.rightStreamer) } ?: false
    }

    /**
     * Each true answer also reports the left side to the subscribe-button animation use case, so
     * asking this query has a side effect. The right-side version does the same for the right
     * side.
     */
    override fun shouldShowLeftSubscribeView(): Boolean {
        val battle = currentBattle
        if (battle != null && canShowSubscriberForBattler(battle.leftStreamer) && !isSubscribedToLeftStreamer) {
            broadcastViewModel.battlesCooldownSubscribeButtonAnimationUseCase
                .subscribeButtonShownSubject.onNext(BattleSide.LEFT)
            return true
        }
        return false
    }

    override fun shouldShowRightSubscribeView(): Boolean {
        val battle = currentBattle
        if (battle != null && canShowSubscriberForBattler(battle.rightStreamer) && !isSubscribedToRightStreamer) {
            broadcastViewModel.battlesCooldownSubscribeButtonAnimationUseCase
                .subscribeButtonShownSubject.onNext(BattleSide.RIGHT)
            return true
        }
        return false
    }

    /**
     * Tapping the broadcaster's own side opens the viewer list. Any other streamer opens a
     * profile, flagged when the streamer hosts the broadcast being viewed.
     */
    fun showBattleProfile(streamer: BattleStreamer) {
        val isOwnBroadcast = callback.isBroadcasting && broadcast?.objectId == streamer.broadcastId
        val isCurrentBroadcast = streamer.broadcastId == broadcast?.objectId
        if (isOwnBroadcast) {
            callback.showViewers()
            return
        }
        callback.showStreamerProfile(streamer.profile, isCurrentBroadcast)
    }

    /**
     * Both streamer profile taps do nothing until the battle is active, meaning there is a battle
     * and no loading screen.
     */
    override fun showLeftStreamerProfile() {
        if (isBattleActive) {
            showBattleProfile(currentBattle!!.leftStreamer)
        }
    }

    override fun showRightStreamerProfile() {
        if (isBattleActive) {
            showBattleProfile(currentBattle!!.rightStreamer)
        }
    }

    /**
     * Opens the battle gift menu for one side, themed for that side.
     */
    private fun onGiftClickDuringBattle(@AttrRes themeAttrId: Int, giftSelectedListener: GiftSelectedListener, isLeftGift: Boolean) {
        if (!isBattleActive) {
            return
        }
        val battle = currentBattle
        // The menu is built for the chosen side's userId.
        val userId = battle?.let { (if (isLeftGift) it.leftStreamer else it.rightStreamer).userId }
        val manager = childFragmentManager
        val fragment = BattlesGiftMenuDialogFragment()
        val args = AbsGiftMenuDialogFragment.createArguments(false, false, false, false, userId)
        args.putInt("theme_attr_id", themeAttrId)
        fragment.arguments = args
        // Any menu already open under the tag is removed before the new one is added, so only one
        // battle gift menu exists at a time.
        Fragments.remove(manager, manager.findFragmentByTag(BATTLES_GIFT_MENU_TAG))
        Fragments.commit(manager.beginTransaction().add(fragment, BATTLES_GIFT_MENU_TAG))
        fragment.dismissTouchListener = DismissTouchListener(this, isLeftGift)
        fragment.giftSelectedListener = giftSelectedListener
        // Opening a menu turns off the gift-icon animation preference and marks the menu as open.
        battlesViewModel.battlesGiftsIconsAnimatePreference.set(false)
        battlesViewModel.battleGiftMenuOpened.onNext(true)
    }

    override fun onLeftGiftClicked() {
        onGiftClickDuringBattle(CoreR.attr.snsGiftsMenuBattlesLeftTheme, leftGiftSelectedListener, true)
    }

    override fun onRightGiftClicked() {
        onGiftClickDuringBattle(CoreR.attr.snsGiftsMenuBattlesRightTheme, rightGiftSelectedListener, false)
    }

    /**
     * Records that the gift onboarding tooltip has been shown.
     */
    override fun onGiftOnboardingShown() {
        battlesViewModel.battlesGiftsOnboardingPreference.set(true)
    }

    /**
     * Tapping a gift streak opens the sender's mini profile with the "battle" source.
     */
    override fun onGiftStreakSelected(senderId: String) {
        callback.showMiniProfile(senderId, "battle")
    }

    /**
     * The challenges buttons feed battleChallengesClickedSubject, with true for left and false for
     * right, and openBattlerChallenges then opens the sheet.
     */
    override fun onLeftChallengesClicked() {
        broadcastViewModel.battleChallengesClickedSubject.onNext(true)
    }

    override fun onRightChallengesClicked() {
        broadcastViewModel.battleChallengesClickedSubject.onNext(false)
    }

    /**
     * The battles view's visibility request is forwarded to the activity unchanged.
     */
    override fun onToggleViewsForBattles(visibility: Int) {
        callback.onToggleViewsForBattles(visibility)
    }

    /**
     * Applies a goal update to the battle goals widget, and plays the completed animation on
     * success.
     */
    fun onGoalUpdated(goal: Goal) {
        val battle = currentBattle
        // Updates are ignored without a battle or without a view.
        if (battle == null || view == null) {
            return
        }
        when (goal.action) {
            GoalAction.CANCEL -> battlesView.resetGoalsWidget()
            GoalAction.CREATE, GoalAction.NONE, GoalAction.UPDATE -> {
                // An existing widget only gets its progress updated. Otherwise a new one is placed
                // on the side that hosts this broadcast, or on the right for any other broadcast.
                if (battlesView.goalsWidget != null) {
                    battlesView.goalsWidget?.progress = goal.amountReached
                } else if (battle.leftStreamer.broadcastId == broadcast?.objectId) {
                    battlesView.setLeftGoalsWidget(goal)
                } else {
                    battlesView.setRightGoalsWidget(goal)
                }
            }
            // A completed goal waits 3 seconds, then plays the completed view's animation, and
            // resets the widget once both are done.
            GoalAction.SUCCESSFUL -> {
                val timer = Observable.timer(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.computation())
                    .doOnDispose { battlesView.goalsWidget?.progress = goal.amountReached }
                val title = goal.title!!
                val animationContainer = battlesView.findViewById<ViewGroup>(CoreR.id.sns_goal_animation_container)
                val goalCompletedView = GoalCompletedView(battlesView.context)
                animationContainer.addView(goalCompletedView)
                val goalCompletedAnimation = goalCompletedView.playCompleted(title)
                // Disposing the chain, including when it finishes normally, sets the widget's
                // progress to the goal's final amount.
                disposables += timer.concatWith(goalCompletedAnimation)
                    .subscribe { battlesView.resetGoalsWidget() }
            }
        }
    }

    /**
     * With true, each gift button that is not already animating restarts from progress 0. With
     * false, a button is reset unless its onboarding view is showing.
     */
    fun toggleGiftIconAnimation(animate: Boolean) {
        if (animate) {
            val leftGiftButtonView = battlesView.leftGiftButtonView
            if (!leftGiftButtonView.isAnimating) {
                leftGiftButtonView.cancelAnimation()
                leftGiftButtonView.progress = 0f
                leftGiftButtonView.playAnimation()
            }
            val rightGiftButtonView = battlesView.rightGiftButtonView
            if (!rightGiftButtonView.isAnimating) {
                rightGiftButtonView.cancelAnimation()
                rightGiftButtonView.progress = 0f
                rightGiftButtonView.playAnimation()
            }
        } else {
            if (battlesView.leftGiftOnboardingView.visibility != View.VISIBLE) {
                BattlesView.resetAnimation(battlesView.leftGiftButtonView)
            }
            if (battlesView.rightGiftOnboardingView.visibility != View.VISIBLE) {
                BattlesView.resetAnimation(battlesView.rightGiftButtonView)
            }
        }
        // Each true call schedules a false call 14640 ms later on the fragment's handler, which
        // resets the buttons.
        if (animate) {
            handler!!.postDelayed({ toggleGiftIconAnimation(false) }, 14640L)
        }
    }

    /**
     * Every Next Date game event is forwarded to callback unchanged.
     */
    inner class NextDateContestantListener : NextDateContestantView.ClickListener {
        override fun heartBreakAnimationEnded() {
            callback.onNextDateHeartBreakAnimationEnded()
        }

        override fun onAcceptDateClick() {
            callback.onNextDateAcceptDateClick()
        }

        override fun onVoteButtonClick(tipIndex: Int) {
            callback.onNextDateVoteButtonClick(tipIndex)
        }

        override fun onReportContestantClick(@TmgUserId contestantId: String, contestantName: String) {
            callback.onNextGameReportContestantClick(contestantId, contestantName)
        }

        override fun onBlindDateBlurEnded() {
            callback.onBlindDateBlurEnded()
        }
    }

    companion object {
        private const val TAG: String = "BroadcastFragment"

        /**
         * Argument keys read in onViewCreated when no broadcast was restored.
         */
        private const val ARG_BROADCAST_ID: String = "BroadcastFragment.ARG_BROADCAST_ID"
        private const val ARG_LAST_IN_PAGER: String = "BroadcastFragment.LAST_IN_PAGER"
        private const val ARG_LOADING_DELAY_IN_MILLIS = "BroadcastFragment.LOADING_DELAY_MILLIS"
        /**
         * Tags used to find, add and remove child fragments and dialogs.
         */
        private const val BATTLES_LOADING_FRAGMENT_TAG: String = "battles-loading-fragment-tag"
        private const val BATTLES_GIFT_MENU_TAG: String = "BattlesGiftMenuDialogFragment"
        private const val CONTEST_RESULTS_FRAGMENT_TAG: String = "ContestResultsFragment"
        private const val BROADCAST_ACTIVE_FRAGMENT_TAG: String = "broadcast-active-headless-fragment"
        private const val DIALOG_DIAMOND: String = "dialog_diamond"
        private const val FOLLOW_SOURCE_BATTLES_COOLDOWN: String = "battles_cooldown"

        /**
         * Keys written by onSaveInstanceState and read back in onCreate.
         */
        private const val EXTRA_FOLLOWING: String = "following"
        private const val EXTRA_HAS_ENDED: String = "has_ended"
        private const val EXTRA_BROADCAST_ID: String = "broadcast_id"
        private const val EXTRA_LAST_IN_PAGER: String = "last_in_pager"
        private const val EXTRA_UNSUPPORTED_SCREEN_TYPE: String = "unsupported_screen_type"
        private const val EXTRA_LOADING_DELAY_IN_MILLIS: String = "loading_delay_in_millis"
    }
}
