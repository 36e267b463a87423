/*
 * Hosts one member profile page, either inside a profile pager or on the home screen. onCreate
 * copies the fragment arguments into ProfileViewModel and routes its view data to bind and its
 * navigation events to the router. onViewCreated binds the search result at once, asks for the
 * full member, and sets up the compose views. bind turns either member object into
 * ProfileComposableData and configures the photo pager. The full-member load is held back until
 * this page is selected unless grid preloading is on, and the shared pageSelected and
 * positionInPager values also decide when screenshot prevention applies. The remaining methods
 * handle user actions such as sting, chat, note, block, report and follow feedback.
 */
package com.rensavik.android.features.profile.v8.hub

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.ads.interstitial.GuyProfileInterstitialAdController
import com.rensavik.android.ads.interstitial.InterstitialAdController
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.BadgeId
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.chat.ChatHubActivity
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.isTablet
import com.rensavik.android.databinding.NewGuyProfileFragmentBinding
import com.rensavik.android.dialogs.ReportDialogView
import com.rensavik.android.discover.guys.profile.GuyProfileContract
import com.rensavik.android.discover.guys.profile.GuyProfilePagingActivity
import com.rensavik.android.discover.guys.profile.GuyProfilePagingContract
import com.rensavik.android.discover.guys.profile.MemberNoteDialog
import com.rensavik.android.discover.guys.profile.ProfilePicturePagerListener
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.features.home.HomeContracts
import com.rensavik.android.features.home.profile.MyProfileHubFragment
import com.rensavik.android.features.home.providers.GuyProfileContainerProvider
import com.rensavik.android.features.private_photo_request_paywall.PrivatePhotoRequestController
import com.rensavik.android.features.profile.MyProfileAwardsViewController
import com.rensavik.android.features.profile.boost.ProfileBoostViewModel
import com.rensavik.android.features.profile.v8.GuyProfileContainer
import com.rensavik.android.features.profile.v8.IGuyProfileFragment
import com.rensavik.android.features.profile.v8.INewGuyProfileListener
import com.rensavik.android.features.profile.v8.composables.ProfileAvatarData
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.features.v8.utils.getPrivatePhotoCount
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.lookup.ReportLookup
import com.rensavik.android.models.net.request.ReportRequest
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.reactivex.completeInBackground
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.FragmentBooleanArgDelegate
import com.rensavik.android.utils.helpers.FragmentLongArgDelegate
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.openWebUrl
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.widget.ContentLoadingProgressView
import com.rensavik.commons.extensions.configureScreenshot
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.extensions.setOnClick
import com.rensavik.commons.extensions.toastShort
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListId
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlinx.coroutines.launch
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment(), IGuyProfileFragment, GuyProfileContract.GuyProfileView, ProfilePicturePagerListener, RouterProvider {
    /**
     * Taken from the arguments, with an empty search result as default; when its id is null,
     * onViewCreated shows the premium screen instead of a profile.
     */
    override val memberSearchResult by fragmentParcelableArg<MemberList.MemberSearchResult>(MemberList.MemberSearchResult())
    /**
     * A Single list bypasses the page-selection check in getFullMember.
     */
    private val memberListId by fragmentParcelableArg<MemberListId>(MemberListId.Nearby)
    override val isOwnProfile by FragmentBooleanArgDelegate(false)
    val profileViewModel: ProfileViewModel by viewModels()
    private val boosViewModel by viewModels<ProfileBoostViewModel>()
    /**
     * 0 when absent; onChatClicked compares it with the viewed member to decide whether to go back
     * to the existing chat.
     */
    private val openedFromChatWithMemberId by FragmentLongArgDelegate(0L)
    /**
     * Created on first use with the attached activity; the NONE mode assumes main-thread access.
     */
    override val router: Router by lazy(LazyThreadSafetyMode.NONE) { BaseRouter(requireActivity()) }

    /**
     * Set in onCreateView; most members go through ?. and do nothing while it is null.
     */
    var binding: NewGuyProfileFragmentBinding? = null

    var adController: GuyProfileInterstitialAdController? = null

    /**
     * Whether the app bar is fully collapsed; written by appBarOffsetListener under
     * isImageCollapsedLock and passed to the container in setUserVisibleHint.
     */
    var isImageCollapsed = false

    /**
     * Index of the pager page currently shown, seeded from the grid selection and updated by
     * onPageSelected.
     */
    @JvmField
    var pageSelected: Int = 0

    /**
     * Set on the first sting tap; getCanStingMembers returns its negation, so one sting per
     * fragment instance.
     */
    var isMemberStung = false

    /**
     * Reads binding!!, so it must not be touched before onCreateView. It always returns the
     * indicator of the current view.
     */
    val progressView: ContentLoadingProgressView
        get() = binding!!.contentLoadingProgressIndicatorView

    // Deferred until this page gets selected in the pager
    private var onPageSelected: (() -> Unit)? = { getFullMember() }

    val isImageCollapsedLock = Any()

    /**
     * Collapsed once the absolute offset reaches the total scroll range: with a range of 600, an
     * offset of -600 gives true and -599 gives false.
     */
    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            synchronized(isImageCollapsedLock) {
                isImageCollapsed = abs(verticalOffset) >= appBarLayout.totalScrollRange
            }
        }

    val privatePhotoRequestController =
        PrivatePhotoRequestController().apply {
            paywall = "profile_private_photo_access_request"
        }

    /**
     * The same lambda instance is added in onCreate and removed in onDestroy, so removal matches
     * it; actions other than hiding the action buttons are ignored.
     */
    private val commBusObserver: (String) -> Unit = { action ->
        when (action) {
            HomeActivity.ACTION_HIDE_FABS -> hideFabs()
        }
    }

    /**
     * The arguments are copied into the view model before the observers start, so the first bind
     * already sees member, position and list id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSelected = (activity as? GuyProfilePagingActivity)?.selectedIndexFromGrid ?: 0
        // -1 only when the fragment has no arguments at all; a bundle without the key yields 0.
        profileViewModel.positionInPager = arguments?.getInt("positionInPager") ?: -1
        profileViewModel.memberSearchResult = memberSearchResult
        profileViewModel.positionInPager = profileViewModel.positionInPager
        profileViewModel.memberListId = memberListId
        // Both view models are registered as lifecycle observers of this fragment.
        lifecycle.addObserver(profileViewModel)
        lifecycle.addObserver(boosViewModel)
        adController = GuyProfileInterstitialAdController(activity as? GuyProfilePagingActivity)
        (activity as? HomeActivity)?.addComObserver(commBusObserver)
        // Each non-null view emission rebinds the whole profile; nulls are ignored.
        profileViewModel.viewLiveData.observe(this) { it?.let(::bind) }
        // Events are dropped once the fragment is detached; every handled event hides the progress
        // indicator first, through progressView, which needs the binding.
        profileViewModel.navigationEvents.observe(this) { event ->
            if (activity == null) {
                return@observe
            }
            when (event) {
                is ProfileNavigationEvent.VideoCallFailed -> {
                    progressView.hide()
                    activity?.toastShort(event.error)
                }
                is ProfileNavigationEvent.GoToAddPhotos -> {
                    progressView.hide()
                    router.openMyEditProfile()
                }
                is ProfileNavigationEvent.GoToBoostConfiguration -> {
                    progressView.hide()
                    router.openBoostConfiguration()
                }
                else -> {}
            }
        }
    }

    /**
     * Inflates the binding and stores it so the other lifecycle methods can reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewGuyProfileFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1698 ->
                if (resultCode == Activity.RESULT_OK) {
                    if (data?.getBooleanExtra("refresh", false) == true) {
                        profileViewModel.getFullMember(true)
                    }
                }

            else -> {}
        }
    }

    /**
     * On another member's profile in a pager holding at most one profile, the profile_close ad
     * trigger is decreased; the home comm-bus observer is then removed.
     */
    override fun onDestroy() {
        adController?.takeUnless { isOwnProfile }?.let {
            val pagerSize = it.activity?.adapter?.pagerBackingData?.size ?: 0
            if (pagerSize <= 1) {
                it.interstitialAdController?.decrease(InterstitialAdController.Trigger.profile_close)
            }
        }
        (activity as? HomeActivity)?.removeComObserver(commBusObserver)

        super.onDestroy()
    }

    /**
     * Registers this fragment in the pager under its position each time it starts.
     */
    override fun onStart() {
        super.onStart()
        (activity as? GuyProfilePagingContract.GuyProfilePager)?.put(profileViewModel.positionInPager, this)
    }

    /**
     * Configures the photo pager and, when the member has an id, binds the search result straight
     * away, so the header shows before the full member arrives, then requests the full member. The
     * remaining compose views are set up for both own and other profiles.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.profilePicturePager?.run {
            setViewModel(profileViewModel)
            setPrivatePhotosButtonsVisibilityListener { fullMember ->
                photoStateChanged(fullMember.privatePhotosAccess)
            }
        }

        memberSearchResult.id?.let {
            profileViewModel.view = this
            profileViewModel.profileAvatarDataState.value = ProfileAvatarData(
                memberSearchResult.thumbnailLarge,
                memberSearchResult.hasVideoFeedEntry(),
                memberSearchResult.isLive(),
                memberSearchResult.vlsId,
            ).apply {
                userVideoFeedEntry = memberSearchResult.userVideoFeedEntry
            }

            // One-shot layout listener: it stays registered while isValid() is false, removes
            // itself on the first valid layout, and only inside HomeActivity adds 56dp of bottom
            // padding, for example 112 px at density 2.
            binding?.contentScrollView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (!isValid()) {
                        return
                    }
                    if (binding?.contentScrollView == null) {
                        return
                    } else {
                        binding?.contentScrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                        if (activity !is HomeActivity) {
                            return
                        }

                        val scrollView = binding?.contentScrollView ?: return
                        val context = scrollView.context
                        scrollView.setPadding(
                            0,
                            0,
                            0,
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.resources.displayMetrics).toInt(),
                        )
                    }
                }
            })
            (binding?.toolbar?.layoutParams as? CollapsingToolbarLayout.LayoutParams)?.let {
                // Pushes the toolbar down by the status bar height.
                it.topMargin = getStatusBarHeightPixelSize(resources)
            }
            bind(memberSearchResult)
            getFullMember()
        } ?: run { binding?.premiumScreen?.isVisible = true }

        // The own profile gets the awards entry and a refreshed count whenever the hub presenter
        // updates; other profiles hide the awards, honey and boost views.
        if (isOwnProfile) {
            context?.let { context ->
                val awardsViewController = MyProfileAwardsViewController(context, this)
                awardsViewController.view?.let { awardsView ->
                    if (awardsView.isOwnProfile) {
                        awardsView.getAwardsContainer()?.isVisible = true
                        awardsView.getAwardsContainer()?.setOnClick {
                            awardsView.router.openMyAwards()
                        }
                    } else {
                        awardsView.getAwardsContainer()?.isVisible = false
                    }
                }
                awardsViewController.setAwardsCount()
                awardsViewController.hubPresenter.updateCount = {
                    awardsViewController.setAwardsCount()
                }
            }
        } else {
            hideFabs()
        }

        binding?.getVerifiedComposeView?.apply {
            if (isOwnProfile) {
                compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
                    GetVerifiedBanner()
                }
            } else {
                this.isVisible = false
            }
        }

        // The avatar preview is shown on tablets or when hosted by HomeActivity.
        binding?.composeView?.apply {
            val isTablet = context?.isTablet() ?: false
            val isFullyConfiguredHB = activity is HomeActivity
            compose(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed) {
                GuyProfileMainScreenComposable(
                    viewModel = profileViewModel,
                    showAvatarPreview = isTablet || isFullyConfiguredHB,
                )
            }
        }

        // Add-photo prompts exist both beside and inside the pager; bind decides which one is
        // visible.
        binding?.addProfilePhotoComposeView?.apply {
            compose(this@ProfileFragment) {
                AddProfilePhoto()
            }
        }
        binding?.profilePicturePager?.binding?.addProfilePhotoView?.apply {
            compose(this@ProfileFragment) {
                AddProfilePhoto()
            }
        }

        binding?.avatarComposeView?.apply {
            compose {
                ProfileHeaderAvatar()
            }
        }

        // The boost view is visible only on the own profile while the boost controller is showing.
        binding?.boostComposeView?.run {
            if (profileViewModel.profileBoostController.isBoosShowing) {
                isVisible = isOwnProfile
                if (isOwnProfile) {
                    compose {
                        BoostComposable()
                    }
                }
            } else {
                isVisible = false
            }
        }
    }

    /**
     * On another member's profile in a single-profile pager, decrease(profile_open) runs before
     * open(profile_open). The username and privacy settings are then refreshed on each resume.
     */
    override fun onResume() {
        super.onResume()
        adController?.takeUnless { isOwnProfile }?.let {
            it.interstitialAdController?.apply {
                val pagerSize = it.activity?.adapter?.pagerBackingData?.size ?: 0
                if (pagerSize <= 1) {
                    decrease(InterstitialAdController.Trigger.profile_open)
                    open(InterstitialAdController.Trigger.profile_open)
                }
            }
        }

        (parentFragment as? MyProfileHubFragment)?.setMemberUsername(memberSearchResult.username)
        setUsernameInToolbar(memberSearchResult.username)
        profileViewModel.updatePrivacySettings()
    }

    /**
     * When the page becomes visible while resumed, the container learns whether this page's image
     * is collapsed.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isResumed) {
            (activity as? GuyProfileContainerProvider)?.guyProfileContainer?.imageCollapsed(
                isImageCollapsed,
            )
        }
    }

    fun photoStateChanged(access: FullMemberWrapper.PhotosAccess) {
        binding?.profilePicturePager?.configurePhotoAccess(access)
    }

    /**
     * Skips the load for a non-Single list on someone else's profile when this page is not the
     * selected one (or the activity is not a pager) and grid preloading is off. For example,
     * position 3 with selected page 2 returns here, and onPageSelected calls it again later.
     */
    fun getFullMember() {
        val activity = activity as? GuyProfilePagingActivity
        val selectedPage = activity?.selectedPage
        if (memberListId !is MemberListId.Single && !isOwnProfile) {
            val positionInPager = profileViewModel.positionInPager
            if (selectedPage == null || selectedPage != positionInPager) {
                if (!profileViewModel.isGridProfilePreloadingEnabled) {
                    return
                }
            }
        }
        profileViewModel.getFullMember(false)
    }

    /**
     * Runs first with the search result from onViewCreated, then with each view emission. The
     * status, online state and travel flag always come from the search result or the full member
     * held by the view model, whatever memberData is.
     */
    fun bind(memberData: Any) {
        val productInteractor = profileViewModel.productInteractor
        // Only the click handler depends on this check; the honey layout's visibility is not
        // changed here.
        val isVisible = profileViewModel.isOwnProfile &&
            (productInteractor?.let { ProductInteractor.isHoneyEnabled(it.context) } ?: false)
        if (isVisible) {
            binding?.honeyLayout?.setOnClickListener {
                router.openHoneyJar()
            }
        }

        val lastOnline = memberSearchResult.lastOnline
        val statusIcon = memberSearchResult.statusIcon

        val vlsStartedAt = (profileViewModel.fullMember)?.vlsStartedAt

        // Live-stream age buckets: under 60 s in seconds, under 60 min in minutes, under 24 h in
        // hours, under 7 days in days, otherwise plain "live". E.g. 90 s gives 1 minute, and 3700
        // s gives 1 hour.
        val vlsLastSeenText = if (vlsStartedAt != null) {
            val zone = ZoneOffset.UTC
            val nowInSeconds = ZonedDateTime.now(zone).toEpochSecond()
            val startedAtSeconds = vlsStartedAt.withZoneSameInstant(zone).toEpochSecond()
            val secondsDiff = nowInSeconds - startedAtSeconds
            var prettyTime = if (secondsDiff < TimeUnit.SECONDS.toSeconds(60)) {
                val seconds = TimeUnit.SECONDS.toSeconds(secondsDiff).toInt()
                resources.getQuantityString(
                    R.plurals.vls_live_seconds_ago,
                    seconds,
                    seconds,
                )
            } else if (secondsDiff < TimeUnit.MINUTES.toSeconds(60)) {
                val seconds = TimeUnit.SECONDS.toMinutes(secondsDiff).toInt()
                resources.getQuantityString(
                    R.plurals.vls_live_minutes_ago,
                    seconds,
                    seconds,
                )
            } else if (secondsDiff < TimeUnit.HOURS.toSeconds(24)) {
                val seconds = TimeUnit.SECONDS.toHours(secondsDiff).toInt()
                resources.getQuantityString(
                    R.plurals.vls_live_hours_ago,
                    seconds,
                    seconds,
                )
            } else if (secondsDiff < TimeUnit.DAYS.toSeconds(7)) {
                val seconds = TimeUnit.SECONDS.toDays(secondsDiff).toInt()
                resources.getQuantityString(
                    R.plurals.vls_live_days_ago,
                    seconds,
                    seconds,
                )
            } else {
                resources.getString(R.string.vls_live)
            }

            if (prettyTime == null) {
                prettyTime = resources.getString(R.string.vls_live)
            }
            prettyTime
        } else {
            IGuyProfileFragment.assembleLastOnlineTextAndStatus(resources, lastOnline, statusIcon)
        }

        // Online when the full member is live, otherwise when the search result's status icon is
        // ONLINE.
        val profileStatusIcon = (if (profileViewModel.fullMember?.isLive == true) StatusIcon.ONLINE else memberSearchResult.statusIcon)
            .let { it === StatusIcon.ONLINE }

        // Falls back to metric units when there is no client.
        val usesMetricUnits = SimpleDi.client()?.let { it.sessionKernel.usesMetricUnitsOfMeasure() } ?: true

        // Arguments are positional and must follow the ProfileComposableData field order: member,
        // metric, own, online, status text, travelling, when, linked profile, listener.
        profileViewModel.profileComposableData.value = ProfileComposableData(
            memberData,
            usesMetricUnits,
            isOwnProfile,
            profileStatusIcon,
            vlsLastSeenText,
            memberSearchResult.isTravelling,
            profileViewModel.travellingWhenLookup?.title,
            with(profileViewModel) {
                // The own profile shows the link only when the client flag is on; other profiles
                // use the full member's link, which is null until the full member loads.
                takeIf {
                    !isOwnProfile || SimpleDi.client()?.showHornetXLink == true
                }
                    ?.fullMember?.hornetXProfile
            },
            profileListener,
        )

        (memberData as? FullMemberWrapper.FullMember)?.let {
            binding?.profilePicturePager?.run {
                val pagerBinding = this.binding
                setProfilePicturePagerListener(this@ProfileFragment)
                bindPhotos(it, isOwnProfile)
                if (isOwnProfile) {
                    // The own profile without photos keeps the pager's space with INVISIBLE and
                    // shows the clickable compose add-photo prompt; with photos, only-private
                    // photos switch the pager into its add-profile-photo mode.
                    visibility = if (profileViewModel.hasPhotos) View.VISIBLE else View.INVISIBLE
                    if (profileViewModel.hasPhotos) {
                        val hasPublicPhoto = profileViewModel.publicPhotosCount > 0
                        val hasPrivatePhoto = (profileViewModel.fullMember?.getPrivatePhotoCount(profileViewModel.isOwnProfile) ?: 0) > 0
                        this.configureAddProfileWhenOnlyPrivatePhotos(
                            !hasPublicPhoto && hasPrivatePhoto,
                        )
                        this@ProfileFragment.binding?.addProfilePhotoComposeView?.isGone = true
                    } else {
                        pagerBinding?.addProfilePhotoView?.isGone = true
                        this@ProfileFragment.binding?.addProfilePhotoComposeView?.apply {
                            isVisible = true
                            setOnClick {
                                profileViewModel.onAddProfilePhotoClicked()
                                router.openMyEditProfile()
                            }
                        }
                    }
                } else {
                    // Another member's pager is always visible, with both add-photo prompts hidden
                    // and their click cleared. Private photos without granted access also hide the
                    // progress view, show sting and chat, and apply the access state.
                    visibility = View.VISIBLE
                    pagerBinding?.addProfilePhotoView?.isGone = true
                    this@ProfileFragment.binding?.addProfilePhotoComposeView?.isGone = true
                    this@ProfileFragment.binding?.addProfilePhotoComposeView?.setOnClickListener { }
                    when {
                        it.hasPublicPhotos() -> {
                            configurePagingIndicator()
                        }

                        it.hasPrivatePhotos() -> {
                            if (it.privatePhotosAccess === FullMemberWrapper.PhotosAccess.GRANTED) {
                                configurePagingIndicator()
                            } else {
                                pagerBinding?.progressIndicatorView?.isGone = true

                                configurePagingIndicator()
                                bindSting()
                                bindChat()

                                configurePhotoAccess(it.privatePhotosAccess)
                            }
                        }

                        else -> {
                            configurePagingIndicator()
                        }
                    }
                }
            }
        }

        // The same listener is registered at most once on the current app bar.
        binding?.appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        binding?.appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        // Runs after every bind because the full member may have just arrived.
        configureScreenshotPrevention()
    }

    /**
     * Given to the composables through ProfileComposableData; every tap from the profile body
     * lands here.
     */
    private val profileListener =
        object : INewGuyProfileListener {
            override fun onEditClicked() {
                Analytics.log(EventIn.MyProfile.TapOnEdit())
                router.openMyEditProfile()
            }

            // Inside HomeActivity the hashtag search opens directly; elsewhere HomeActivity starts
            // as a new, cleared task carrying the search criteria.
            override fun onHashtagClicked(hashtag: String) {
                when (activity) {
                    is HomeActivity -> {
                        SimpleDi.router?.openDiscoverGuys(GuysMemberList.HashtagSearch(hashtag))
                    }

                    else -> {
                        val context = activity
                        val intent = Intent(context, HomeActivity::class.java).apply {
                            action = "com.rensavik.android.intent.action.DISCOVER_GUYS"
                            putExtra("com.rensavik.android.intent.result.extra.SEARCH_CRITERIA", MemberListId.SearchHashtagsQuery(hashtag))
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        context?.startActivity(intent)
                    }
                }
            }

            override fun onFollowingClicked() {
                // Mirrors the followingEnabled check of the composable, so the tap is ignored on
                // other profiles unless the remote flag is on.
                if (!isOwnProfile && FirebaseRemoteConfigHelper.generalConfig?.showGuyFollowing != true) {
                    return
                }
                if (profileViewModel.isOwnProfile) {
                    Analytics.log(EventIn.MyProfile.TapOnFollowing())
                } else {
                    Analytics.log(EventIn.Guy.TapOnFollowing(ProfileId being profileViewModel.memberId))
                }
                SimpleDi.router?.openMemberFavourites(profileViewModel.memberId)
            }

            override fun onFollowersClicked() {
                if (profileViewModel.isOwnProfile) {
                    Analytics.log(EventIn.MyProfile.TapOnFollowers())
                }
                SimpleDi.router?.openMemberFollowers(profileViewModel.memberId)
            }

            // handled stays false when there is no session, current activity or router, or when
            // the URI service declines the link; the URL then opens in the browser.
            override fun onCommunityBadgeClicked(badge: Badge) {
                if (profileViewModel.isOwnProfile) {
                    Analytics.log(EventIn.MyProfile.TapOnBadge(BadgeId being badge.name.lowercase(Locale.ROOT)))
                }
                val communityUrl = badge.communityUrl
                // Try to route the badge link inside the app before falling back to the browser
                val handled = SimpleDi.client()?.session?.let { session ->
                    HornetApplication.currentActivityReference?.get()?.let { currentActivity ->
                        SimpleDi.router?.let { diRouter ->
                            UriRouterService(diRouter, currentActivity, session).handleUri(null, communityUrl, false)
                        }
                    }
                } ?: false
                if (!handled) {
                    openWebUrl(Uri.parse(badge.communityUrl))
                }
            }
        }

    /**
     * With grid preloading the load has already run, so only the page index and screenshot setting
     * change. Otherwise the first selection of this fragment's own position runs the deferred load
     * once, then clears it.
     */
    override fun onPageSelected(position: Int) {
        pageSelected = position
        configureScreenshotPrevention()

        if (profileViewModel.isGridProfilePreloadingEnabled) {
            return
        }

        if (profileViewModel.positionInPager == position) {
            onPageSelected?.invoke()
            onPageSelected = null
        }
    }

    /**
     * The member is marked stung before sending, and a heart goes from the own id to the full
     * member only when both the full member and a session exist. Errors go to handleErrorSting,
     * and the subscription is kept in the view model's disposable.
     */
    override fun onStingClicked() {
        isMemberStung = true
        with(profileViewModel) {
            if (!isOwnProfile) {
                Analytics.log(EventIn.Guy.TapOnHeart(ProfileId being fullMember?.id))
            }
        }
        SimpleDi.client()?.let {
            val session = it.session
            if (profileViewModel.fullMember != null && session != null) {
                val message = HeartMessage(profileViewModel.fullMember?.id ?: 0L, ProfileViewModel.getOwnId())
                profileViewModel.disposable += it.chatsInteractor.sendMessage(message, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        { error -> profileViewModel.handleErrorSting(error) },
                        { },
                    )
            }
        }
    }

    /**
     * When the profile was opened from a chat with this same member, the activity finishes to
     * return to that chat; otherwise a new chat screen starts.
     */
    override fun onChatClicked() {
        adController?.apply {
            interstitialAdController?.decrease(InterstitialAdController.Trigger.guy_tap_on_chat)
        }

        if (!isOwnProfile) {
            if (openedFromChatWithMemberId == profileViewModel.memberId) {
                requireActivity().supportFinishAfterTransition()
            } else {
                startActivity(ChatHubActivity.buildIntent(profileViewModel.memberId, requireContext()))
            }
            if (!profileViewModel.isOwnProfile) {
                Analytics.log(EventIn.Guy.TapOnChat(ProfileId being profileViewModel.fullMember?.id))
            }
        }
    }

    /**
     * Needs profileViewModel.view, which onViewCreated sets only for members with an id; OK saves
     * the edited note.
     */
    override fun onAddNoteClicked() {
        profileViewModel.view?.let { view ->
            val note = profileViewModel.fullMember?.note
            val dialog = MemberNoteDialog(note, view.requireContext())
            getAlertDialogBuilder(view.requireContext())
                .setView(dialog)
                .setTitle(R.string.profile_overflow_note)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    view.profileViewModel.updateNote(dialog.note)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * Asks for confirmation with a red-tinted icon before blocking.
     */
    override fun blockUser() {
        if (isValid()) {
            context?.let {
                val icon =
                    DrawableCompat.wrap(
                        ContextCompat.getDrawable(it, R.drawable.ic_do_not_disturb_alt_white_24dp)!!,
                    )
                DrawableCompat.setTint(icon, ContextCompat.getColor(requireContext(), R.color.md_red_500))
                getAlertDialogBuilder(it)
                    .setTitle(R.string.profile_block_this_member)
                    .setMessage(R.string.block_user)
                    .setIcon(icon)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.yes) { _, _ ->
                        profileViewModel.blockMember()
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .show()
            }
        }
    }

    /**
     * The OK listener is replaced after show(), so tapping OK without a chosen reason leaves the
     * dialog open. With a reason, the report is sent in the background, the activity closes on
     * success and an error toast shows on failure.
     */
    override fun reportUser() {
        if (isValid()) {
            context?.let {
                val view = ReportDialogView.build(requireContext())

                val reportDialog =
                    getAlertDialogBuilder(it)
                        .setView(view as View)
                        .setTitle(R.string.report_title)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()

                reportDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    fun reportAndDismiss(reportReason: ReportLookup, reportText: String) {
                        Analytics.log(EventIn.Guy.TapOnReport())
                        profileViewModel.view?.showProgressIndicator()
                        profileViewModel.memberInteractor?.let { interactor ->
                            profileViewModel.disposable += interactor.client.reportUser(
                                ReportRequest(interactor.memberId, reportReason.reportReason.id, reportText),
                            )
                                .completeInBackground()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnComplete { interactor.onMemberReported() }
                                .doFinally { profileViewModel.view?.hideProgressIndicator() }
                                .subscribeBy(
                                    { profileViewModel.view?.activity?.toastShort(R.string.error) },
                                    { profileViewModel.view?.closeActivityAfterBlock() },
                                )
                        }
                        reportDialog.dismiss()
                    }

                    val input = view.getAdditionalDetails()
                    val reason = view.getCheckedReportLookup()
                    if (reason != null) {
                        reportAndDismiss(reason, input.orEmpty())
                    }
                }
            }
        }
    }

    /**
     * Runs the suspend call in the fragment's lifecycle scope and toasts the outcome.
     */
    override fun videoBlockUser() {
        lifecycleScope.launch {
            if (profileViewModel.onVideoBlockMemberClick()) {
                activity?.toastShort(
                    getString(
                        R.string.blocked_video_call_from,
                        memberSearchResult.displayName,
                    ),
                )
            } else {
                activity?.toastShort(R.string.error)
            }
        }
    }

    override fun getAwardsContainer() = binding?.awardsLayout

    override fun getAwardsTextView() = binding?.awardsValueTextView

    /**
     * A true value offers unfollow as the undo action in red; false offers follow in cyan. The
     * snackbar attaches to the home snackbar view when available, else to the root view.
     */
    fun onFollowStateChanged(nowFollowing: Boolean) {
        val (snackTextRes, actionTextRes, action) =
            when (nowFollowing) {
                true ->
                    Triple<Int, Int, (View) -> Unit>(
                        R.string.profile_followed_member,
                        R.string.profile_unfollow,
                        { profileViewModel.unfollowMember() },
                    )
                false ->
                    Triple<Int, Int, (View) -> Unit>(
                        R.string.profile_unfollowed_member,
                        R.string.profile_follow,
                        { profileViewModel.followMember() },
                    )
            }
        val snackBarParentView =
            when (val activity = activity) {
                is HomeContracts.View -> activity.getSnackbarChildView()
                else -> null
            } ?: binding?.rootView

        if (snackBarParentView != null) {
            val snackbar =
                Snackbar.make(
                    snackBarParentView,
                    getString(snackTextRes, memberSearchResult.username),
                    Snackbar.LENGTH_LONG,
                )
            snackbar.setAction(actionTextRes) { action(it) }
            val snackBarActionTextColor = ContextCompat.getColor(requireContext(), if (nowFollowing) R.color.md_red_500 else R.color.hornet_gui_cyan)
            // The action view is reached through the snackbar's first child to recolour its text.
            val snackbarLayout =
                (snackbar.view as ViewGroup)
                    .getChildAt(0) as SnackbarContentLayout
            val textView = snackbarLayout.actionView
            textView.setTextColor(snackBarActionTextColor)
            snackbar.show()
        }
    }

    fun showProgressIndicator() {
        if (isValid()) {
            binding?.contentLoadingProgressIndicatorView?.show()
        }
    }

    fun hideProgressIndicator() {
        if (isValid()) {
            binding?.contentLoadingProgressIndicatorView?.hide()
        }
    }

    /**
     * A true nowFollowing selects the unfollow-failure text; the message is the formatted line, a
     * newline, then errorMessage, and Retry runs retryCall.
     */
    fun onFollowStateChangeFailure(
        errorMessage: String,
        nowFollowing: Boolean,
        retryCall: () -> Unit,
    ) {
        if (!isValid()) {
            return
        }

        val messageTextRes =
            if (nowFollowing) {
                R.string.profile_failed_to_unfollow_member
            } else {
                R.string.profile_failed_to_follow_member
            }
        val resName = memberSearchResult.displayName ?: "Hornet User"

        val messageText = "${getString(messageTextRes, resName)}\n$errorMessage"

        context?.let {
            getAlertDialogBuilder(it)
                .setMessage(messageText)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCall() }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    fun closeActivityAfterBlock() {
        val userId = profileViewModel.memberId
        (activity as? GuyProfileContainer)?.closeMemberBlocked(userId)
    }

    /**
     * Applies only on the selected page with a loaded full member, so neighbouring pages do not
     * change the flag for the visible one.
     */
    fun configureScreenshotPrevention() {
        if (profileViewModel.positionInPager == pageSelected && profileViewModel.fullMember != null) {
            activity?.let { configureScreenshot(it, profileViewModel.fullMember?.preventScreenshot == true) }
        }
    }

    override fun getCanStingMembers() = !isMemberStung

    /**
     * The toolbar shows the name with a leading @ only for the own profile while the fragment is
     * showing.
     */
    fun setUsernameInToolbar(username: String) {
        (parentFragment as? MyProfileHubFragment)?.setMemberUsername(username)
        if (isFragmentShowing && isOwnProfile) {
            (activity as? GuyProfilePagingActivity)?.usernameTextView?.text = "@$username"
        }
    }

    /**
     * Hides the awards, honey and boost entries together.
     */
    fun hideFabs() {
        binding?.awardsLayout?.isVisible = false
        binding?.honeyLayout?.isVisible = false
        binding?.boostComposeView?.isVisible = false
    }
}
