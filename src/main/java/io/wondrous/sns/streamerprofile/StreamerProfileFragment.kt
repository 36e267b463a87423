package io.wondrous.sns.streamerprofile

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.Fragments
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.viewpager2.recyclerView
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryArgs
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeFragment
import io.wondrous.sns.broadcast.formatter.LiveOnlineFormatter
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.levels.view.badge.profile.ViewerLevelBadgeView
import io.wondrous.sns.miniprofile.ProfileActionButton
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.socialmedia.SocialMediaProfileLayoutManager
import io.wondrous.sns.socialmedia.adapters.SocialMediaProfileAdapter
import io.wondrous.sns.streamerprofile.stats.StreamerProfileStatsView
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.orFalse
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import sns.core.R
import sns.live.subs.nav.SnsStreamerSubscriptionCancelNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension
import sns.pager.indicator.PhotoPageChangeListener
import sns.recyclerview.PhotosAdapter

class StreamerProfileFragment : SnsMaterialFragment(), SnsInjectable<StreamerProfileFragment>, ContextMenuBottomSheet.Listener {

    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var tracker: CompositeSnsTracker

    @ViewModel
    @Inject
    internal lateinit var viewModel: StreamerProfileViewModel

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var args: StreamerProfileArgs

    @Inject
    lateinit var features: SnsFeatures

    private val onlineFormatter = LiveOnlineFormatter()

    private var numberFormat: NumberFormat? = null


    lateinit var streamerName: TextView
    lateinit var streamerUserName: TextView
    lateinit var topStreamerBadge: ImageView
    lateinit var topGifterBadge: ImageView
    private lateinit var levelsBadge: ViewerLevelBadgeView
    private lateinit var photoCountDivider: TextView
    private lateinit var photoCounter: TextView
    private lateinit var photoCounterTotal: TextView
    private lateinit var aboutMeSummary: TextView
    private lateinit var aboutMeWasAgo: TextView
    private lateinit var aboutMeUsernameView: TextView
    private lateinit var aboutMeDescription: TextView

    private lateinit var topFansRootLayout: RelativeLayout
    private lateinit var goldLayout: RelativeLayout
    private lateinit var goldAvatar: ImageView
    private lateinit var goldName: TextView
    private lateinit var goldDiamonds: TextView
    private lateinit var silverLayout: RelativeLayout
    private lateinit var silverAvatar: ImageView
    private lateinit var silverNameView: TextView
    private lateinit var silverDiamondsView: TextView
    private lateinit var bronzeLayout: RelativeLayout
    private lateinit var bronzeAvatarView: ImageView
    private lateinit var bronzeNameView: TextView
    private lateinit var bronzeDiamondsView: TextView
    lateinit var closeArrowIcon: ImageView

    lateinit var topGradient: ImageView
    lateinit var bottomGradient: ImageView

    private lateinit var photoViewPager: ViewPager2
    private lateinit var photosAdapter: PhotosAdapter

    lateinit var profileActionBtn: ProfileActionButton
    private lateinit var favoriteButton: Button
    lateinit var menuOverflowOtherView: ImageView
    lateinit var reportBtn: ImageView
    lateinit var notificationsIcon: View

    private lateinit var profileStatsView: StreamerProfileStatsView

    private var currentUserAdminConfigs: SnsLiveAdminConfigs? = null

    private var userAdminConfigs: SnsLiveAdminConfigs? = null
    private var isSubscribed: Boolean = false
    /**
     * null until isPushControlEnabled has run.
     */
    private var remotePushControlEnabled: Boolean? = null

    private lateinit var loadingView: ProgressBar

    private val streamerCancelNavigator by lazy { SnsStreamerSubscriptionCancelNavigator.from(this) }
    private val photoNavigator by lazy { SnsPalNavigator.from(this) }

    /**
     * null means the follow state is unknown. Readers treat it as false.
     */
    private var isAlreadyFollowed: Boolean? = null

    private lateinit var socialMediaProfileAdapter: SocialMediaProfileAdapter
    private lateinit var socialMediaRecycleView: RecyclerView

    lateinit var actionButtonsContainerView: View

    private var isHostAppProfileEnabled: Boolean = false

