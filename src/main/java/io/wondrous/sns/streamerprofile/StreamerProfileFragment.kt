/*
 * Shows one streamer's profile and turns the user's taps into view-model events. The profile
 * includes a photo pager with a counter, names, about-me text, stats, the top three fans, social
 * links, subscribe and upload buttons, a notification icon and an overflow menu. After injection
 * in onAttach, onViewCreated binds the views, installs click listeners that push into view-model
 * subjects, then registers LiveData observers that render state or open child dialogs. Dialog
 * answers come back through child fragment result listeners and are fed into subjects again.
 * Outcomes for the parent (close, load error, follow, block, report) leave as fragment results
 * carrying a source extra.
 */
package io.wondrous.sns.streamerprofile

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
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
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.OptionalBoolean
import com.meetme.util.android.Bundles
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.Views
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.emit
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.FollowSnackbar
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle
import io.wondrous.sns.androidx.viewpager2.recyclerView
import io.wondrous.sns.block.BlockDurationMenuFragment
import io.wondrous.sns.block.view.SnsBlockConfirm
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesHistoryArgs
import io.wondrous.sns.broadcast.diamond.milestone.history.DiamondMilestonesMarqueeFragment
import io.wondrous.sns.broadcast.formatter.LiveOnlineFormatter
import io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment
import io.wondrous.sns.data.model.ParseDelegateUserDetails
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsLeaderboardItem
import io.wondrous.sns.data.model.SnsLiveAdminConfigs
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsSettingsData
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.levels.info.StreamerLevelsInfoDialog
import io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoDialog
import io.wondrous.sns.levels.view.badge.profile.ViewerLevelBadgeView
import io.wondrous.sns.miniprofile.ProfileActionButton
import io.wondrous.sns.nav.findOrInitNavController
import io.wondrous.sns.photo.PhotoIdParams
import io.wondrous.sns.photo.PhotoPositionParams
import io.wondrous.sns.photo.SnsPhotoNavigator
import io.wondrous.sns.photo.SnsPhotoNavigatorExtension
import io.wondrous.sns.profile.ProfilePhotoTapDestinationHelper
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.socialmedia.SocialMediaProfileLayoutManager
import io.wondrous.sns.socialmedia.adapters.SocialMediaProfileAdapter
import io.wondrous.sns.streamerprofile.stats.StreamerProfileStatsView
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.orFalse
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import sns.core.R
import sns.live.subs.nav.SnsStreamerSubscriptionCancelNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionCancelNavigatorExtension
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension
import sns.live.subs.nav.SubscriptionParams
import sns.media.picker.MediaPickerUri
import sns.option.toOption
import sns.pager.indicator.PhotoPageChangeListener
import sns.plugins.requirePluginRegistry
import sns.recyclerview.PhotosAdapter
import sns.stories.ext.StoriesMarqueeExtension
import sns.vip.utils.SnsBadgeTierUtils

/**
 * Acts as the listener of the overflow ContextMenuBottomSheet, so the sheet shown under the
 * "streamerprofile-overflow" tag calls back into onPrepareBottomSheetContextMenu and
 * onBottomSheetContextMenuSelected.
 */
class StreamerProfileFragment : SnsMaterialFragment(), SnsInjectable<StreamerProfileFragment>, ContextMenuBottomSheet.Listener {

    /**
     * Used to block through the host app, falling back when it throws
     * UnsupportedOperationException, and to name the host app in the overflow menu.
     */
    @Inject
    lateinit var appSpecifics: SnsAppSpecifics

    @Inject
    lateinit var tracker: CompositeSnsTracker

    /**
     * Everything the fragment triggers goes into subjects on this view model, and everything it
     * renders comes back as the view model's LiveData.
     */
    @ViewModel
    @Inject
    internal lateinit var viewModel: StreamerProfileViewModel

    /**
     * Nullable; returned unchanged as snsTheme.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    @Inject
    lateinit var imageLoader: SnsImageLoader

    /**
     * Every flag that shapes this screen (own profile, broadcasting, report and block enabled,
     * ids, sources) is read from these injected arguments, not from the fragment's bundle.
     */
    @Inject
    lateinit var args: StreamerProfileArgs

    @Inject
    lateinit var features: SnsFeatures

    /**
     * Turns the most recent broadcast time from the userName data into the text shown in
     * aboutMeWasAgo.
     */
    internal val onlineFormatter = LiveOnlineFormatter

    /**
     * Set in onCreate for the default locale. populateSingleFanSection dereferences it with !!,
     * which holds because fans are observed only from onViewCreated onward.
     */
    private var numberFormat: NumberFormat? = null

    lateinit var streamerName: TextView
    lateinit var streamerUserName: TextView
    lateinit var topStreamerBadge: ImageView
    lateinit var topGifterBadge: ImageView
    /**
     * Assigned only when the LEVELS feature is active; on other paths it stays uninitialized, and
     * reading it would throw.
     */
    private lateinit var levelsBadge: ViewerLevelBadgeView
    private lateinit var photoCountDivider: TextView
    private lateinit var photoCounter: TextView
    private lateinit var photoCounterTotal: TextView
    private lateinit var aboutMeSummary: TextView
    private lateinit var aboutMeWasAgo: TextView
    private lateinit var aboutMeUsernameView: TextView
    private lateinit var aboutMeDescription: TextView

    /**
     * Top fan slots: gold, silver and bronze show the first, second and third entries of the
     * topFans list.
     */
    private lateinit var topFansRootLayout: View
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

    /**
     * Admin configs of the current user, null until their LiveData emits. The action button is set
     * up only once both this and userAdminConfigs are present, or on an admin config error.
     */
    private var currentUserAdminConfigs: SnsLiveAdminConfigs? = null

    /**
     * The viewed streamer's admin configs, null until their LiveData emits.
     */
    private var userAdminConfigs: SnsLiveAdminConfigs? = null
    /**
     * Mirrors the subscribed flag of the last Show state of the subscribe button.
     */
    private var isSubscribed: Boolean = false

    /**
     * The last push control value computed by isPushControlEnabled; null means unknown. It is
     * reset on every toggle icon emission and read by the update error observer to decide whether
     * to touch the icon.
     */
    private var remotePushControlEnabled: Boolean? = null

    private lateinit var loadingView: ProgressBar

