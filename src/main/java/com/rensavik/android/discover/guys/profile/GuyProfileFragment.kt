/*
 * Shows one member's profile screen, either the user's own or another member's, and passes taps to
 * GuyProfilePresenter, which calls back through the GuyProfileView contract methods. onViewCreated
 * binds the lightweight MemberSearchResult from the arguments and asks the presenter for the full
 * member. It also sizes the tab pager once after layout and wires the scroll, tab-logging and
 * child-fragment setup. Later binds with a FullMember fill in the photo pager. App bar collapse is
 * tracked in isImageCollapsed and reported to a GuyProfileContainer, which either the activity or
 * a provider supplies. Arguments written by buildWith drive the own-profile, chat-origin and
 * pager-position behaviour, and onResume registers the fragment with a pager activity under that
 * position.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.views.honey.TextWithImageView
import android.widget.ImageView
import com.rensavik.android.discover.guys.profile.ProfileInfoView
import android.widget.LinearLayout
import android.widget.TextView
import com.rensavik.android.discover.guys.profile.ProfilePagerView
import com.rensavik.android.widget.ContentLoadingProgressView
import android.animation.LayoutTransition
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.chat.ChatHubActivity
import com.rensavik.android.commons.extensions.debugx
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.dialogs.ReportDialogView_
import com.rensavik.android.discover.guys.commons.events.ShowTimeLineFeedEvent
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.discover.guys.profile.pages.about.ProfileAboutFragment
import com.rensavik.android.domain.discover.community.Badge
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.features.FeatureToggle
import com.rensavik.android.features.home.providers.GuyProfileContainerProvider
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.navigation.NavigationItem
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.ScreenUtils
import com.rensavik.android.utils.fadeIn
import com.rensavik.android.utils.fadeOut
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.getStatusBarHeightPixelSize
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.wallet.WalletInteractor

import java.util.concurrent.TimeUnit


import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class GuyProfileFragment : PresenterBaseFragment<GuyProfilePresenter>(R.layout.fragment_guy_profile),
        GuyProfileContract.GuyProfileView,
        GuyProfilePicturePager.ProfilePicturePagerListener, RouterProvider {
    // Views of the layout, looked up on each use.
    private val appBarLayout: AppBarLayout
        get() = requireView().findViewById(R.id.appBarLayout)
    private val honeyBalance: TextWithImageView
        get() = requireView().findViewById(R.id.honeyBalance)
    private val profilePicturePager: GuyProfilePicturePager
        get() = requireView().findViewById(R.id.profilePicturePager)
    private val uploadPhoto: ImageView
        get() = requireView().findViewById(R.id.uploadPhoto)
    private val walletSpacing: View
        get() = requireView().findViewById(R.id.walletSpacing)
    private val walletText: TextView
        get() = requireView().findViewById(R.id.walletText)
    // The layout's root, which hosts the snackbars.
    private val rootView: View
        get() = requireView()
    private val walletDisplay: LinearLayout
        get() = requireView().findViewById(R.id.walletDisplay)
    private val profileInfo: ProfileInfoView
        get() = requireView().findViewById(R.id.profileInfo)
    private val honeyDisplay: LinearLayout
        get() = requireView().findViewById(R.id.honeyDisplay)
    private val editProfileImageView: ImageView
        get() = requireView().findViewById(R.id.editProfileImageView)
    private val contentLoadingProgressIndicatorView: ContentLoadingProgressView
        get() = requireView().findViewById(R.id.contentLoadingProgressIndicatorView)
    private val contentScrollView: NestedScrollView
        get() = requireView().findViewById(R.id.contentScrollView)
    private val profilePager: ProfilePagerView
        get() = requireView().findViewById(R.id.profilePager)


    /**
     * Callbacks the hosting container receives: collapse changes of the header image and a request
     * to close after a member is blocked. focusedProfileFragment is a slot for a profile fragment
     * that the container exposes.
     */
    interface GuyProfileContainer {
        fun imageCollapsed(collapsed: Boolean, fast: Boolean =  false)
        fun closeMemberBlocked(memberId: Long)
        var focusedProfileFragment: GuyProfileFragment?
    }

    /**
     * Built on first access, so that access needs an attached context for requireContext. It reads
     * memberSearchResult and isOwnProfile from the arguments at that moment and creates the router
     * if it does not exist yet.
     */
    override val presenter: GuyProfilePresenter by mainThreadLazy {
        GuyProfilePresenter(
                this,
                router,
                memberSearchResult,
                isOwnProfile,
                requireContext())
    }

    val memberSearchResult: MemberSearchResult by fragmentParcelableArg(MemberSearchResult())

    /**
     * The getter ignores the backing field, so reads always return !isOwnProfile and the false
     * initializer is never returned.
     */
    override var canShowFabs = false
        get() = !isOwnProfile

    /**
     * Each read asks the presenter again, so the value follows whatever the presenter currently
     * reports.
     */
    override var canShowHoney = false
        get() = presenter.canShowHoney

    val isOwnProfile: Boolean by fragmentBooleanArg(false)

    val openedFromChatWithMemberId: Long by fragmentLongArg(0L)

    /**
     * Turns false once onStingClicked has set isMemberStung, and nothing in this class sets it
     * back.
     */
    override var canStingMembers = true
        get() = !isMemberStung

    /**
     * Holds the block confirmation dialog shown by blockUser; only that method assigns it.
     */
    private var activeDialog: AlertDialog? = null

    override val router: Router by mainThreadLazy {
        object : BaseRouter(requireContext()) {}
    }

    /**
     * Index of this page in a pager of profiles. It is read from the arguments in onCreate and
     * used as the key in onResume; -1 means no position.
     */
    var positionInPager: Int = -1

    /**
     * Last collapse state sent to the container; it starts expanded.
     */
    private var isImageCollapsed: Boolean = false
    /**
     * Guards the compare-and-set in collapseStateChanged so each change of state is acted on once.
     */
    private val isImageCollapsedLock = Any()

    private var isMemberStung: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a member id only the premium screen is made visible, and none of the binding,
        // loading or listeners below are set up.
        if (presenter.memberId != null) {
            // Binding the argument data first fills the screen before getFullMember has a result.
            bind(memberSearchResult)
            presenter.getFullMember()
            // The pager's height depends on the scroll view's measured height, which exists only
            // after a layout pass, so the sizing waits for the first global layout.
            view.findViewById<NestedScrollView>(R.id.contentScrollView).viewTreeObserver.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            view.findViewById<ProfilePagerView?>(R.id.profilePager)?.apply {
                                // Space left for the tabs is the scroll view height minus the
                                // action bar, the status bar and half the wallet button. For
                                // example, 1800 − 168 − 72 − 48 gives 1512 px.
                                contentScrollView.height
                                        .minus(ScreenUtils.getActionBarHeight(this@GuyProfileFragment.context))
                                        .minus(getStatusBarHeightPixelSize(this@GuyProfileFragment.resources))
                                        .minus(this@GuyProfileFragment.resources.getDimensionPixelSize(R.dimen.profile_wallet_button_height_half))
                                        .also {
                                            setRequiredHeight(it)
                                        }
                            }
                            // Removing the listener makes the sizing run once instead of on every
                            // later layout.
                            view.findViewById<NestedScrollView?>(R.id.contentScrollView)?.viewTreeObserver
                                    ?.removeOnGlobalLayoutListener(this)
                        }
                    })
            (view.findViewById<Toolbar>(R.id.toolbar).layoutParams as? CollapsingToolbarLayout.LayoutParams)?.apply {
                // The toolbar's top margin equals the status bar height, so its content starts
                // below that area.
                topMargin = getStatusBarHeightPixelSize(resources)
            }
            configureCheckingFeedVisibility()
            configureProfilePagerForEventsLogging()
            configureProfileAboutFragment()
        } else {
            view.findViewById<View>(R.id.premiumScreen).visibility = View.VISIBLE
        }
    }

    override fun onDetach() {
        super.onDetach()
        debugx("...dettach!!!")
    }

    /**
     * Scratch rectangle reused by the scroll listener so no Rect is allocated per scroll event.
     */
    private val hiRectangle: Rect = Rect()

    private fun configureCheckingFeedVisibility() {
        view?.findViewById<NestedScrollView>(R.id.contentScrollView)?.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // getHitRect fills the rect first, and getLocalVisibleRect then overwrites it with
                // the pager's visible part. It returns true when any part of the pager is on
                // screen.
                contentScrollView.getHitRect(hiRectangle)
                if (profilePager.getLocalVisibleRect(hiRectangle)) {
                    // With no member id nothing is posted and the listener stays, so the check
                    // repeats on later scrolls.
                    presenter.memberId?.let { id ->
                        RxEventBus.post(ShowTimeLineFeedEvent(id))
                        // The feed only needs to be announced once
                        contentScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
                            // Replacing the listener with this empty one stops further
                            // ShowTimeLineFeedEvent posts for this view.
                            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
                        })
                    }
                }
            }
        })
    }

    private fun configureProfileAboutFragment() {
        presenter.memberId?.let { id ->
            childFragmentManager.beginTransaction().apply {
                // replace swaps any fragment already in the container, so a second call does not
                // stack two about pages.
                replace(R.id.profileAboutFragmentContainer, ProfileAboutFragment.buildWith(id, isOwnProfile))
            }.commit()
        }
    }

    override fun showProgressIndicator() {
        if (isValid) {
            contentLoadingProgressIndicatorView.show()
        }
    }

    override fun hideProgressIndicator() {
        if (isValid) {
            contentLoadingProgressIndicatorView.hide()
        }
    }

    override fun memberIsNull() {
        // The activity is finished only while this page is valid and marked visible to the user,
        // so a page that is not shown does not close the screen.
        if (isValid && userVisibleHint) {
            activity?.finish()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // When this page becomes visible while resumed, the container gets this page's own
        // collapse state so the shared header matches the page now in front.
        if (isVisibleToUser && isResumed) {
            getGuyProfileContainer()?.imageCollapsed(isImageCollapsed)
        }
    }

    // With the new home the container is supplied by the activity, otherwise the activity is the container
    fun getGuyProfileContainer(): GuyProfileContainer? {
        // Both the new-home toggle and the profile navigation item must be on for the provider
        // path. Otherwise the activity itself must implement GuyProfileContainer, or null is
        // returned.
        return if (FeatureToggle.isNewHomeEanbled && FeatureToggle.isNavigationItemImplemented(NavigationItem.MY_PROFILE)) {
            var guyProfileContainer: GuyProfileContainer? = null
            (activity as? GuyProfileContainerProvider)?.apply {
                guyProfileContainer = getGuyProfileContainer()
            }
            guyProfileContainer
        } else {
            activity as? GuyProfileContainer
        }
    }

    private fun attachCollapseListener() {
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                view?.apply {
                    findViewById<CollapsingToolbarLayout?>(R.id.collapsingToolbar)?.apply {
                        // The bar counts as collapsed once its visible height, height plus the
                        // negative offset, drops below twice the minimum height. For example,
                        // height 600 and minimum 100 with offset −450 gives 150 < 200, which is
                        // collapsed; offset −350 gives 250, which is expanded.
                        val isCollapsed = this.height + verticalOffset < (2 * ViewCompat.getMinimumHeight(this))
                        collapseStateChanged(isCollapsed)
                    }
                }
            }
        })
    }

    private fun collapseStateChanged(isCollapsed: Boolean) {
        synchronized(isImageCollapsedLock) {
            // Acting only on a change means the container and the wallet fade respond to
            // transitions rather than to every offset event. The wallet fades in when the bar
            // expands and fades out when it collapses.
            if (isCollapsed != isImageCollapsed) {
                isImageCollapsed = isCollapsed
                getGuyProfileContainer()?.apply {
                    imageCollapsed(isCollapsed)
                }
                fadeWalletDisplay(!isCollapsed)
            }
        }
    }

    /**
     * Runs with the lite MemberSearchResult from onViewCreated and with any data the presenter
     * passes, and each helper checks the type it needs. The status icon and last-online text
     * always come from memberSearchResult in the arguments, not from data.
     */
    override fun bind(data: Any) {
        bindWallet(data)
        bindHoney()
        configureEdit()
        bindProfilePicture(data)
        bindProfileInfo(data)
        bindProfilePager(data)
        bindStatusIcon(memberSearchResult.statusIcon, assembleLastOnlineTextAndStatus(resources, memberSearchResult.lastOnline, memberSearchResult.statusIcon))
        attachCollapseListener()
    }

    private fun configureEdit() {
        // The edit button appears only on the user's own profile and opens the edit screen via the
        // router.
        if (isOwnProfile) {
            editProfileImageView?.visibility = View.VISIBLE
            editProfileImageView?.setOnClickListener {
                GuyProfileAnalytics.logTapOnEdit()
                router.openMyEditProfile()
            }
        } else {
            editProfileImageView?.visibility = View.GONE
        }
    }

    override fun updateHoneyAccount(honeyAccount: CurrencyAccount?) {
        // A null or zero balance leaves the honey views unchanged. Any other value shows the
        // number and widens the container.
        if (honeyAccount?.balance != null &&
                honeyAccount.balance != 0) {
            honeyBalance.setText(honeyAccount.balance.toString())
            honeyBalance.visibility = View.VISIBLE
            expandHoneyDisplay()
        }
    }

    private fun expandHoneyDisplay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // LayoutTransition has CHANGING disabled by default, so it is enabled here to animate
            // the width change that follows.
            honeyDisplay.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }
        val params = honeyDisplay.layoutParams
        // WRAP_CONTENT lets the container grow to fit the balance text that was just made visible.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        honeyDisplay.layoutParams = params
    }

    private fun bindHoney() {
        // The honey display is shown only when the presenter allows it and is never hidden here.
        if (canShowHoney) {
            honeyDisplay.visibility = View.VISIBLE
            honeyDisplay.setOnClickListener { onHoneyBalanceClicked() }
        }
    }

    private fun fadeWalletDisplay(expanded: Boolean) {
        if (expanded) {
            // Both directions use a 200 ms fade.
            walletDisplay.fadeIn(true, 200L)
        } else {
            walletDisplay.fadeOut(true, 200L)
        }
    }

    private fun bindWallet(data: Any) {
        // The wallet row appears only on the user's own profile when the wallet is enabled;
        // otherwise both the spacer and the row are gone.
        if (isOwnProfile && WalletInteractor.isWalletEnabled(requireContext())) {
            walletSpacing.visibility = View.VISIBLE
            walletDisplay.visibility = View.VISIBLE
            val walletSessionData = presenter.walletSession ?:
                run {
                    walletText.text = resources.getString(R.string.wallet_claim)
                    walletDisplay.setOnClickListener {
                        ProfileEventLogger.myProfileTapOnClaimWallet()
                        router.openWalletSetup()
                    }
                    return
                }


            // A session with no balance or no balance string shows the fixed fallback text.
            walletText.text = walletSessionData.walletBalance?.totalBalanceString ?: "LGBT  0.00"
            walletDisplay.setOnClickListener {
                router.openWalletSetup()
            }
        } else {
            walletSpacing.visibility = View.GONE
            walletDisplay.visibility = View.GONE
        }
    }

    private fun bindProfilePicture(data: Any) {
        // Only a FullMember carries photo data, so binding the lite search result leaves the photo
        // pager untouched.
        if (data is FullMember) {
            // On the user's own profile the private-access request is always hidden. With photos
            // both indicators are on; without photos the upload button takes over.
            if (isOwnProfile) {
                profilePicturePager.hideRequestPrivateAccess()
                if (data.hasPhoto()) {
                    uploadPhoto.visibility = View.GONE
                    // The empty listener replaces any upload handler from an earlier bind.
                    uploadPhoto.setOnClickListener {}

                    profilePicturePager.visibility = View.VISIBLE
                    profilePicturePager.profilePicturePagerListener = this
                    profilePicturePager.bindPhotos(data, isOwnProfile)
                    profilePicturePager.setPublicPhotoIndicator(true)
                    profilePicturePager.setPrivatePhotoIndicator(true)
                    profilePicturePager.showPhotoIndicators()
                    profilePicturePager.setPagerIndicatorPageChangedListener()


                } else {
                    uploadPhoto.visibility = View.VISIBLE
                    uploadPhoto.setOnClickListener {
                        ProfileEventLogger.myProfileTapOnAddPhoto()
                        editMyProfile()
                        it.clickAnim()
                    }
                    // INVISIBLE rather than GONE keeps the pager's space in the layout behind the
                    // upload button.
                    profilePicturePager.visibility = View.INVISIBLE
                    profilePicturePager.hidePhotoIndicators()
                }
            } else {
                // For another member, the placeholder is used whenever there are no public photos.
                val hasPrivatePhotos = data.hasPrivatePhotos()
                val hasPublicPhotos = data.hasPublicPhotos()

                uploadPhoto.visibility = View.GONE
                uploadPhoto.setOnClickListener {}

                profilePicturePager.visibility = View.VISIBLE
                profilePicturePager.profilePicturePagerListener = this
                profilePicturePager.bindPhotos(data, isOwnProfile)

                profilePicturePager.hasPlaceholder = hasPublicPhotos.not()
                profilePicturePager.setPublicPhotoIndicator(hasPublicPhotos)
                profilePicturePager.setPrivatePhotoIndicator(hasPrivatePhotos)
                // Public photos win: the indicators are shown even if private photos exist.
                if (hasPublicPhotos) {
                    profilePicturePager.showPhotoIndicators()
                    profilePicturePager.hideRequestPrivateAccess()
                } else if (hasPrivatePhotos) {
                    // With only private photos, granted access shows the indicators. Any other
                    // access state hides them and shows the request button configured with that
                    // state.
                    if (data.privatePhotosAccess == FullMemberWrapper.PhotosAccess.GRANTED) {
                        profilePicturePager.showPhotoIndicators()
                        profilePicturePager.hideRequestPrivateAccess()
                    } else {
                        profilePicturePager.hidePhotoIndicators()
                        profilePicturePager.setPrivatePhotoIndicator(false)
                        profilePicturePager.showRequestPrivateAccess()
                        profilePicturePager.configurePhotoAccess(data.privatePhotosAccess)
                    }
                } else {
                    profilePicturePager.hidePhotoIndicators()
                    profilePicturePager.hideRequestPrivateAccess()
                }
                // The page-change listener is set only when indicators are showing, so pages
                // without indicators get none.
                if (profilePicturePager.isPhotoIndicatorsShowing()) {
                    profilePicturePager.setPagerIndicatorPageChangedListener()
                }
            }
        }
    }

    private fun bindProfileInfo(data: Any) {
        // Measurements use the presenter's metric setting. The listener below is created again on
        // each bind and sends every tap to the presenter.
        profileInfo.bind(data, presenter.isMetric, isOwnProfile)
        profileInfo.profileInfoListener = (object : ProfileInfoView.ProfileInfoListener {
            override fun onFollowClicked() {
                presenter.onFollowClick()
            }

            override fun onUnfollowClicked() {
                presenter.onUnfollowClick()
            }

            override fun onEditClicked() {
                editMyProfile()
                GuyProfileAnalytics.logTapOnEdit()
            }

            override fun onHornetBadgeClicked() {
                presenter.onHornetBadgeClick()
            }

            override fun onCommunityBadgeClicked(badge: Badge) {
                presenter.onCommunityBadgeClick(badge)
            }

            override fun onFollowersClicked() {
                presenter.logTapOnFollowers()
                presenter.onFollowersClicked()
            }

            override fun onFollowingClicked() {
                // The following list opens on the user's own profile, or when the remote general
                // config flag is exactly true; a missing config blocks it.
                if (isOwnProfile || FirebaseRemoteConfigHelper.getGeneralConfig()?.showGuyFollowing == true) {
                    presenter.logTapOnFollowing()
                    presenter.onFollowingClicked()
                }
            }

            override fun onHashtagClicked(tag: String) {
                presenter.handleHashtag(tag)
            }

            override fun onPostsClicked() {
                presenter.logTapOnPosts()
            }
        })
    }

    override fun photoStateChanged(state: FullMemberWrapper.PhotosAccess) {
        // The presenter calls this after a private-access request changes state, so the request
        // button reflects the new state.
        profilePicturePager.configurePhotoAccess(state)
    }

    override fun onPrivateGalleryClicked() {
        presenter.privateGalleryClicked()
    }

    override fun updateHornetBadgeImageView() {
        // Only the user's own profile refreshes the badge; for other members the call does
        // nothing.
        if (isOwnProfile) {
            profileInfo.setHornetBadge(memberSearchResult, isOwnProfile)
        }
    }

    override fun navigateToHornetBadgeScreen() {
        router.openHornetBadge()
    }

    override fun navigateToHornetBadgeInfoScreen() {
        router.openHornetBadgeInfo()
    }

    private fun bindProfilePager(data: Any) {
        // Tabs are set up only for search-result data that is not a FullMember, so the later
        // full-member bind does not set the pager up again.
        if (data !is FullMember && data is MemberSearchResult) {
            childFragmentManager?.let { fm ->
                profilePager.setup(fm, data, isOwnProfile)
            }
        }
    }

    private fun configureProfilePagerForEventsLogging() {
        // Each tap or swipe on the about, feed or moments tab is reported to its own presenter
        // method.
        profilePager?.apply {
            onAboutTabTapped = { presenter.onAboutTabTapped() }
            onFeedTabTapped = { presenter.onFeedTabTapped() }
            onMomentsTabTapped = { presenter.onMomentsTabTapped() }
            onAboutTabSwiped = { presenter.onAboutTabSwiped() }
            onFeedTabSwiped = { presenter.onFeedTabSwiped() }
            onMomentsTabSwiped = { presenter.onMomentsTabSwiped() }
        }
    }

    private fun bindStatusIcon(statusIcon: StatusIcon, lastOnlineText: String) {
        profilePicturePager.bindStatusIcon(statusIcon, lastOnlineText)
    }

    override fun onPhotoSwipe(direction: String) {
        presenter.onPhotoSwipe(direction)
    }

    override fun onStingClicked() {
        // The flag is set before the presenter call, so canStingMembers reads false right away.
        isMemberStung = true
        presenter.stingMember()
    }

    override fun onChatClicked() {
        if (!isOwnProfile) {
            // If the profile was opened from a chat with this same member, the activity finishes
            // with its transition instead of opening a second chat. openedFromChatWithMemberId is
            // 0 when no chat id was passed, and a null member id never matches.
            if (openedFromChatWithMemberId == presenter.memberId) {
                requireActivity().supportFinishAfterTransition()
            } else {
                presenter.memberId?.let { memberId ->
                    FeatureToggle.navigateToNewChat(activity, memberId) {
                        startActivity(ChatHubActivity.buildIntent(requireContext(), memberId))
                    }
                }
        }
        // This call sits inside the !isOwnProfile block, so the presenter hears about chat taps
        // only for other members.
        presenter.onChatClicked()

        }
    }

    private fun onHoneyBalanceClicked() {
        // The "profile" string is passed to the purchase screen as the place it was opened from.
        router.openPurchaseHoney("profile")
    }

    override fun onSendStingFailure(errorMessageRes: Int) {
        Snackbar.make(rootView, errorMessageRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun closeActivityAfterBlock() {
        presenter.memberId?.let { memberId ->
            (activity as? GuyProfileContainer)?.closeMemberBlocked(memberId)
        }
    }

    fun editMyProfile() {
        router.openMyEditProfile()
    }

    override fun onFollowStateChanged(isFollowing: Boolean, answer: Boolean) {
        // The follow button is updated first, then a snackbar confirms the change.
        profileInfo.followStateChanged(isFollowing)
        consumeFollowStateChanged(isFollowing)
    }

    private fun consumeFollowStateChanged(isFollowing: Boolean) {
        val isUnfollow = isFollowing
        // A true isFollowing gives the "followed" message with an Unfollow action in red. A false
        // one gives "unfollowed" with a Follow action in cyan. The action always reverses the
        // change just made.
        val (message, actionTextRes, actionListener) =
                if (isUnfollow) Triple(R.string.profile_followed_member, R.string.profile_unfollow, { _: View -> presenter.onUnfollowClick() })
                else Triple(R.string.profile_unfollowed_member, R.string.profile_follow, { _: View -> presenter.onFollowClick() })

        // The message resource takes the member's username as its format argument.
        val snackbarMessage = getString(message, memberSearchResult.username)

        Snackbar.make(rootView, snackbarMessage, Snackbar.LENGTH_LONG)
                .setAction(actionTextRes, actionListener)
                .setActionTextColor(
                        ContextCompat.getColor(
                                requireContext(),
                                if (isUnfollow) R.color.md_red_500 else R.color.hornet_gui_cyan
                        )
                )
                .show()
    }

    override fun enableFollowButton() {
        profileInfo?.enableFollowButton()
    }

    override fun onFollowStateChangeFailure(isFollowing: Boolean, callback: () -> Unit) {
        context?.let {
            if (this@GuyProfileFragment.isValid()) {
                // The button is set back to isFollowing before the dialog. A true value means an
                // unfollow failed, which picks the unfollow-failure text, and Retry runs the given
                // callback.
                profileInfo.followStateChanged(isFollowing)
                AlertDialog.Builder(it, R.style.AppTheme_HornetAlertDialog)
                        .setMessage(if (isFollowing) R.string.profile_failed_to_unfollow_member else R.string.profile_failed_to_follow_member)
                        .setCancelable(true)
                        .setPositiveButton(R.string.global_retry) { _, _ -> callback() }
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()
            }
        }
    }

    fun blockUser() {
        if (isValid) {
            context?.let {
                // DrawableCompat.wrap returns a drawable that accepts setTint on older API levels
                // too. The !! throws if the icon resource cannot be loaded.
                val drawable = DrawableCompat.wrap(ContextCompat.getDrawable(it, R.drawable.ic_do_not_disturb_alt_white_24dp)!!).apply {
                    val color = ContextCompat.getColor(requireContext(), R.color.md_red_500)
                    DrawableCompat.setTint(this, color)
                }

                // Only the positive button calls the presenter; No and cancel just close the
                // dialog.
                activeDialog = AlertDialog.Builder(it, R.style.AppTheme_HornetAlertDialog)
                            .setTitle(R.string.profile_block_this_member)
                            .setMessage(R.string.block_user)
                            .setIcon(drawable)
                            .setCancelable(true)
                            .setPositiveButton(android.R.string.yes) { _, _ ->
                                presenter.onBlockMemberClick()
                            }
                            .setNegativeButton(android.R.string.no, null)
                            .show()
            }
        }
    }

    fun reportUser() {
        if (isValid) {
            context?.let { ctx ->

                val reportDialogView = ReportDialogView_.build(requireContext())
                // The positive button is created with a null listener and replaced after show,
                // because dialog buttons exist only once the dialog is shown.
                val dialog = AlertDialog.Builder(ctx, R.style.AppTheme_HornetAlertDialog)
                        .setView(reportDialogView)
                        .setTitle(R.string.report_title)
                        .setPositiveButton(android.R.string.ok, null)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show()

                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    // A report is sent only when the dialog's input passes validate(), while
                    // dismiss below runs in either case.
                    if (reportDialogView.validate()) {
                        val (reason, reasonText) = reportDialogView.getReportReasonAndText()
                        presenter.onReportMemberClick(reason, reasonText)
                    }
                    dialog.dismiss()
                }
            }
        }
    }

    fun onAddNoteClicked() {
        presenter.onAddNoteClicked()
    }

    override fun showAddNoteDialog(existingNote: String?) {
        // On OK the presenter receives the dialog's edit text view itself, not its text.
        val view = MemberNoteDialog(existingNote, requireContext())
        AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setView(view)
                .setTitle(R.string.profile_overflow_note)
                .setPositiveButton(android.R.string.ok) { _, _ -> presenter.onNoteAdded(view.noteEditText) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    override val liteMember: MemberSearchResult?
        get() = if (presenter.memberId == 0L) null else  memberSearchResult

    override fun showShareIntent() {
        Intent().apply {
            action = Intent.ACTION_SEND
            // The shared text is the account URL built from the username through a string
            // resource, offered through a chooser.
            putExtra(Intent.EXTRA_TEXT, getString(R.string.settings_account_public_url, memberSearchResult.getUsername()))
            type = "text/plain"
            val intent = Intent.createChooser(this, getString(R.string.profile_share_via))
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so -1 applies only when arguments is null;
        // buildWith always writes the key.
        positionInPager = arguments?.getInt("positionInPager") ?: -1
    }

    override fun onResume() {
        super.onResume()
        (activity as? GuyProfilePagingContract.GuyProfilePager)?.apply {
            put(positionInPager, this@GuyProfileFragment)
        }
    }

    companion object {

        val USER_BLOCK_ID_EXTRA = "user_block"
        val USER_BLOCK = 556

        fun buildWith(
                memberSearchResult: MemberSearchResult,
                isOwnProfile: Boolean,
                openedFromChatWithMemberId: Long?,
                positionInPager: Int = -1): GuyProfileFragment {
            return GuyProfileFragment().apply {
                // Bundle(1) is only a capacity hint; the bundle grows for the four entries. The
                // keys match the names of the argument-backed properties above.
                arguments = Bundle(1).apply {
                    putInt("positionInPager", positionInPager)
                    putParcelable("memberSearchResult", memberSearchResult)
                    putBoolean("isOwnProfile", isOwnProfile)
                    // A null chat id leaves the key out, so openedFromChatWithMemberId keeps its
                    // declared 0L default.
                    if (openedFromChatWithMemberId != null) {
                        putLong("openedFromChatWithMemberId", openedFromChatWithMemberId)
                    }
                }
            }
        }

        @DrawableRes
        fun mapStatusIconToDrawableRes(statusIcon: StatusIcon): Int {
            // Statuses other than ONLINE and ACTIVE map to 0, meaning no drawable.
            return when (statusIcon) {
                StatusIcon.ONLINE -> R.drawable.status_indicator_online
                StatusIcon.ACTIVE -> R.drawable.status_indicator_active
                else -> 0
            }
        }

        /**
         * Picks the last-online text from the age of lastOnline in whole seconds, both sides
         * converted to UTC instants. Without a timestamp, ONLINE and ACTIVE read as recent and
         * anything else as offline.
         */
        fun assembleLastOnlineTextAndStatus(resources: Resources, lastOnline: ZonedDateTime?, statusIcon: StatusIcon): String {
            val lastOnlineTextRes = if (lastOnline != null) {
                val now = ZonedDateTime.now(ZoneOffset.UTC).toInstant()
                val nowInstant = now.epochSecond

                val thenInstant = lastOnline.withZoneSameInstant(ZoneOffset.UTC).toInstant()
                val timeDifference = nowInstant - thenInstant.epochSecond


                // The buckets are: under 10 minutes is recent, under an hour is minutes, under a
                // day is hours, under 7 days is days, and anything older is offline. A lastOnline
                // in the future gives a negative difference and so reads as recent.
                if (timeDifference < TimeUnit.MINUTES.toSeconds(10)) {
                    resources.getString(R.string.profile_last_online_recently)
                } else if (timeDifference < TimeUnit.MINUTES.toSeconds(60)) {
                    // Units are truncated: 700 s gives 11 minutes, 5400 s gives 1 hour, 200000 s
                    // gives 2 days, and 604800 s falls through to offline.
                    val lastOnlineRes = TimeUnit.SECONDS.toMinutes(timeDifference).toInt()
                    resources.getQuantityString(R.plurals.profile_last_online_minutes_ago, lastOnlineRes, lastOnlineRes)
                } else if (timeDifference < TimeUnit.HOURS.toSeconds(24)) {
                    val lastOnlineRes = TimeUnit.SECONDS.toHours(timeDifference).toInt()
                    resources.getQuantityString(R.plurals.profile_last_online_hours_ago, lastOnlineRes, lastOnlineRes)
                } else if (timeDifference < TimeUnit.DAYS.toSeconds(7)) {
                    val lastOnlineRes = TimeUnit.SECONDS.toDays(timeDifference).toInt()
                    resources.getQuantityString(R.plurals.profile_last_online_days_ago, lastOnlineRes, lastOnlineRes)
                } else {
                    resources.getString(R.string.profile_last_online_offline)
                }
            } else {
                if (statusIcon == StatusIcon.ONLINE || statusIcon == StatusIcon.ACTIVE) {
                    resources.getString(R.string.profile_last_online_recently)
                } else {
                    resources.getString(R.string.profile_last_online_offline)
                }
            }
            return lastOnlineTextRes
        }
    }
}