    /**
     * Rounded avatar options that fall back to the default 50 profile drawable on a load error.
     */
    private val singleFanImageOptions = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
        }
    )

    private val resumedLifecycleOwner by lazy { SnsLifecycleOwner.onResume(this) }

    var isReportButtonVisible: Boolean = false
    var userDataHidden = false
    /**
     * Holds a first name and whether the user is followed. Non-null only while a context menu is
     * requested.
     */
    private var contextMenuArgs: Pair<String, Boolean>? = null
    private var isNotificationsIconClicked = false

    override val injector = object : SnsInjector<StreamerProfileFragment> {
        override fun inject(fragment: StreamerProfileFragment) {
            requireContext().snsComponent().inject(fragment)
        }
    }

    override val snsTheme get() = injectedTheme

    override fun onAttach(context: Context) {
        // Injection runs before anything else because onCreate reads viewModel and args right
        // away.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers use the fragment as owner, so LiveData delivers only once it is started.
        // That is after onViewCreated has assigned the lateinit views the lambdas write to.
        LiveDataUtils.observe(viewModel.streamerProfileWithGenderConfig, this) {
            streamerName.text = it.first.profile.tmgUserId.toString()
            profileActionBtn.setTarget(it.first)
            profileActionBtn.setGenderConfiguration(it.second)
            aboutMeUsernameView.text = it.first.profile.username
            loadingView.isVisible = false
        }
        LiveDataUtils.observe(viewModel.streamerProfileError, this) {
            loadingView.isVisible = false
        }
        LiveDataUtils.observe(viewModel.userAdminConfigs, this) {
            userAdminConfigs = it
        }
        LiveDataUtils.observe(viewModel.adminConfigError, this) {
            userAdminConfigs = null
        }
        LiveDataUtils.observe(viewModel.currentUserAdminConfigs, this) {
            currentUserAdminConfigs = it
        }
        // Counts below 1 leave the name text untouched.
        LiveDataUtils.observe(viewModel.battleWins, this) {
            if (it < 1) {
                return@observe
            } else {
                var wins = streamerName.text
                // Any earlier "/W<digits>" suffix is stripped before the new one is added, so
                // repeated emissions replace the count instead of stacking. For example, "123/W2"
                // with 5 becomes "123/W5".
                var name = wins.replace("/W\\d+".toRegex(), "") + "/W" + it
                streamerName.text = name
            }
        }
        LiveDataUtils.observe(viewModel.streamerProfileStats, this) {
            profileStatsView.setStats(it)

        }

        LiveDataUtils.observe(viewModel.isHostAppProfileEnabled, this) {
            isHostAppProfileEnabled = it
        }

        LiveDataUtils.observe(viewModel.showBlockDurationMenu, this) { showBlockDurationMenu ->
        }

        LiveDataUtils.observe(viewModel.blockAction, this) { blockAction ->
        }

        // Built with the locale current at creation. populateSingleFanSection dereferences it with
        // !!, and the top-fans observer can only fire after this point.
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        viewModel.notificationsUseCase.isViewingStream.set(args.isViewingBroadcaster)

        LiveDataUtils.observe(viewModel.photoTapDestination, this) { destination ->
            photoNavigator.navigate(destination)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_fragment_streamer_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileStatsView = view.findViewById(R.id.sns_streamer_profile_stats)
        val contentLayout = view.findViewById<LinearLayout>(R.id.content_layout)
        loadingView = view.findViewById(R.id.sns_streamer_profile_loading)
        photoCountDivider = view.findViewById(R.id.sns_streamer_profile_photo_count_divider)
        photoCounter = view.findViewById(R.id.sns_streamer_profile_photo_counter)
        photoCounterTotal = view.findViewById(R.id.sns_streamer_profile_photo_total)
        photoViewPager = view.findViewById<ViewPager2>(R.id.sns_streamer_photo_view_pager).also {
            // The pager's inner RecyclerView never shows overscroll and does not take part in
            // nested scrolling.
            it.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            it.recyclerView.isNestedScrollingEnabled = false
            val gestureDetector = GestureDetector(requireContext(), TapGestureListener())
            // The detector's return value decides whether the pager still gets the event.
            // TapGestureListener overrides only onSingleTapConfirmed, so drags are not consumed
            // and paging keeps working.
            it.recyclerView.setOnTouchListener { _, motionEvent ->
                gestureDetector.onTouchEvent(motionEvent)
            }
        }
        topStreamerBadge = view.findViewById(R.id.sns_streamer_profile_top_streamer_badge)
        topGifterBadge = view.findViewById(R.id.sns_streamer_profile_top_gifter_badge)
        streamerName = view.findViewById(R.id.sns_streamer_profile_name_tv)
        streamerUserName = view.findViewById(R.id.sns_streamer_profile_username_tv)
        topGradient = view.findViewById(R.id.sns_streamer_profile_photo_top_gradient)
        bottomGradient = view.findViewById(R.id.sns_streamer_profile_photo_bottom_gradient)
        closeArrowIcon = view.findViewById(R.id.sns_streamer_profile_arrow_down_iv)
        profileActionBtn = view.findViewById(R.id.sns_streamer_profile_action_btn)
        menuOverflowOtherView = view.findViewById(R.id.sns_streamer_profile_overflow_iv)
        reportBtn = view.findViewById(R.id.sns_streamer_profile_report_iv)
        notificationsIcon = view.findViewById(R.id.sns_streamer_profile_notifications_iv)
        aboutMeSummary = view.findViewById(R.id.sns_streamer_profile_about_me_summary)
        aboutMeWasAgo = view.findViewById(R.id.sns_streamer_profile_about_me_was_ago)
        aboutMeUsernameView = view.findViewById(R.id.sns_streamer_profile_about_me_username)
        aboutMeDescription = view.findViewById(R.id.sns_streamer_profile_about_me_description)
        topFansRootLayout = view.findViewById(R.id.sns_streamer_profile_top_fans_root_layout)
        goldLayout = view.findViewById(R.id.sns_streamer_profile_top_fans_gold_layout)
        goldAvatar = view.findViewById(R.id.sns_streamer_profile_top_fans_gold_avatar)
        goldName = view.findViewById(R.id.sns_streamer_profile_top_fans_gold_name)
        goldDiamonds = view.findViewById(R.id.sns_streamer_profile_top_fans_gold_diamonds)
        silverLayout = view.findViewById(R.id.sns_streamer_profile_top_fans_silver_layout)
        silverAvatar = view.findViewById(R.id.sns_streamer_profile_top_fans_silver_avatar)
        silverNameView = view.findViewById(R.id.sns_streamer_profile_top_fans_silver_name)
        silverDiamondsView = view.findViewById(R.id.sns_streamer_profile_top_fans_silver_diamonds)
        bronzeLayout = view.findViewById(R.id.sns_streamer_profile_top_fans_bronze_layout)
        bronzeAvatarView = view.findViewById(R.id.sns_streamer_profile_top_fans_bronze_avatar)
        bronzeNameView = view.findViewById(R.id.sns_streamer_profile_top_fans_bronze_name)
        bronzeDiamondsView = view.findViewById(R.id.sns_streamer_profile_top_fans_bronze_diamonds)
        favoriteButton = view.findViewById(R.id.sns_streamer_profile_favorite)
        socialMediaRecycleView = view.findViewById(R.id.sns_streamer_profile_social_media)
        actionButtonsContainerView = view.findViewById(R.id.sns_streamer_profile_buttons_container)

        photosAdapter = PhotosAdapter(imageLoader)
        photoViewPager.adapter = photosAdapter
        photoViewPager.registerOnPageChangeCallback(
            PhotoPageChangeListener(
                photoViewPager,
                photosAdapter,
                photoCounter,
            )
        )

        closeArrowIcon.setOnClickListener { emit(viewModel.closeRequestSubject) }
        favoriteButton.setOnClickListener {
            // Read and cleared in onResume, so the notifications check runs once after returning
            // from this click.
            isNotificationsIconClicked = true
            // The host-app profile URL comes from the raw arguments and is null when that key is
            // absent.
            viewModel.onFavoritedClick(requireArguments().getString(SnsStreamerProfileNavDirections.ARG_HOST_APP_PROFILE_URL))
        }
        // The overflow menu is never offered on one's own profile.
        menuOverflowOtherView.isVisible = !args.isOwnProfile
        menuOverflowOtherView.setOnClickListener {
            // While broadcasting, the bottom-sheet context menu is requested. Otherwise the
            // generic overflow click is emitted.
            if (args.isBroadcasting) {
                viewModel.contextMenuSubject.onNext(true)
            } else {
                viewModel.onMenuOverflowClickSubject.onNext(Unit)
            }
        }
        reportBtn.setOnClickListener { emit(viewModel.onReportClickedSubject) }

        profileActionBtn.setListener(object : ProfileActionButton.OnProfileActionButtonClick {
            override fun onClick(buttonType: ProfileActionButton.ButtonType) {
                onProfileActionViewClicked(buttonType)
            }
        })

        view.findViewById<TextView>(R.id.sns_streamer_profile_top_fans_see_all).setOnClickListener {
            emit(viewModel.seeAllFansSubject)
        }

        LiveDataUtils.observe(viewModel.seeAllFans, viewLifecycleOwner) {
            SnsReactionaryFragment.newInstance(it.id)
                .show(childFragmentManager, "reactionaryFragment")
        }

        // && binds tighter than ||, so this is (own || (!report && !block)) && backVisible. For
        // example, own=false, report=true and backVisible=true gives false.
        closeArrowIcon.isVisible = (args.isOwnProfile || !args.isReportEnabled && !args.isBlockEnabled)
                && args.isBackBtnVisible

        // Only tracked on the first creation, not when the view is rebuilt from saved state.
        if (savedInstanceState == null) {
            val params = bundleOf(
                "Source" to args.streamerProfileSource,
                "Opening User" to if (args.isOwnProfile) "Self" else "Other"
            )
            tracker.track(TrackingEvent.OPENED_STREAMER_PROFILE, params)
        }

        LiveDataUtils.observe(viewModel.userName, viewLifecycleOwner) {
            val miniProfileFragment = if (args.isSpotlight) {
                miniProfileManager.getSpotlightProfile(it)
            } else {
                // An unknown follow state (null) is passed as not followed.
                miniProfileManager.getProfile(it, args.isOwnProfile, isAlreadyFollowed.orFalse())
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.sns_streamer_profile_miniProfile, miniProfileFragment)
                .commit()
            // Runs the replace immediately instead of at the next frame, so the new mini profile
            // is in place before this callback returns.
            childFragmentManager.executePendingTransactions()
        }

        if (features.isActive(SnsFeature.LEVELS)) {
            // Throws if no tmg user id can be built from the network id and social network.
            val tmgUserId = UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)!!
            val levelBadgeSourceUseCase = viewModel.levelBadgeSourceUseCase
            // defer postpones calling source() until subscription, on the io scheduler. A failing
            // source ends quietly as an empty stream instead of reaching the observer.
            LiveDataUtils.observe(
                Observable.defer { levelBadgeSourceUseCase.source(tmgUserId) }
                    .onErrorResumeNext(Observable.empty())
                    .subscribeOn(Schedulers.io()),
                viewLifecycleOwner
            ) {}

            // levelsBadge is lateinit and is assigned only inside this feature check. It must not
            // be touched outside it.
            levelsBadge = view.findViewById(R.id.sns_mini_profile_viewer_level_badge)
            levelsBadge.setOnClickListener {
                emit(viewModel.levelsLeftPanelInfoClickSubject)
            }

            LiveDataUtils.observe(viewModel.userViewerLevel, viewLifecycleOwner) { userViewerLevel ->
                userViewerLevel?.let {
                    levelsBadge.setLevel(userViewerLevel)
                    levelsBadge.isVisible = true
                } ?: run {
                    levelsBadge.isVisible = false
                }
            }
        }

        socialMediaProfileAdapter = SocialMediaProfileAdapter(imageLoader) {
            viewModel.openWebsiteClickSubject.onNext(it)
        }

        // The result bundle carries its boolean under the same string as the request key.
        // Registering again with the same key replaces the previous listener.
        childFragmentManager.setFragmentResultListener("key_request_end_stream_dialog", this) { _, result ->
            if (result.getBoolean("key_request_end_stream_dialog")) {
                viewModel.endBattleClickSubject.onNext(false)
            }
        }

        childFragmentManager.setFragmentResultListener("key_request_block_duration_dialog", this) { _, result ->
            if (result.getBoolean("key_request_block_duration_dialog"))
                viewModel.blockDurationMenuSubject.onNext(isAlreadyFollowed.orFalse())
        }

        val manager = SocialMediaProfileLayoutManager(requireContext())

        socialMediaRecycleView.layoutManager = manager
        socialMediaRecycleView.adapter = socialMediaProfileAdapter

        LiveDataUtils.observe(viewModel.openSocialMedia, viewLifecycleOwner) {
            socialMediaProfileAdapter.setData(it)
        }

        LiveDataUtils.observe(viewModel.showEndStreamDialog, viewLifecycleOwner) {
            SnsEndStreamDialogFragment.createDeepLinkInstance(it).show(childFragmentManager, "endStreamDialogFragment")
        }

        LiveDataUtils.observe(viewModel.reportBroadcaster, viewLifecycleOwner) {
            onReportBroadcaster(it)
        }

        LiveDataUtils.observe(viewModel.showReportReasons, viewLifecycleOwner) {
        }

        val subscribeButton = view.findViewById<View>(R.id.sns_streamer_profile_subscribe)
        subscribeButton.setOnClickListener { emit(viewModel.subscribeClickSubject) }

        // Subscriptions are offered only on another user's profile, outside a broadcast, and when
        // the host supplies a purchase navigator. Otherwise the button is hidden.
        val streamerPaymentsCategoryNavigator: SnsStreamerSubscriptionPurchaseNavigator? =
            SnsStreamerSubscriptionPurchaseNavigatorExtension.from(requireContext())
        if (!args.isOwnProfile && !args.isBroadcasting && streamerPaymentsCategoryNavigator != null) {
            LiveDataUtils.observe(viewModel.navigateToSubscribePurchase, this) {
                streamerPaymentsCategoryNavigator.displayStreamerSubscriptionPurchase(it.id.id)
            }
            LiveDataUtils.observe(viewModel.subscribeButtonState, viewLifecycleOwner) {
                // A null state keeps the last known subscription flag and activation.
                it?.let {
                    isSubscribed = it
                    subscribeButton.isActivated = it
                }
            }
        } else {
            subscribeButton.isVisible = false
        }

        // Observed with a resumed-only owner, so the icon updates only while the fragment is
        // resumed.
        LiveDataUtils.observe(viewModel.notificationsToggleIconData, resumedLifecycleOwner) { isActivated ->
            notificationsIcon.isActivated = isActivated
        }
        LiveDataUtils.observe(viewModel.notificationsControlData, viewLifecycleOwner) {
            if (it.enabled) {
                notificationsIcon.setOnClickListener {
                    // Requests the opposite of the cached setting. While that is still unknown
                    // (null), the first tap asks for true.
                    emit(viewModel.updatePushNotificationSettingsSubject, !remotePushControlEnabled.orFalse())
                }
                notificationsIcon.visibility = View.VISIBLE
            } else {
                notificationsIcon.visibility = View.GONE
            }
        }

        LiveDataUtils.observe(viewModel.notificationsControlUpdateSuccess, viewLifecycleOwner) {
            // A true result shows the "turned off" message, and false shows "turned on".
            @StringRes val message: Int = if (it) {
                sns.favorite.res.R.string.sns_favorite_notifications_turned_off
            } else {
                sns.favorite.res.R.string.sns_favorite_notifications_turned_on
            }
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
        }
        LiveDataUtils.observe(viewModel.notificationsControlUpdateError, viewLifecycleOwner) {
            Snackbar.make(requireView(), R.string.sns_global_error_message, Snackbar.LENGTH_SHORT).show()
        }

        LiveDataUtils.observe(viewModel.contextMenuArgs, viewLifecycleOwner) {
            // Stored before the sheet is shown because onPrepareBottomSheetContextMenu reads it. A
            // null value clears it and opens nothing.
            contextMenuArgs = it
            if (it != null) {
                ContextMenuBottomSheet.newInstance(R.menu.sns_menu_streamer_profile)
                    .show(childFragmentManager, ContextMenuBottomSheet.TAG)
            }
        }

        LiveDataUtils.observe(viewModel.confirmBlock, viewLifecycleOwner) {
            emit(viewModel.blockSubject)
        }

        LiveDataUtils.observe(viewModel.unsubscribe, viewLifecycleOwner) {
            emit(viewModel.blockDurationMenuSubject, false)
        }

        LiveDataUtils.observe(viewModel.follow, viewLifecycleOwner) {
            emit(viewModel.blockDurationMenuSubject, true)
        }

        LiveDataUtils.observe(viewModel.openHostAppProfile, viewLifecycleOwner) {
            emit(viewModel.openHostAppProfileSubject)
        }

        LiveDataUtils.observe(viewModel.kick, viewLifecycleOwner) {
            emit(viewModel.kickSubject)
        }

        LiveDataUtils.observe(viewModel.report, viewLifecycleOwner) {
            emit(viewModel.reportSubject)
        }

        LiveDataUtils.observe(viewModel.attemptToViewPhoto, viewLifecycleOwner) {
            // Shown on the parent fragment manager with an empty tag.
            SnsProfileResultFragment.newInstance(UserProfileActionSource.STREAMER_PAGER_MEDIA_PREVIEW, 0).show(requireFragmentManager(), "")
        }

        LiveDataUtils.observe(viewModel.topFans, viewLifecycleOwner) { topFans ->
            if (topFans.isNullOrEmpty()) {
                topFansRootLayout.visibility = View.GONE
                return@observe
            } else {
                topFansRootLayout.visibility = View.VISIBLE
            }

            // Entries are mapped to slots by rank, not position. The loop stops at the first rank
            // outside 1–3, so ranks [1, 2, 5, 3] fill gold and silver only.
            for (i in 0..topFans.lastIndex) {
                val fan = topFans[i]
                when (fan.rank) {
                    1 -> {
                        populateSingleFanSection(fan, goldLayout, goldAvatar, goldName, goldDiamonds)
                    }
                    2 -> {
                        populateSingleFanSection(fan, silverLayout, silverAvatar, silverNameView, silverDiamondsView)
                    }
                    3 -> {
                        populateSingleFanSection(fan, bronzeLayout, bronzeAvatarView, bronzeNameView, bronzeDiamondsView)
                    }
                    else -> break
                }
            }
        }

        LiveDataUtils.observe(viewModel.updatePushNotificationSettings, viewLifecycleOwner) {
        }

        childFragmentManager.setFragmentResultListener(
            "action_block_request_key",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean("action_block_request_key")) {
                // The block-duration menu is told the user is a live viewer when the mini profile
                // is shown or a broadcast is running.
                val isLiveViewer = miniProfileManager.isDisplayed || args.isBroadcasting
                viewModel.blockDurationMenuSubject.onNext(isLiveViewer)
            }
        }

        childFragmentManager.setFragmentResultListener("ReportStreamContract:resultKeyReportSuccess", viewLifecycleOwner) { _, _ ->
            viewModel.reportBroadcasterActionSubject.onNext(Unit)
        }

        childFragmentManager.setFragmentResultListener("ReportStreamDetailsFr:resultKeyBack", viewLifecycleOwner) { _, _ ->
            isReportButtonVisible = true
            // Coming back from the report details screen makes the report button visible again.
            viewModel.reportButtonVisibilitySubject.onNext(true)
        }

        LiveDataUtils.observe(viewModel.showStoriesMarquee, viewLifecycleOwner) {
            (childFragmentManager.findFragmentById(R.id.sns_streamer_profile_stories_marquee_section) as? SnsStoriesMarqueeFragment)?.show()
        }

        val uploadProgress = view.findViewById<ProgressBar>(R.id.sns_streamer_profile_image_upload_progress)
        val uploadButton = view.findViewById<ImageView>(R.id.sns_streamer_profile_image_upload)
        uploadButton.setOnClickListener { emit(viewModel.showMediaPickerSubject) }

        LiveDataUtils.observe(viewModel.showMediaPicker, viewLifecycleOwner) {

        }

        LiveDataUtils.observe(viewModel.showImagesUploadProgress, viewLifecycleOwner) {
            uploadProgress.isVisible = it
        }

        LiveDataUtils.observe(viewModel.showImagesUpload, viewLifecycleOwner) {
            uploadButton.isVisible = it
        }

        LiveDataUtils.observe(viewModel.imagesUploadError, viewLifecycleOwner) {

        }

        LiveDataUtils.observe(viewModel.imagesUploadSizeExceededError, viewLifecycleOwner) {

        }

        LiveDataUtils.observe(viewModel.imagesUploadSuccess, viewLifecycleOwner) {

        }

        childFragmentManager.setFragmentResultListener(
            "MEDIA_PICKER_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, result ->
            val photos = result.getStringArrayList(SnsAddPhotoFragment.RESULT_EXTRA_PHOTOS)
            viewModel.onPhotosUploaded(photos)
        }

        val tmgUserId = UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)
        val sectionResId = R.id.sns_streamer_profile_milestones_section
        // After recreation the child manager restores the milestones fragment itself, so it is
        // added only when none is found. Adding it again would create a duplicate.
        if (childFragmentManager.findFragmentById(sectionResId) == null) {
            val milestonesFragment: Fragment = DiamondMilestonesMarqueeFragment()
            // Throws if no tmg user id can be built.
            milestonesFragment.arguments = DiamondMilestonesHistoryArgs(tmgUserId!!).toParcelableDataArgs()
            Fragments.commit(
                childFragmentManager.beginTransaction()
                    .add(sectionResId, milestonesFragment)
            )
        }
    }

    override fun onPrepareBottomSheetContextMenu(sheet: ContextMenuBottomSheet, menu: Menu) {
        // Without stored args the menu is left exactly as inflated.
        val contextMenuArgs = contextMenuArgs ?: kotlin.run { return }
        val (firstName, isFollow) = contextMenuArgs

        // Every item is checked on each prepare. Ids not listed here are always hidden.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val id = item.itemId
            when {
                id == R.id.menu_block -> {
                    // Block is hidden when the profile action button already offers block.
                    val isVisible = args.isBlockEnabled && profileActionBtn.buttonType != ProfileActionButton.ButtonType.BLOCK
                    item.isVisible = isVisible
                    item.title = getString(R.string.sns_broadcast_block_user, firstName)
                }
                id == R.id.menu_follow_unfollow -> {
                    item.isVisible = !args.isOwnProfile
                    val format = if (isFollow) R.string.sns_broadcast_unfollow_name else R.string.sns_broadcast_follow_name
                    item.title = getString(format, firstName)
                }
                id == R.id.sns_menu_host_app_profile -> {
                    item.title = getString(R.string.sns_view_host_app_profile, appSpecifics.appDefinition.appName)
                    item.isVisible = isHostAppProfileEnabled
                }
                id == R.id.sns_menu_streamer_unsubscribe -> {
                    // Reading streamerCancelNavigator here triggers its lazy creation.
                    item.isVisible = isSubscribed && streamerCancelNavigator != null
                }
                id == R.id.sns_menu_toggle_notifications -> {
                    // While the push setting is still unknown, this item keeps its inflated
                    // visibility and title.
                    remotePushControlEnabled?.let { enabled ->
                        item.isVisible = isFollow
                        item.setTitle(
                            if (enabled) sns.favorite.res.R.string.sns_favorite_notifications_profile_overflow_menu_enabled else sns.favorite.res.R.string.sns_favorite_notifications_profile_overflow_menu_disabled
                        )
                    }
                }
                else -> {
                    item.isVisible = false
                }
            }
        }
    }

    /**
     * Block, follow/unfollow and the notification toggle return true. Host-app profile and
     * unsubscribe emit and then fall through to false. Unsubscribe also dismisses the sheet,
     * allowing state loss.
     */
    override fun onBottomSheetContextMenuSelected(sheet: ContextMenuBottomSheet, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_block -> {
                emit(viewModel.blockDurationMenuSubject)
                return true
            }
            R.id.menu_follow_unfollow -> {
                // Reset before the follow request so later block-menu and mini-profile calls see
                // the follow state as false.
                isAlreadyFollowed = false
                viewModel.onFollowSubject.onNext("streamer_miniprofile_overflow")
                return true
            }
            R.id.sns_menu_host_app_profile -> {
                emit(viewModel.openHostAppProfileSubject)
            }
            R.id.sns_menu_streamer_unsubscribe -> {
                emit(viewModel.unsubscribeSubject)
                sheet.dismissAllowingStateLoss()
            }
            R.id.sns_menu_toggle_notifications -> {
                viewModel.updatePushNotificationSettingsSubject.onNext(!remotePushControlEnabled.orFalse())
                return true
            }
        }
        return false
    }

    override fun onBottomSheetDismissed(sheet: ContextMenuBottomSheet) {}

    /**
     * A setting for this sender wins over the global one. With neither present, the result is
     * false. The result is also cached in remotePushControlEnabled, which the menu and toggle
     * read.
     */
    private fun isPushControlEnabled(data: PushNotificationsSettingsData, profile: StreamerProfile): Boolean {
        var value: Boolean
        val userSetting = data.items.find { it.senderId == profile.tmgUserId }
        value = userSetting?.enabled ?: data.globalSetting?.enabled.orFalse()
        remotePushControlEnabled = value
        return value
    }

    /**
     * Fades name and username over 200 ms, out when shown and in when hidden. userDataHidden is
     * not changed here.
     */
    private fun hideOrShowUserDataLabels() {
        if (!userDataHidden) {
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200

                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    streamerName.alpha = alpha
                    streamerUserName.alpha = alpha
                }

                addListener(HideUserInfoLabelsListener(this@StreamerProfileFragment))
            }.start()
        } else {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200

                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    streamerName.alpha = alpha
                    streamerUserName.alpha = alpha
                }

                addListener(ShowUserInfoLabelsListener(this@StreamerProfileFragment))
            }.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows "turned on" only if notifications are allowed at the system level after the
        // favorite click.
        if (isNotificationsIconClicked){
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()){

                Snackbar.make(requireView(), sns.favorite.res.R.string.sns_favorite_notifications_turned_on, Snackbar.LENGTH_SHORT).show()
            }
        }

        // Cleared on every resume, so the message appears at most once per click.
        isNotificationsIconClicked = false

    }

    /**
     * NONE, ADMIN_KICK and ADMIN do nothing here. Listing them keeps the when exhaustive.
     */
    private fun onProfileActionViewClicked(type: ProfileActionButton.ButtonType) {
        when (type) {
            ProfileActionButton.ButtonType.BLOCK -> emit(viewModel.blockDurationMenuSubject)
            ProfileActionButton.ButtonType.KICK -> emit(viewModel.kickSubject)
            ProfileActionButton.ButtonType.REPORT -> emit(viewModel.reportSubject)
            ProfileActionButton.ButtonType.NONE,
            ProfileActionButton.ButtonType.ADMIN_KICK,
            ProfileActionButton.ButtonType.ADMIN -> {
            }
        }
    }

    private fun onReportBroadcaster(broadcaster: Boolean) {
        // The source and the broadcaster flag are reported to the parent as a fragment result.
        setFragmentResult(
            "com.meetme.intent.action.REPORT",
            bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE, "com.meetme.intent.extra.userBlockedResult" to broadcaster)
        )
    }

    private fun populateSingleFanSection(fan: SnsLeaderboardItem, layout: RelativeLayout, avatarView: ImageView,
                                         nameView: TextView, diamondsView: TextView) {
        // The first profile image's square version is used. singleFanImageOptions supplies a
        // default avatar when loading fails.
        Users.loadProfilePhoto(fan.user.profileImages.firstOrNull()?.square, imageLoader, avatarView, singleFanImageOptions)
        nameView.text = fan.user.fullName
        // Formatted with locale grouping, so a score of 12345 shows as "12,345" in a US locale.
        diamondsView.text = numberFormat!!.format(fan.score)
        layout.setOnClickListener { emit(viewModel.fanClickSubject, fan) }
    }

    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Fires only once a double tap has been ruled out. The broadcasting state goes with the
         * tap.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            viewModel.onPhotoSingleTapAndBroadcastingState.onNext(args.isBroadcasting)
            return true
        }
    }

    companion object
}