    /** The host's subscription cancel screen, when a plugin provides one. */
    private val streamerCancelNavigator: SnsStreamerSubscriptionCancelNavigator? by lazy {
        // Resolved on first access, so the fragment must be attached by then. When several plugins
        // supply this extension only the first is used; with none it is null and unsubscribe
        // emissions are dropped.
        requireContext().requirePluginRegistry()
            .getExtensions(SnsStreamerSubscriptionCancelNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.navigator()
    }

    /** The host's photo viewer, when a plugin provides one. */
    private val photoNavigator: SnsPhotoNavigator? by lazy {
        // The same lookup for photos: the first extension wins. With none, openPhoto toggles the
        // name labels instead of opening a viewer.
        requireContext().requirePluginRegistry()
            .getExtensions(SnsPhotoNavigatorExtension.Descriptor)
            .firstOrNull()
            ?.navigator()
    }

    /**
     * Follow state taken from the first profile only. The overflow menu falls back to it, then to
     * false, when latestProfile is null.
     */
    private var isAlreadyFollowed: Boolean? = null

    private lateinit var socialMediaProfileAdapter: SocialMediaProfileAdapter
    private lateinit var socialMediaRecycleView: RecyclerView

    lateinit var actionButtonsContainerView: View

    /**
     * Updated from the view model. It stays false until that emits, which keeps the host app
     * profile menu item hidden.
     */
    private var isHostAppProfileEnabled: Boolean = false

    /** The profile last shown, which the overflow menu names. */
    private var latestProfile: StreamerProfile? = null

    /**
     * Rounded avatar options that show the default profile drawable when a fan's photo fails to
     * load.
     */
    private val singleFanImageOptions = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = sns.common.ui.R.drawable.sns_ic_default_profile_50
        }
    )

    /** Lifecycle owner that skips the fragment's started state: only a resumed fragment observes. */
    private val resumedLifecycleOwner: LifecycleOwner by lazy {
        // Wraps the fragment's own lifecycle. It is created on first use, which
        // observeNotifications triggers during onViewCreated.
        StreamerProfileLifecycleOwner(SkippableStartStateLifecycle(this, true))
    }

    var isReportButtonVisible: Boolean = false
    /**
     * Picks the fade direction in hideOrShowUserDataLabels: false fades the name labels out, true
     * fades them back in.
     */
    var userDataHidden = false
    /**
     * Set when the favourite button is tapped. The next onResume reads it to show a snackbar if
     * system notifications are on, then clears it.
     */
    private var isNotificationsIconClicked = false

    /**
     * Builds the streamer profile component from the fragment component and injects this fragment
     * into it.
     */
    override val injector = SnsInjector<StreamerProfileFragment> {
        snsFragmentComponent().streamerProfileComponent().inject(it)
    }

    override val snsTheme get() = injectedTheme

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so args, viewModel and the other injected fields
        // are set before onCreate and onViewCreated read them.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
        // Tells the notifications use case whether the profile was opened while watching the
        // broadcaster, before any observer is registered.
        viewModel.notificationsUseCase.isViewingStream.set(args.isViewingBroadcaster)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_fragment_streamer_profile, container, false)
    }

    /**
     * Binds every view first, then wires listeners, then registers observers; the observers and
     * listeners use the bound views, so the lookups must come first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileStatsView = view.findViewById(R.id.sns_streamer_profile_stats)
        loadingView = view.findViewById(R.id.sns_streamer_profile_loading)
        photoCountDivider = view.findViewById(R.id.sns_streamer_profile_photo_count_divider)
        photoCounter = view.findViewById(R.id.sns_streamer_profile_photo_counter)
        photoCounterTotal = view.findViewById(R.id.sns_streamer_profile_photo_total)
        photoViewPager = view.findViewById<ViewPager2>(R.id.sns_streamer_photo_view_pager).also {
            // Disables overscroll and nested scrolling on the pager's inner RecyclerView, so a
            // swipe on the photos only pages.
            it.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            it.recyclerView.isNestedScrollingEnabled = false
            // TapGestureListener overrides only onSingleTapConfirmed, so drags are not consumed
            // and paging keeps working.
            it.recyclerView.setOnTouchListener(StreamerProfileFragmentLambda15(GestureDetector(requireContext(), TapGestureListener())))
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

        // The adapter is set before the page callback is registered; the callback gets the pager
        // and adapter so it can keep photoCounter in step with the current page.
        photosAdapter = PhotosAdapter(imageLoader)
        photoViewPager.adapter = photosAdapter
        photoViewPager.registerOnPageChangeCallback(PhotoPageChangeListener(photoViewPager, photosAdapter, photoCounter))

        // The overflow sheet is dismissed before the close result is sent, so it is not left open
        // over a closing profile.
        closeArrowIcon.setOnClickListener {
            dismissContextMenu()
            setFragmentResult(
                "com.meetme.intent.action.ACTION_CLOSE",
                bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE)
            )
        }
        // Marks the tap so the next onResume can confirm notifications, then emits the source from
        // followSource. The follow itself happens when the view model's follow LiveData reaches
        // onToggleFollow.
        favoriteButton.setOnClickListener {
            isNotificationsIconClicked = true
            viewModel.onFollowSubject.onNext(followSource())
        }
        // Hidden on the user's own profile.
        menuOverflowOtherView.isVisible = !args.isOwnProfile
        menuOverflowOtherView.setOnClickListener {
            // Built from the mini profile menu, whose extra items onPrepareBottomSheetContextMenu
            // hides. The tag is the one dismissContextMenu looks up.
            ContextMenuBottomSheet().apply {
                arguments = ContextMenuBottomSheet.Builder(R.menu.sns_mini_profile).args
            }.show(childFragmentManager, "streamerprofile-overflow")
        }
        // The standalone report icon takes the same path as a REPORT action button.
        reportBtn.setOnClickListener { onProfileActionViewClicked(ProfileActionButton.ButtonType.REPORT) }

        profileActionBtn.listener = object : ProfileActionButton.OnProfileActionButtonClick {
            override fun onClick(type: ProfileActionButton.ButtonType) {
                onProfileActionViewClicked(type)
            }
        }

        // Emits into seeAllFansSubject; the seeAllFans observer then opens the viewers list.
        view.findViewById<TextView>(R.id.sns_streamer_profile_top_fans_see_all).setOnClickListener {
            viewModel.seeAllFansSubject.emit()
        }

        // && binds tighter than ||, so this is (own || (!report && !block)) && backVisible.
        closeArrowIcon.isVisible = (args.isOwnProfile || !args.isReportEnabled && !args.isBlockEnabled)
                && args.isBackBtnVisible

        // Tracked only on a fresh creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) {
            val params = bundleOf(
                "Source" to args.streamerProfileSource,
                "Opening User" to if (args.isOwnProfile) "Self" else "Other"
            )
            tracker.track(TrackingEvent.OPENED_STREAMER_PROFILE, params)
        }

        // A tapped social link goes to the view model together with the broadcasting flag.
        // openSocialMedia runs later, when the openSocialMedia LiveData emits.
        socialMediaProfileAdapter = SocialMediaProfileAdapter(imageLoader) { info ->
            viewModel.socialMediaSelectedSubject.onNext(SelectedSocialMedia(info, args.isBroadcasting))
        }
        socialMediaRecycleView.layoutManager = SocialMediaProfileLayoutManager(requireContext())
        socialMediaRecycleView.adapter = socialMediaProfileAdapter

        // Each observe helper attaches its observers to the view lifecycle, except the toggle icon
        // data, which uses resumedLifecycleOwner. listenForResults registers the child dialog
        // result listeners.
        observeProfile()
        observeLevels(view)
        observeAdminConfigs()
        observeActions()
        observeNotifications()
        observeSubscriptions(view)
        observeMediaUpload(view)
        listenForResults()

        LiveDataUtils.observe(viewModel.showStoriesMarquee, viewLifecycleOwner) { enabled ->
            if (enabled) {
                // "me" addresses the signed-in user; any other profile uses an id built from the
                // network id and social network.
                val userId = if (args.isOwnProfile) "me" else UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)
                val extension = requireContext().requirePluginRegistry()
                    .getExtensions(StoriesMarqueeExtension.Descriptor)
                    .firstOrNull()
                // The marquee is added only when a plugin provides it and the slot is empty. A
                // repeated true, or a child fragment restored after recreation, therefore does not
                // add a second copy.
                if (extension != null && childFragmentManager.findFragmentById(R.id.sns_streamer_profile_stories_section) == null) {
                    Fragments.commit(
                        childFragmentManager.beginTransaction()
                            .replace(R.id.sns_streamer_profile_stories_section, extension.createFragment(userId))
                    )
                }
            } else {
                // On false, the fragment in the slot, if any, is removed.
                Fragments.remove(childFragmentManager, childFragmentManager.findFragmentById(R.id.sns_streamer_profile_stories_section))
            }
        }

        val sectionResId = R.id.sns_streamer_profile_milestones_section
        // Added only into an empty slot, because after recreation the child fragment manager
        // restores the existing one.
        if (childFragmentManager.findFragmentById(sectionResId) == null) {
            val milestonesFragment: Fragment = DiamondMilestonesMarqueeFragment()
            milestonesFragment.arguments =
                DiamondMilestonesHistoryArgs(UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork)).toParcelableDataArgs()
            Fragments.commit(childFragmentManager.beginTransaction().add(sectionResId, milestonesFragment))
        }
    }

    private fun observeProfile() {
        // Every profile emission re-renders the badges, name, photos, about section and favourite
        // button, then hides the loading spinner.
        LiveDataUtils.observe(viewModel.streamerProfileWithGenderConfig, viewLifecycleOwner) { (profile, renderConfig) ->
            latestProfile = profile
            // Only the first profile emission records the initial follow state.
            if (isAlreadyFollowed == null) {
                isAlreadyFollowed = profile.isFollowing()
            }
            // A top streamer gets only that badge, and a top gifter only the tiered gifter badge.
            // Both badges are hidden only when the profile is neither.
            if (profile.isTopStreamer) {
                topStreamerBadge.visibility = View.VISIBLE
            } else if (profile.isTopGifter) {
                topGifterBadge.visibility = View.VISIBLE
                topGifterBadge.setImageResource(SnsBadgeTierUtils.getTopGifterBadgeIcon(profile.badgeTier))
            } else {
                topStreamerBadge.visibility = View.GONE
                topGifterBadge.visibility = View.GONE
            }
            streamerName.text = profile.fullName
            // Name visibility comes from args alone, not from the profile.
            streamerName.visibility = if (args.isNameVisible) View.VISIBLE else View.GONE

            val profileImages = profile.profileImages
            var currentItem = photoViewPager.currentItem
            // Example with looping placeholders and three photos: on position 0, currentItem
            // becomes 1 and the counter reads 1 of 3. A stale position 4, which is above 3, also
            // resets to 1, while position 3 stays. Without placeholders, position 0 keeps the
            // pager at 0, but the counter still shows 1.
            if (profileImages.isNotEmpty()) {
                Views.setVisibility(View.VISIBLE, photoCountDivider, photoCounter, photoCounterTotal)
                photosAdapter.submitList(profileImages)
                // Position 0 is a looping placeholder, so start on the first real photo
                if (photosAdapter.hasFakeItems && (currentItem == 0 || currentItem > profileImages.size)) {
                    currentItem = 1
                }
                photoCounter.text = (if (currentItem < 1) 1 else currentItem).toString()
                photoCounterTotal.text = profileImages.size.toString()
                photoViewPager.setCurrentItem(currentItem, false)
            } else {
                Views.setVisibility(View.GONE, photoCountDivider, photoCounter, photoCounterTotal)
                // With no photos the counter views are hidden, but their text is still set.
                photoCounter.text = currentItem.toString()
                photoCounterTotal.text = profileImages.size.toString()
            }

            // Which of age, gender and location appear comes from the render config that arrives
            // paired with the profile.
            aboutMeSummary.text = Users.formatAgeGenderLocation(
                requireContext(),
                profile,
                renderConfig.showGender,
                renderConfig.showLocation,
                renderConfig.showAge,
                renderConfig.hideIfNotEnoughData
            )
            val about = profile.about
            if (!about.isNullOrEmpty()) {
                aboutMeDescription.text = about
            } else {
                // An empty or null about text shows a placeholder naming the first name, in the
                // empty-description color.
                aboutMeDescription.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.sns_streamer_profile_about_me_empty_description_text)
                )
                aboutMeDescription.text = getString(R.string.sns_streamer_profile_no_description, Profiles.formatFirstName(profile.firstName))
            }

            // Shown only on another user's profile that is not yet followed.
            favoriteButton.isVisible = !profile.isFollowing() && !args.isOwnProfile

            val socialMedia = profile.socialMedia
            // A null social media list hides the link row; a non-null list replaces the adapter's
            // items.
            if (socialMedia != null) {
                socialMediaProfileAdapter.setItems(socialMedia)
            } else {
                socialMediaRecycleView.visibility = View.GONE
            }
            // The spinner is hidden only once a profile has been rendered.
            loadingView.visibility = View.GONE
        }

        LiveDataUtils.observe(viewModel.streamerProfileError, viewLifecycleOwner) {
            // The overflow menu is dismissed first, as on close.
            dismissContextMenu()
            // The parent listens for this key; the source extra tells it that the streamer profile
            // failed to load.
            setFragmentResult(
                "com.meetme.intent.action.ACTION_LOADING_ERROR",
                bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE)
            )
        }

        // The data has three optional parts: display name, username and most recent broadcast.
        // Each name part is formatted only when present.
        LiveDataUtils.observe(viewModel.userName, viewLifecycleOwner) { (optionalDisplayName, optionalUserName, mostRecentBroadcast) ->
            val displayName = optionalDisplayName.orNull()?.format(requireContext())
            val displayUserName = optionalUserName.orNull()?.format(requireContext())
            val wasAgo = onlineFormatter.format(requireContext(), mostRecentBroadcast.orNull())
            // With display names allowed, a display name goes in the header, and the about section
            // shows the username, or the was-ago text when there is none. Without a display name,
            // the header shows the username, hidden when empty, and the about section shows the
            // was-ago text.
            if (args.isDisplayNameVisible) {
                if (displayName != null) {
                    streamerUserName.visibility = View.VISIBLE
                    streamerUserName.text = displayName
                    if (displayUserName != null) {
                        aboutMeUsernameView.visibility = View.VISIBLE
                        aboutMeUsernameView.text = displayUserName
                        aboutMeWasAgo.visibility = View.GONE
                    } else {
                        aboutMeUsernameView.visibility = View.GONE
                        setTextOrHideIfEmpty(aboutMeWasAgo, wasAgo)
                    }
                } else {
                    aboutMeUsernameView.visibility = View.GONE
                    setTextOrHideIfEmpty(streamerUserName, displayUserName)
                    setTextOrHideIfEmpty(aboutMeWasAgo, wasAgo)
                }
            } else {
                streamerUserName.visibility = View.GONE
                aboutMeUsernameView.visibility = View.GONE
                // With display names off, both name views are hidden; only another user's profile
                // shows the was-ago text.
                if (args.isOwnProfile) {
                    aboutMeWasAgo.visibility = View.GONE
                } else {
                    setTextOrHideIfEmpty(aboutMeWasAgo, wasAgo)
                }
            }
        }

        LiveDataUtils.observe(viewModel.battleWins, viewLifecycleOwner) {
            profileStatsView.setWinsCount(it)
        }
        // Followers are set whenever counts exist, lifetime diamonds only when gifts are enabled.
        // Null counts leave the stats view unchanged.
        LiveDataUtils.observe(viewModel.streamerProfileStats, viewLifecycleOwner) { stats ->
            stats.counts?.let { counts ->
                profileStatsView.setFollowersCount(counts.totalFollowers)
                if (stats.isGiftsEnabled) {
                    profileStatsView.setDiamondsCount(counts.lifeTimeDiamonds)
                }
            }
        }
        LiveDataUtils.observe(viewModel.isHostAppProfileEnabled, viewLifecycleOwner) {
            isHostAppProfileEnabled = it
        }

        // Needs the section enabled and at least three fans; fewer hides the whole section, and
        // entries past the third are not shown.
        LiveDataUtils.observe(viewModel.topFans, viewLifecycleOwner) { (enabled, topFans) ->
            if (enabled && topFans != null && topFans.size >= 3) {
                topFansRootLayout.visibility = View.VISIBLE
                populateSingleFanSection(topFans[0], goldLayout, goldAvatar, goldName, goldDiamonds)
                populateSingleFanSection(topFans[1], silverLayout, silverAvatar, silverNameView, silverDiamondsView)
                populateSingleFanSection(topFans[2], bronzeLayout, bronzeAvatarView, bronzeNameView, bronzeDiamondsView)
            } else {
                topFansRootLayout.visibility = View.GONE
            }
        }
        // When counts are missing, 0 is passed for both diamond totals.
        LiveDataUtils.observe(viewModel.seeAllFans, viewLifecycleOwner) { profile ->
            BroadcastViewersFragment.newInstance(
                profile.tmgUserId,
                "miniprofile_via_streamer_profile_top_fans",
                2,
                profile.counts?.lifeTimeDiamonds ?: 0L,
                profile.counts?.weekDiamonds ?: 0L,
                args.broadcastId,
                args.isBroadcasting,
                false,
                args.isBouncer
            ).show(childFragmentManager, "FansTabFragment")
        }
        // A tap on a top fan's row emits into fanClickSubject and, through this observer, opens
        // that fan's mini profile over this fragment.
        LiveDataUtils.observe(viewModel.fanClickSubject, viewLifecycleOwner) { fan ->
            miniProfileManager.create(
                fan.user.userId, "streamer_profile_top_fans", args.broadcastId, args.isBroadcasting, args.isBouncer,
                true, true, false, args.broadcastSource
            ).show(this)
        }

        LiveDataUtils.observe(viewModel.openSocialMedia, viewLifecycleOwner) { info -> openSocialMedia(info) }
        // The answer arrives under "key_request_end_stream_dialog" in listenForResults, where only
        // the positive button emits into showSocialMediaSubject.
        LiveDataUtils.observe(viewModel.showEndStreamDialog, viewLifecycleOwner) {
            val builder = ModalBuilder(requireContext())
            builder.title = getString(R.string.sns_report_message)
            builder.message = getString(R.string.sns_broadcast_end_msg)
            builder.positiveBtn = getString(R.string.sns_end_broadcast)
            builder.negativeBtn = getString(sns.common.ui.R.string.sns_not_now)
            builder.requestKey = "key_request_end_stream_dialog"
            builder.build().show(childFragmentManager, null)
        }

        // Only the GALLERY destination tries to open the photo; any other destination fades the
        // name labels.
        LiveDataUtils.observe(viewModel.photoTapDestination, viewLifecycleOwner) { destination ->
            if (destination == ProfilePhotoTapDestinationHelper.PhotoTapDestination.GALLERY) {
                viewModel.attemptToViewPhotoSubject.emit()
            } else {
                hideOrShowUserDataLabels()
            }
        }
        // The option may be empty, in which case openPhoto toggles the labels instead.
        LiveDataUtils.observe(viewModel.attemptToViewPhoto, viewLifecycleOwner) { option ->
            openPhoto(option.orNull())
        }
    }

    private fun observeLevels(view: View) {
        // Without the LEVELS feature the badge stays unbound and no level observers are
        // registered.
        if (!features.isActive(SnsFeature.LEVELS)) {
            return
        }
        levelsBadge = view.findViewById(R.id.sns_mini_profile_viewer_level_badge)
        levelsBadge.setOnClickListener {
            LevelsViewerLevelUpInfoDialog().show(childFragmentManager, "ViewerLevelsInfoDialog")
        }
        // The badge stays hidden until the first level arrives.
        LiveDataUtils.observe(viewModel.userViewerLevel, viewLifecycleOwner) { level ->
            levelsBadge.applyLevel(level)
            levelsBadge.isVisible = true
        }
        // Each badge emission installs a new stats click listener, replacing the previous one.
        LiveDataUtils.observe(viewModel.levelBadge, viewLifecycleOwner) { badgeItem ->
            profileStatsView.setOnClickListener {
                // The dialog is shown only if none is already attached, so repeated taps do not
                // stack copies.
                if (FragmentUtils.getFragmentsOfClass(childFragmentManager, StreamerLevelsInfoDialog::class.java).isEmpty()) {
                    StreamerLevelsInfoDialog().show(childFragmentManager, "StreamerLevelsInfoDialog")
                }
            }
            profileStatsView.setLevelName(badgeItem.levelName)
            profileStatsView.showBadge(badgeItem.source)
        }
    }

    private fun observeAdminConfigs() {
        // Whichever config arrives stores itself and updates the report icon. It sets up the
        // action button only if the other config is already cached. Both observers pass hasError
        // false.
        LiveDataUtils.observe(viewModel.userAdminConfigs, viewLifecycleOwner) { (adminConfigs, isBlocked) ->
            userAdminConfigs = adminConfigs
            updateReportButton(adminConfigs)
            // The button needs both the streamer's and the current user's admin configs; whichever
            // arrives second configures it.
            currentUserAdminConfigs?.let { setupActionButton(isBlocked, adminConfigs, it, false) }
        }
        LiveDataUtils.observe(viewModel.currentUserAdminConfigs, viewLifecycleOwner) { (adminConfigs, isBlocked) ->
            currentUserAdminConfigs = adminConfigs
            updateReportButton(adminConfigs)
            userAdminConfigs?.let { setupActionButton(isBlocked, it, adminConfigs, false) }
        }
        // Shows the error dialog, then sets up the action button with hasError true and whatever
        // configs are cached, null included.
        LiveDataUtils.observe(viewModel.adminConfigError, viewLifecycleOwner) { (_, isBlocked) ->
            SimpleDialogFragment.Builder().apply {
                setTitle(R.string.sns_broadcast_mini_profile_error_dialog_title)
                setMessage(sns.common.ui.R.string.sns_try_again)
                mConfig.positiveStringId = sns.common.ui.R.string.sns_btn_ok
            }.show(childFragmentManager, "streamerprofile-adminError")
            // This runs even if one or both admin configs were never loaded.
            setupActionButton(isBlocked, userAdminConfigs, currentUserAdminConfigs, true)
        }
    }

    /**
     * Called with either user's configs, so the icon follows whichever config arrived last.
     * Example: the streamer's configs allow block and report, but the current user's arrive later
     * without it, so the icon ends up hidden.
     */
    private fun updateReportButton(adminConfigs: SnsLiveAdminConfigs) {
        isReportButtonVisible = adminConfigs.showBlockAndReport && args.isReportEnabled && !args.isOwnProfile
        reportBtn.visibility = if (isReportButtonVisible) View.VISIBLE else View.GONE
    }

    private fun setupActionButton(
        isBlocked: Boolean,
        targetAdminConfigs: SnsLiveAdminConfigs?,
        currentAdminConfigs: SnsLiveAdminConfigs?,
        hasError: Boolean
    ) {
        // The own-profile flag, block state, args flags and both configs decide the button type.
        // onProfileActionViewClicked and the overflow menu both read that type.
        profileActionBtn.setupButton(
            args.isOwnProfile,
            isBlocked,
            args.isBlockEnabled,
            args.isReportEnabled,
            args.isBroadcasting,
            args.isBouncer,
            targetAdminConfigs,
            currentAdminConfigs,
            args.participantId,
            hasError,
            args.isViewingBroadcaster
        )
    }

    private fun observeActions() {
        // While broadcasting, the streamer first picks a duration, and the picked date returns
        // through "key_request_block_duration_dialog". Otherwise an empty option is sent straight
        // away.
        LiveDataUtils.observe(viewModel.showBlockDurationMenu, viewLifecycleOwner) {
            if (args.isBroadcasting) {
                BlockDurationMenuFragment.showSingle(
                    BlockDurationMenuFragment.Args(BlockDurationMenuFragment.UserRole.STREAMER, "key_request_block_duration_dialog"),
                    childFragmentManager,
                    "streamerprofile-blockDuration"
                )
            } else {
                viewModel.blockActionSubject.onNext(null.toOption())
            }
        }
        // The confirmation answer returns under "action_block_request_key" and goes into
        // confirmBlockSubject. confirmBlock then arrives here paired with the profile, for
        // onBlockConfirmed.
        LiveDataUtils.observe(viewModel.blockAction, viewLifecycleOwner) { details ->
            SnsBlockConfirm.withBuilder(
                requireContext(),
                Profiles.formatFirstName(details.firstName),
                details.isSubscriber,
                details.blockUntilDate,
                "action_block_request_key"
            ).build().show(childFragmentManager, "streamerprofile-block")
        }
        LiveDataUtils.observe(viewModel.confirmBlock, viewLifecycleOwner) { (result, profile) ->
            onBlockConfirmed(result, profile)
        }
        // The follow LiveData pairs the emitted source with the profile; onToggleFollow then flips
        // the state and reports it.
        LiveDataUtils.observe(viewModel.follow, viewLifecycleOwner) { (followSource, profile) ->
            onToggleFollow(followSource, profile)
        }
        LiveDataUtils.observe(viewModel.openHostAppProfile, viewLifecycleOwner) { profile ->
            SnsAppSpecifics.openProfile(requireContext(), ParseDelegateUserDetails(profile, args.parseUserId))
        }
        // Only shows the confirmation, using the confirm-kick request id; the answer is not
        // handled in this fragment.
        LiveDataUtils.observe(viewModel.kick, viewLifecycleOwner) { firstName ->
            SimpleDialogFragment.Builder().apply {
                setTitle(R.string.sns_broadcast_kick_confirmation_title)
                setMessage(getString(R.string.sns_broadcast_kick_confirmation_message, Profiles.formatFirstName(firstName.orNull())))
                mConfig.negativeStringId = sns.common.ui.R.string.sns_cancel
                mConfig.positiveStringId = R.string.sns_broadcast_kick_confirmation_kick_out
            }.show(childFragmentManager, "streamerprofile-kick", R.id.sns_request_confirm_kick)
        }
        LiveDataUtils.observe(viewModel.report, viewLifecycleOwner) { profile -> onReport(profile) }
        // Both this LiveData and the report dialog's success result end in the same REPORT
        // fragment result.
        LiveDataUtils.observe(viewModel.reportBroadcaster, viewLifecycleOwner) { onReportBroadcaster(it) }
        LiveDataUtils.observe(viewModel.showReportReasons, viewLifecycleOwner) { data ->
            ReportStreamReasonsFragment.showDialog(childFragmentManager, data.broadcastId, data.userParseId, data.broadcastSource)
        }
    }

    private fun observeNotifications() {
        // Delivered only while the fragment is resumed, and delivered again on each return to it,
        // so the system setting is rechecked each time.
        LiveDataUtils.observe(viewModel.notificationsToggleIconData, resumedLifecycleOwner) { data ->
            // Cleared here so a failed update leaves the icon alone until a new value is stored.
            remotePushControlEnabled = null
            // The app-level system notification switch, read each time a value is delivered.
            val areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            // On the user's own profile the icon is left untouched.
            if (!args.isOwnProfile) {
                notificationsIcon.visibility =
                    if (data.toggleIconEnabled && !areNotificationsEnabled) View.VISIBLE else View.GONE
                // With system notifications off, a tap opens the system settings; with them on,
                // the user's push settings are requested instead.
                if (!areNotificationsEnabled) {
                    notificationsIcon.setOnClickListener { openNotificationSettings() }
                    if (data.toggleIconDisabledStateTooltipEnabled && data.toggleIconEnabled) {
                        notificationsIcon.viewTreeObserver.addOnGlobalLayoutListener(StreamerProfileTooltipLayoutListener(this))
                    }
                } else {
                    viewModel.pushSettingsUseCase.fetchPushNotificationsUserSettingsSubject.onNext(Unit)
                }
            }
        }
        // The icon is visible only for a followed streamer whose push control is off. The tooltip
        // listener is added only when the tooltip is enabled and the icon is shown.
        LiveDataUtils.observe(viewModel.notificationsControlData, viewLifecycleOwner) { data ->
            val pushControlEnabled = isPushControlEnabled(data.settings, data.profile)
            val iconVisible = !pushControlEnabled && data.profile.isFollowing()
            notificationsIcon.visibility = if (iconVisible) View.VISIBLE else View.GONE
            if (data.iconData.toggleIconTooltipEnabled && iconVisible) {
                notificationsIcon.viewTreeObserver.addOnGlobalLayoutListener(StreamerProfileTooltipLayoutListener(this))
            }
            // Each emission installs a new click listener carrying the current push control state.
            notificationsIcon.setOnClickListener(StreamerProfileClickListener.Streamer(this, pushControlEnabled))
        }
        // Confirms with a snackbar only when the new settings leave push control on for a followed
        // streamer.
        LiveDataUtils.observe(viewModel.notificationsControlUpdateSuccess, viewLifecycleOwner) { (settings, profile) ->
            if (isPushControlEnabled(settings, profile) && profile.isFollowing()) {
                Snackbar.make(
                    requireView(),
                    getString(sns.favorite.res.R.string.sns_favorite_notifications_profile_snackbar_turned_on, profile.firstName),
                    Snackbar.LENGTH_LONG
                ).show()
            }
        }
        LiveDataUtils.observe(viewModel.notificationsControlUpdateError, viewLifecycleOwner) { enabled ->
            // The error toast always shows; visibility changes only when a remote value is known.
            longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
            // Example: a remote value of false with enabled true shows the icon; any other pair
            // hides it. With no remote value known, only the toast appears.
            remotePushControlEnabled?.let { remoteEnabled ->
                notificationsIcon.visibility = if (!remoteEnabled && enabled) View.VISIBLE else View.GONE
            }
        }
        // The value is ignored; observing only keeps the LiveData active for the view's lifetime.
        LiveDataUtils.observe(viewModel.updatePushNotificationSettings, viewLifecycleOwner) { }
    }

    private fun observeSubscriptions(view: View) {
        // Looked up here rather than held in a field, since only these listeners and observers use
        // it.
        val subscribeButton = view.findViewById<View>(R.id.sns_streamer_profile_subscribe)
        subscribeButton.setOnClickListener { viewModel.subscribeSelected.emit() }

        val purchaseNavigator: SnsStreamerSubscriptionPurchaseNavigator? =
            SnsStreamerSubscriptionPurchaseNavigatorExtension.from(requireContext())
        // Subscribe is offered only on another user's profile, while not broadcasting, and when a
        // purchase navigator plugin exists. Otherwise the button stays hidden and neither LiveData
        // is observed.
        if (!args.isOwnProfile && !args.isBroadcasting && purchaseNavigator != null) {
            LiveDataUtils.observe(viewModel.navigateToSubscribePurchase, viewLifecycleOwner) { profile ->
                purchaseNavigator.navigateToStreamerSubscriptionPurchase(
                    requireContext(),
                    childFragmentManager,
                    SubscriptionParams(profile.tmgUserId, "streamer_profile")
                )
            }
            LiveDataUtils.observe(viewModel.subscribeButtonState, viewLifecycleOwner) { state ->
                when (state) {
                    is StreamerProfileViewModel.StreamerButtonState.Show -> {
                        // The button is visible only for a subscribable streamer the user is not
                        // yet subscribed to.
                        subscribeButton.isVisible = state.subscribable && !state.subscribed
                        isSubscribed = state.subscribed
                    }
                    StreamerProfileViewModel.StreamerButtonState.Hide -> subscribeButton.isVisible = false
                }
            }
        } else {
            subscribeButton.isVisible = false
        }
        // Without a cancel navigator, the emission is dropped.
        LiveDataUtils.observe(viewModel.unsubscribe, viewLifecycleOwner) { params ->
            streamerCancelNavigator?.navigateToStreamerSubscriptionCancel(requireContext(), childFragmentManager, params)
        }
    }

    private fun observeMediaUpload(view: View) {
        val uploadProgress = view.findViewById<ProgressBar>(R.id.sns_streamer_profile_image_upload_progress)
        val uploadButton = view.findViewById<ImageView>(R.id.sns_streamer_profile_image_upload)
        uploadButton.setOnClickListener { viewModel.onUploadImagesSubject.emit() }

        // Inside this lambda, args is the picker's argument and shadows the fragment's args.
        LiveDataUtils.observe(viewModel.showMediaPicker, viewLifecycleOwner) { args ->
            MediaPickerBottomSheetDialogFragment.showIfMissing(childFragmentManager, args)
        }
        LiveDataUtils.observe(viewModel.showImagesUploadProgress, viewLifecycleOwner) { uploadProgress.isVisible = it }
        LiveDataUtils.observe(viewModel.showImagesUpload, viewLifecycleOwner) { uploadButton.isVisible = it }
        LiveDataUtils.observe(viewModel.imagesUploadError, viewLifecycleOwner) {
            toast(R.string.sns_streamer_profile_unable_to_upload_photo, Toast.LENGTH_SHORT)
        }
        // The maximum file size is inserted into the message.
        LiveDataUtils.observe(viewModel.imagesUploadSizeExceededError, viewLifecycleOwner) { maxFileSize ->
            toast(getString(R.string.sns_streamer_profile_unable_to_upload_photo_filse_size_exceeded, maxFileSize))
        }
        LiveDataUtils.observe(viewModel.imagesUploadSuccess, viewLifecycleOwner) {
            toast(R.string.sns_streamer_profile_photo_uploaded, Toast.LENGTH_SHORT)
        }
    }

    private fun listenForResults() {
        // Each listener is bound to the view lifecycle and matches a request key given to a child
        // dialog in the observers above.
        childFragmentManager.setFragmentResultListener("key_request_end_stream_dialog", viewLifecycleOwner) { _, bundle ->
            if (bundle.getInt("key_modal_dialog_button") == DialogInterface.BUTTON_POSITIVE) {
                viewModel.showSocialMediaSubject.onNext(Unit)
            }
        }
        // A missing date becomes an empty option, the same value sent when not broadcasting.
        childFragmentManager.setFragmentResultListener("key_request_block_duration_dialog", viewLifecycleOwner) { _, bundle ->
            viewModel.blockActionSubject.onNext((bundle.getSerializable("result_key_date") as Date?).toOption())
        }
        childFragmentManager.setFragmentResultListener("action_block_request_key", viewLifecycleOwner) { _, bundle ->
            viewModel.confirmBlockSubject.onNext(bundle)
        }
        // The report dialog signals success under this key; its blocked flag is passed to the
        // parent.
        childFragmentManager.setFragmentResultListener("ReportStreamContract:resultKeyReportSuccess", viewLifecycleOwner) { _, bundle ->
            onReportBroadcaster(bundle.getBoolean("ReportStreamContract:userBlocked"))
        }
        childFragmentManager.setFragmentResultListener("MEDIA_PICKER_ADAPTER", viewLifecycleOwner) { _, bundle ->
            val uris = BundleCompat.getParcelableArrayList(bundle, "MEDIA_PICKER_RESULT_URIS", MediaPickerUri::class.java)
            // A null or empty selection is ignored.
            if (!uris.isNullOrEmpty()) {
                val list = uris.map { it.uri }
                // Only the first availability value counts. True starts the upload of every picked
                // URI; false completes without uploading. Emitted values are discarded.
                viewModel.isMediaUploadAvailable
                    .take(1)
                    .switchIfTrueOrEmpty { viewModel.uploadImages(list) }
                    .ignoreElements()
                    .subscribe(CompletableSubscriber())
            }
        }
    }

    /**
     * Runs each time the sheet prepares its menu. Titles use the first name from latestProfile,
     * which may still be null.
     */
    override fun onPrepareBottomSheetContextMenu(bottomSheet: ContextMenuBottomSheet, menu: Menu) {
        val profile = latestProfile
        val firstName = Profiles.formatFirstName(profile?.firstName)
        // Prefers the current flag of the latest profile, then the first recorded state, then
        // false.
        val isFollowing = profile?.isFollowing() ?: isAlreadyFollowed.orFalse()
        // Every item is checked on each prepare; the mini profile's other items are hidden here.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            when (item.itemId) {
                R.id.menu_block -> {
                    // Block and report are hidden when the profile action button already offers
                    // them.
                    item.isVisible = args.isBlockEnabled && profileActionBtn.buttonType != ProfileActionButton.ButtonType.BLOCK
                    item.title = getString(R.string.sns_broadcast_block_user, firstName)
                }
                R.id.menu_report -> {
                    item.isVisible = args.isReportEnabled && profileActionBtn.buttonType != ProfileActionButton.ButtonType.REPORT
                    item.title = getString(R.string.sns_broadcast_report_user, firstName)
                }
                // Follow or unfollow wording is chosen from isFollowing; hidden on the user's own
                // profile.
                R.id.menu_follow_unfollow -> {
                    item.isVisible = !args.isOwnProfile
                    val format = if (isFollowing) R.string.sns_broadcast_unfollow_name else R.string.sns_broadcast_follow_name
                    item.title = getString(format, firstName)
                }
                // The title names the host app from appSpecifics.
                R.id.sns_menu_host_app_profile -> {
                    item.title = getString(R.string.sns_view_host_app_profile, appSpecifics.appDefinition.appName)
                    item.isVisible = isHostAppProfileEnabled
                }
                else -> item.isVisible = false
            }
        }
    }

    /**
     * Block, report and follow return true as handled. Any other id, including host app profile
     * after it emits, reaches return false.
     */
    override fun onBottomSheetContextMenuSelected(bottomSheet: ContextMenuBottomSheet, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.menu_block -> {
                viewModel.blockDurationMenuSubject.emit()
                return true
            }
            R.id.menu_report -> {
                viewModel.reportSubject.emit()
                return true
            }
            R.id.menu_follow_unfollow -> {
                // Uses a fixed source, unlike the favourite button, which uses followSource.
                viewModel.onFollowSubject.onNext("streamer_miniprofile_overflow")
                return true
            }
            R.id.sns_menu_host_app_profile -> {
                viewModel.openHostAppProfileSubject.emit()
            }
        }
        return false
    }

    /**
     * Nothing to clean up on dismiss.
     */
    override fun onBottomSheetDismissed(bottomSheet: ContextMenuBottomSheet) {}

    /**
     * A setting for this sender wins over the global one. With neither present, the result is
     * false. The result is also cached in remotePushControlEnabled, which the toggle reads.
     */
    internal fun isPushControlEnabled(data: PushNotificationsSettingsData, profile: StreamerProfile): Boolean {
        // Example: an item for this sender with enabled false and a global value of true gives
        // false. No matching item and no global setting gives false. No item and a global value of
        // true gives true.
        val userSetting = data.items.find { it.senderId == profile.tmgUserId }
        val value = userSetting?.enabled ?: data.globalSetting?.enabled.orFalse()
        remotePushControlEnabled = value
        return value
    }

    /** The follow source of a follow from the favourite button, by where the profile was opened. */
    private fun followSource(): String = when {
        // An active battle id wins over every source; an empty one counts as no battle.
        !args.battleId.isNullOrEmpty() -> "streamer_profile_via_active_battle"
        "Streamer Search" == args.streamerProfileSource -> "searchresults_streamerprofile"
        "Inactive Stream" == args.streamerProfileSource -> "streamer_profile_via_inactive_stream"
        "In App Notifications" == args.streamerProfileSource -> "in_app_notifications"
        "event_ribbon" == args.streamerProfileSource -> "event_ribbon"
        // Reached only when there is no battle and none of the named sources matched. Example:
        // battleId "" with source "Streamer Search" gives "searchresults_streamerprofile".
        args.isFromNotification -> "streamer_profile_via_shared_link"
        else -> "streamer_profile_via_active_stream"
    }

    /**
     * Packs the profile, the ids from args, an optional follow source and whether the broadcaster
     * is being viewed, for the TOGGLE_FOLLOW and BLOCK results.
     */
    private fun profileResult(profile: StreamerProfile, followSource: String?) = UserProfileResult(
        profile,
        args.userId,
        args.userNetworkId,
        args.parseUserId,
        args.socialNetwork,
        followSource,
        OptionalBoolean.from(args.isViewingBroadcaster)
    )

    private fun onToggleFollow(followSource: String, profile: StreamerProfile) {
        // The result is built before the flip, so it carries the state before the toggle, as
        // every TOGGLE_FOLLOW listener expects.
        val result = profileResult(profile, followSource)
        // The follow flag is flipped locally before emitting, so the button and snackbar reflect
        // the new state straight away.
        profile.relations.following = !profile.relations.following
        // The view model receives the profile already flipped.
        viewModel.toggleFollowingSubject.onNext(profile)
        favoriteButton.isVisible = !profile.isFollowing()
        // The snackbar's action emits the same source again. That runs this method once more and
        // flips the state back.
        FollowSnackbar.show(requireView(), profile.isFollowing(), profile.firstName) {
            viewModel.onFollowSubject.onNext(followSource)
        }
        // The source here is MINI_PROFILE, while this fragment's other results use
        // STREAMER_PROFILE.
        setFragmentResult(
            "com.meetme.intent.action.TOGGLE_FOLLOW",
            bundleOf(
                "com.meetme.intent.extra.source" to UserProfileActionSource.MINI_PROFILE,
                "com.meetme.intent.extra.profileIntentResult" to result
            )
        )
    }

    /**
     * When the host app handles the block, no BLOCK result is sent from here; only the fallback
     * path sends one.
     */
    private fun onBlockConfirmed(result: Bundle, profile: StreamerProfile) {
        // Only the positive button blocks.
        if (result.getInt("key_modal_dialog_button") != DialogInterface.BUTTON_POSITIVE) {
            return
        }
        // The optional end date comes from the dialog's extras; when absent, a null time is passed
        // to the repository.
        val date = result.getBundle("key_modal_dialog_extras")?.getSerializable("key:blockUntilDate") as Date?
        try {
            appSpecifics.blockUser(requireActivity(), profile)
        } catch (e: UnsupportedOperationException) {
            // Host app does not handle blocking, block through the relations repository
            viewModel.relationsRepository.blockUsers(listOf(profile.tmgUserId), date?.time)
                .subscribeOn(Schedulers.io())
                .subscribe(CompletableSubscriber())
            toast(getString(sns.common.ui.R.string.sns_block_dialog_message, Profiles.formatFirstName(profile.firstName)))
            // Tells the parent about the block with a result built without a follow source.
            setFragmentResult(
                "com.meetme.intent.action.BLOCK",
                bundleOf(
                    "com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE,
                    "com.meetme.intent.extra.profileIntentResult" to profileResult(profile, null)
                )
            )
        }
    }

    /**
     * A battle report goes out at once; a viewed broadcaster goes through the broadcaster report;
     * a chat participant is reported to the broadcast. Anything else is not reportable here.
     */
    private fun onReport(profile: StreamerProfile) {
        // The details pair the profile with the parse user id and are used by both broadcast
        // paths.
        val details = ParseDelegateUserDetails(profile, args.parseUserId)
        val broadcastId = args.broadcastId
        val battleId = args.battleId
        val participantId = args.participantId
        // An empty battle id counts as none, as in followSource.
        if (!battleId.isNullOrEmpty()) {
            viewModel.battlesRepository.reportBattleStreamer(battleId, UserIds.getTmgUserId(args.userNetworkId, args.socialNetwork))
                .compose(viewModel.transformer.completableSchedulers())
                .subscribe(CompletableSubscriber())
            reportedAndClose()
        } else if (broadcastId != null && args.isViewingBroadcaster) {
            // This path neither thanks nor closes; it only emits into reportBroadcasterSubject.
            viewModel.reportBroadcasterSubject.onNext(ReportBroadcastData(broadcastId, details, args.broadcastSource))
        } else if (broadcastId != null && participantId != null) {
            // The outcome goes to a stub subscriber, and the thanks toast does not wait for it.
            viewModel.videoRepository.reportLiveBroadcastChatParticipant(broadcastId, participantId, details)
                .compose(viewModel.transformer.composeSingleSchedulers())
                .subscribe(SingleSubscriber.stub())
            reportedAndClose()
        }
    }

    /** Thanks the user for a report sent without waiting for it, and closes the profile. */
    private fun reportedAndClose() {
        toast(sns.common.ui.R.string.sns_report_thanks, Toast.LENGTH_SHORT)
        dismissContextMenu()
        setFragmentResult(
            "com.meetme.intent.action.ACTION_CLOSE",
            bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE)
        )
    }

    /**
     * Finds the overflow sheet by the tag used when showing it; does nothing when it is not shown.
     */
    private fun dismissContextMenu() {
        (childFragmentManager.findFragmentByTag("streamerprofile-overflow") as? ContextMenuBottomSheet)?.dismiss()
    }

    private fun openSocialMedia(info: SocialMediaInfo) {
        // The tap is tracked with the platform name before anything opens.
        tracker.track(TrackingEvent.SOCIAL_MEDIA_CLICKS, Bundles.singleton("platform", info.platform))
        try {
            // Any exception from starting the deep link, not only a missing handler, triggers the
            // web fallback. A failure in the fallback is not caught.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.deepLinkUrl)))
        } catch (e: Exception) {
            // No app handles the deep link, fall back to the web page
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.httpLinkUrl)))
        }
    }

    /** The system's notification settings for this app, where notifications can be turned on. */
    private fun openNotificationSettings() {
        startActivity(
            Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        )
    }

    /**
     * Opens the photo on the pager in the host's photo viewer; with no photos, no user id or no
     * viewer, a tap toggles the user data labels instead.
     */
    private fun openPhoto(tmgUserId: io.wondrous.sns.data.model.TmgUserId?) {
        val navigator = photoNavigator
        // Checked before the adapter is read, so getItem never runs on an empty list.
        if (photosAdapter.itemCount == 0 || tmgUserId == null || navigator == null) {
            hideOrShowUserDataLabels()
            return
        }
        var currentItem = photoViewPager.currentItem
        val imageId = photosAdapter.getItem(currentItem).id
        // Unlike onReport, a non-null but empty battle id still picks the battles source here.
        val source = if (args.battleId != null) "battles_streamer_profile" else "streamer_profile"
        // A photo with an id is addressed by that id; otherwise it is addressed by its position.
        val params = if (imageId != null) {
            PhotoIdParams(tmgUserId, imageId, source)
        } else {
            // Map the pager position to the real photo index when looping placeholders exist
            if (photosAdapter.hasFakeItems) {
                // Example: three photos with placeholders give itemCount 5. Position 0 maps to 2
                // (the last photo), position 4 maps to 0, and position 2 maps to 1.
                val itemCount = photosAdapter.itemCount
                currentItem = when (currentItem) {
                    0 -> itemCount - 3
                    itemCount - 1 -> 0
                    else -> currentItem - 1
                }
            }
            PhotoPositionParams(tmgUserId, currentItem, source)
        }
        navigator.navigateToPhoto(requireContext(), findOrInitNavController(), params)
    }

    /**
     * Null and empty text both hide the view.
     */
    private fun setTextOrHideIfEmpty(view: TextView, text: String?) {
        view.text = text
        view.isVisible = !text.isNullOrEmpty()
    }

    /**
     * Fades name and username over 200 ms, out when shown and in when hidden.
     */
    internal fun hideOrShowUserDataLabels() {
        // Both directions feed each animated value to the same alpha listener and differ only in
        // the end listener they attach.
        if (!userDataHidden) {
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200
                addUpdateListener(StreamerProfileAlphaAnimatorListener(this@StreamerProfileFragment))
                addListener(StreamerProfileHideUserInfoAnimatorListener(this@StreamerProfileFragment))
            }.start()
        } else {
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                addUpdateListener(StreamerProfileAlphaAnimatorListener(this@StreamerProfileFragment))
                addListener(UserInfoLabelsAnimatorListener(this@StreamerProfileFragment))
            }.start()
        }
    }

    override fun onResume() {
        super.onResume()
        // Shows the snackbar only when a favourite tap is followed by notifications being on at
        // this resume. The flag is cleared on every resume either way.
        if (isNotificationsIconClicked) {
            if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                Snackbar.make(requireView(), sns.favorite.res.R.string.sns_favorite_notifications_turned_on, Snackbar.LENGTH_SHORT).show()
            }
        }
        isNotificationsIconClicked = false
    }

    /**
     * NONE and ADMIN do nothing here. Listing them keeps the when exhaustive.
     */
    internal fun onProfileActionViewClicked(type: ProfileActionButton.ButtonType) {
        // KICK and ADMIN_KICK both lead to the same kick confirmation.
        when (type) {
            ProfileActionButton.ButtonType.BLOCK -> viewModel.blockDurationMenuSubject.emit()
            ProfileActionButton.ButtonType.KICK,
            ProfileActionButton.ButtonType.ADMIN_KICK -> viewModel.kickSubject.emit()
            ProfileActionButton.ButtonType.REPORT -> viewModel.reportSubject.emit()
            ProfileActionButton.ButtonType.NONE,
            ProfileActionButton.ButtonType.ADMIN -> {
            }
        }
    }

    /**
     * Called both from the view model's reportBroadcaster LiveData and from the report reasons
     * dialog's success result.
     */
    internal fun onReportBroadcaster(broadcasterBlocked: Boolean) {
        // The source and the blocked flag are reported to the parent as a fragment result.
        setFragmentResult(
            "com.meetme.intent.action.REPORT",
            bundleOf(
                "com.meetme.intent.extra.source" to UserProfileActionSource.STREAMER_PROFILE,
                "com.meetme.intent.extra.userBlockedResult" to broadcasterBlocked
            )
        )
    }

    /**
     * Fills one top-fan slot: the avatar from the first square image, the full name, the score
     * formatted for the default locale, and a tap that emits the fan.
     */
    private fun populateSingleFanSection(
        fan: SnsLeaderboardItem, layout: RelativeLayout, avatarView: ImageView,
        nameView: TextView, diamondsView: TextView
    ) {
        // singleFanImageOptions supplies a default avatar when loading fails.
        Users.loadProfilePhoto(fan.user.profileImages.firstOrNull()?.square, imageLoader, avatarView, singleFanImageOptions)
        nameView.text = fan.user.fullName
        // numberFormat is set in onCreate, before any fan can be shown.
        diamondsView.text = numberFormat!!.format(fan.score)
        layout.setOnClickListener { viewModel.fanClickSubject.onNext(fan) }
    }

    /**
     * Only confirmed single taps count, so a double tap or a drag does not trigger a photo action.
     */
    private inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Emits the broadcasting flag to the view model; returning true marks the tap as
            // consumed.
            viewModel.onPhotoSingleTapAndBroadcastingState.onNext(args.isBroadcasting)
            return true
        }
    }

    companion object
}
