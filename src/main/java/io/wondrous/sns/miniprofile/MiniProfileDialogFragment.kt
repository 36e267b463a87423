/*
 * Presents a user's mini profile in a bottom sheet dialog: photos, names, badges, about-me text,
 * follow and say-hi buttons, a message input and moderation actions such as report, block, kick,
 * bouncer and delete. Injected args decide what the sheet offers. onCreate observes profile
 * LiveData and then pushes the user and broadcast ids into the view model's params, while
 * onViewCreated binds the views, wires the clicks and observes view-scoped LiveData. Moderation
 * runs as a chain: a click emits on a view model subject, the view model answers with a duration
 * menu or an action, and showUserConfirmationDialog opens a modal under the action's request key.
 * The matching fragment result listener then calls the view model and closes the sheet.
 * setUpBottomSheet recomputes the sheet, toolbar and scroll heights whenever the content changes,
 * and the keyboard listener shrinks the toolbar while the soft input covers the sheet.
 */
package io.wondrous.sns.miniprofile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import com.meetme.util.android.Bundles
import io.wondrous.sns.LiveUtils
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.block.BlockDurationMenuFragment
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.RemoveFromStreamResult
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.levels.info.viewer.LevelsViewerLevelUpInfoDialog
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.ui.BroadcastViewersFragment
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerBottomSheetDialogFragment
import java.text.NumberFormat
import sns.media.picker.MediaPickerUri

import androidx.annotation.AttrRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.OptionalBoolean
import com.meetme.util.Strings
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.Displays
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.SimpleDialogFragment
import com.meetme.util.android.helper.InputHelper
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.CompletableSubscriber
import com.meetme.utils.rxjava.emit
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.FollowSnackbar
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.viewpager2.recyclerView
import io.wondrous.sns.block.view.SnsBlockConfirm
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import io.wondrous.sns.data.model.userids.UserIds
import io.wondrous.sns.data.rx.SingleSubscriber
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.interceptor.ActionType
import io.wondrous.sns.levels.view.badge.profile.ViewerLevelBadgeView
import io.wondrous.sns.profileresult.UserProfileActionSource
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.socialmedia.SocialMediaProfileLayoutManager
import io.wondrous.sns.socialmedia.adapters.SocialMediaProfileAdapter
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.tracker.CompositeBroadcastTracker
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.fragments.mediapicker.MediaPickerModeArgs
import io.wondrous.sns.ui.views.FollowingBadge
import io.wondrous.sns.util.KeyboardChangeListener
import io.wondrous.sns.verification.ui.PhotoVerificationBadgeView

import java.util.Date

import javax.inject.Inject

import sns.common.ui.R as CommonR
import sns.core.R
import sns.live.navigator.SnsMiniProfileNavigator
import sns.pager.indicator.PhotoPageChangeListener
import sns.recyclerview.PhotosAdapter

/**
 * Fields are injected in onAttach before super.onAttach, so args, features, imageLoader and the
 * trackers are filled before onCreate reads them. As a ContextMenuBottomSheet.Listener it receives
 * the overflow sheet's callbacks: onPrepareBottomSheetContextMenu sets item visibility,
 * onBottomSheetContextMenuSelected runs the picked item, and onBottomSheetDismissed fades the
 * profile back in.
 */
open class MiniProfileDialogFragment : BaseMiniProfileDialogFragment<MiniProfileDialogFragment>(), SnsInjectable<MiniProfileDialogFragment>, ContextMenuBottomSheet.Listener {

    /**
     * Held as a single field so the exact same instance can be removed from the view's message
     * queue in onDestroyView and openOrShowSocialMedia. Posting it delays sizing until after the
     * next layout pass, when the measured heights that setUpBottomSheet reads are current.
     */
    private val setUpBottomSheetRunnable = Runnable { setUpBottomSheet() }
    /**
     * Written only by the end listeners of the fade animators. ValueAnimator.cancel() also reports
     * an end, so a fade cancelled part way still flips this flag to the state that fade was
     * heading for.
     */
    var userDataHidden = false
    /**
     * Filled in onViewCreated from sns_mini_min_toolbar_height; the keyboard listener never lets
     * the toolbar shrink below this height.
     */
    var minToolbarHeight = 0

    /**
     * Supplies the flags read throughout: own profile, broadcasting, viewing the broadcaster,
     * block/report/menu enablement, the user and broadcast ids, and the participant and stream
     * client ids.
     */
    @Inject
    lateinit var args: MiniProfileArgs

    @Inject
    lateinit var features: SnsFeatures

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var tracker: CompositeSnsTracker

    /**
     * Nullable and exposed unchanged through the snsTheme override.
     */
    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    /**
     * Mirrors the view model's isBouncerEnabled, with null counted as false; the bouncer overflow
     * item is only relabelled and shown while this is true.
     */
    var isBouncerEnabled = false
    /**
     * Read by onPrepareBottomSheetContextMenu as the sole condition for showing the host app
     * profile item.
     */
    var isHostAppProfileEnabled = false
    /**
     * Written together with reportBtn's visibility in onAdminConfigs.
     */
    var isReportButtonVisible = false
    /**
     * Bound only when the LEVELS feature is active; otherwise it stays null and the level
     * observer's let block does nothing.
     */
    var levelsBadge: ViewerLevelBadgeView? = null
    /**
     * Created in onViewCreated with onSourceClick as its click callback; showVipDecoration later
     * recolours its rows.
     */
    lateinit var socialMediaProfileAdapter: SocialMediaProfileAdapter
    lateinit var socialMediaRecycleView: RecyclerView

    /**
     * Attached in hideMessageViews whenever user details are present and messaging is not
     * excluded. It only drives the send button's icon and enabled state; it never sends anything.
     */
    private val inputTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            // Strings.isEmpty is checked on the whole text after each edit, so the button state
            // always reflects the current content rather than the edit itself.
            val empty = Strings.isEmpty(s.toString())
            // while broadcasting an empty input turns the send button into a camera button
            if (args.isBroadcasting && mViewModel.streamerCanSendPhotoMessages) {
                // Example while broadcasting with photo messages allowed: typing "a" shows the
                // send icon, deleting back to "" shows the camera icon; either way the button
                // stays enabled, because the send click opens the media picker when the input is
                // empty.
                sendBtn!!.setImageResource(if (!empty) CommonR.drawable.sns_ic_action_send else R.drawable.sns_ic_camera)
                sendBtn!!.isEnabled = true
                return
            }
            // In every other case the send button is enabled only while there is text to send.
            sendBtn!!.isEnabled = !empty
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }

    /**
     * Resolves the mini profile component from the fragment component and injects this fragment;
     * onAttach calls it.
     */
    override val injector = SnsInjector<MiniProfileDialogFragment> { fragment ->
        fragment.snsFragmentComponent().miniProfileComponent().inject(fragment)
    }

    /**
     * Every dismiss goes through dismissAllowingStateLoss, so the keyboard is always hidden first
     * and dismissal after the state was saved does not throw.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    override fun dismissAllowingStateLoss() {
        // The soft input is hidden through the dialog window's focused view before the dialog goes
        // away, so the keyboard does not stay up over the screen below.
        if (dialog != null && dialog!!.window != null) {
            InputHelper.hideSoftInput(dialog!!.window!!.currentFocus)
        }
        super.dismissAllowingStateLoss()
    }

    /**
     * Toggles follow for the shown user and tells listeners about it. It returns early without a
     * loaded profile. The toggled profile is posted back to miniProfileLiveData, which re-runs the
     * onCreate observer and so refreshes the favourite button through setIsFollowing. The trigger
     * string names where the tap came from and is passed into the result.
     */
    fun doFollow(trigger: String?) {
        val details = mViewModel.miniProfileLiveData.value ?: return

        var userId = args.userId
        favoriteButton.isVisible = !details.isFollowing && !args.isOwnProfile
        // When args.userId is a TMG id according to UserIds.isTmgUserId and details are loaded,
        // the result carries the loaded user's objectId instead of the id from args.
        if (UserIds.isTmgUserId(args.userId) && details.userDetails != null) {
            userId = details.userDetails!!.user.objectId
        }
        val isViewingBroadcaster = OptionalBoolean.from(args.isViewingBroadcaster)
        // Built from details captured before the toggle, so the following state inside the result
        // is the state before this tap.
        val result = UserProfileResult(details, userId, isViewingBroadcaster, trigger)
        // Posting the toggled copy is what refreshes the profile views; mutating details would not
        // notify the observers.
        mViewModel.miniProfileLiveData.value?.let {
            mViewModel.miniProfileLiveData.value = it.withToggleFollowing()
        }
        // The parent fragment manager receives two results: this one under the TOGGLE_FOLLOW key
        // with the user id and the negated following flag, and the setFragmentResult call further
        // down, which also goes to the parent manager under a different key with the whole profile
        // result.
        parentFragmentManager.setFragmentResult(
            "sns.intent.action.TOGGLE_FOLLOW",
            bundleOf(
                "sns.intent.extra.userFollowStatusIntentResult" to
                        SnsMiniProfileNavigator.UserFollowStatus(result.tmgUserId, !result.following)
            )
        )

        val firstName = if (details.userDetails != null) {
            details.userDetails!!.firstName
        } else {
            null
        }
        // The snackbar reports the new state, which is the negation of the captured isFollowing.
        // Its undo action calls doFollow again with the same trigger, and that call toggles back
        // from whatever miniProfileLiveData holds at that moment.
        FollowSnackbar.show(
            requireView(),
            !details.isFollowing,
            firstName,
        ) {
            doFollow(trigger)
        }
        setFragmentResult("com.meetme.intent.action.TOGGLE_FOLLOW",
            bundleOf("com.meetme.intent.extra.source" to UserProfileActionSource.MINI_PROFILE,
                "com.meetme.intent.extra.profileIntentResult" to result))
    }

    /**
     * Two-step theme lookup: themeAttr is resolved to a style resource, defaulting to 0 when
     * absent, and attr is then read from that style. A resource id of 0 means the attribute is not
     * set and becomes null. The TypedArray is recycled before returning, so callers only ever see
     * the id.
     */
    fun getAttributeResId(@AttrRes themeAttr: Int, @AttrRes attr: Int): Int? {
        val context = requireContext()
        val array = context.theme.obtainStyledAttributes(resolveAttribute(themeAttr, 0, context), intArrayOf(attr))
        val resourceId = array.getResourceId(0, 0)
        array.recycle()
        return if (resourceId == 0) null else resourceId
    }

    override val snsTheme: SnsTheme? get() = injectedTheme

    /**
     * Fades the full name and display name together over 200 ms, towards visible when
     * userDataHidden is true and towards hidden otherwise. Any running fade is cancelled first, so
     * at most one animator drives the two alphas. The flag flips only when the new fade ends.
     */
    fun hideOrShowUserDataLabels() {
        if (userDataHidden) {
            visibilityAnimator?.cancel()
            visibilityAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    val alpha = it.animatedValue as Float
                    nameView.alpha = alpha
                    displayNameView.alpha = alpha
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        userDataHidden = false
                    }
                })
                start()
            }
            return
        }
        visibilityAnimator?.cancel()
        visibilityAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 200L
            addUpdateListener {
                val alpha = it.animatedValue as Float
                nameView.alpha = alpha
                displayNameView.alpha = alpha
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    userDataHidden = true
                }
            })
            start()
        }
    }

    /**
     * False when there is no profile or it has no user details; otherwise it is the blocked flag
     * from the details' relations.
     */
    fun isUserBlocked(): Boolean {
        val miniProfile = mViewModel.miniProfileLiveData.value
        return miniProfile?.userDetails != null && miniProfile.userDetails!!.relations.blocked
    }

    /**
     * onSingleTapConfirmed only fires once the double-tap timeout has passed without a second tap,
     * so a double tap or a swipe on the photo pager does not count. The tap is published together
     * with the broadcasting flag, and the view model's answer arrives through photoTapDestination.
     */
    inner class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mViewModel.onPhotoSingleTapAndBroadcastingState.onNext(args.isBroadcasting)
            return true
        }
    }

    @Inject
    lateinit var broadcastTracker: CompositeBroadcastTracker
    /**
     * Nullable because the layout may not contain it; every use is null-safe, and the keyboard
     * listener is only registered when it exists.
     */
    var inputContainer: View? = null

    lateinit var coordinatorLayout: CoordinatorLayout
    lateinit var appBarLayout: AppBarLayout
    lateinit var toolbarLayout: View
    lateinit var contentLayout: View
    lateinit var noPhotoView: ImageView
    lateinit var photoCounterLayout: LinearLayout
    lateinit var photoCounterView: TextView
    lateinit var photoTotalCounterView: TextView
    lateinit var topGradientView: ImageView
    lateinit var bottomGradientView: ImageView
    lateinit var topStreamerBadge: ImageView
    lateinit var topGifterBadge: ImageView
    lateinit var vipPill: ImageView
    lateinit var vipLayoutAnchor: View
    lateinit var vipBannerBg: ImageView
    lateinit var nameView: TextView
    lateinit var aboutMeContainer: ViewGroup
    lateinit var tagsContainer: LinearLayout
    lateinit var closeArrowIcon: ImageView
    lateinit var reportBtn: ImageView
    lateinit var menuOverflowIcon: ImageView
    lateinit var profileActionBtn: ProfileActionButton
    lateinit var photoVerificationBadgeView: PhotoVerificationBadgeView
    lateinit var displayNameView: TextView
    lateinit var aboutMeSummaryView: TextView
    lateinit var lastActiveTextView: TextView
    lateinit var aboutMeDescriptionView: TextView
    lateinit var followingBadge: FollowingBadge
    lateinit var subscriberBadge: ImageView
    lateinit var bouncerBadge: ImageView
    lateinit var botwBanner: ViewGroup
    lateinit var botwBannerBackground: ImageView
    lateinit var botwBannerStars: ImageView
    lateinit var botwBannerCrown: ImageView
    lateinit var sayHiButton: Button
    lateinit var favoriteButton: Button
    lateinit var aboutMeHeader: TextView
    lateinit var buttonContainer: View
    lateinit var loadingView: ProgressBar
    lateinit var notScrollableBottomLayout: View
    lateinit var scrollView: NestedScrollView
    /**
     * Height of the content that does not fit into the sheet and must scroll; setUpBottomSheet
     * computes it and the keyboard listener caps its extra padding with it.
     */
    var invisiblePartContentHeight = 0

    var userDoesNotAcceptMessagesView: TextView? = null

    /**
     * Both behavior and bottomSheet are set in the dialog's show listener. Until then
     * setUpBottomSheet does nothing, which is why the show listener posts it once more.
     */
    var behavior: BottomSheetBehavior<*>? = null
    var bottomSheet: FrameLayout? = null
    var visibilityAnimator: ValueAnimator? = null
    /**
     * The activity window's decor view, not the dialog's. The keyboard listener reads the visible
     * display frame from it.
     */
    lateinit var decorView: View
    var input: EditText? = null
    var sendBtn: ImageButton? = null

    /**
     * Each case pairs a fragment tag for its confirmation modal with the request key that
     * onViewCreated listens on. A null blockUntilDate means the action has no chosen end date and
     * is passed on as null to the view model.
     */
    sealed class UserConfirmationAction(val tag: String, val requestKey: String) {

        data class Kick(val blockUntilDate: Date?) : UserConfirmationAction("miniprofile-kick", "action_confirm_kick")

        data class AdminKick(val blockUntilDate: Date?) : UserConfirmationAction("miniprofile-admin-kick", "action_confirm_admin_kick")

        data class Block(val blockUntilDate: Date?, val isSubscriber: Boolean) : UserConfirmationAction("miniprofile-block", "action_confirm_block")

        object DeleteUser : UserConfirmationAction("miniprofile-deleteUser", "action_confirm_delete_user")

        companion object
    }

    /**
     * REPORT reports with isFromOverflow set, so the thanks toast appears. BLOCK, KICK and
     * ADMIN_KICK only emit on view model subjects; the view model answers through the
     * show…DurationMenu observers. Any other button type does nothing here.
     */
    fun onProfileActionBtnClick(type: ProfileActionButton.ButtonType) {
        when (type) {
            ProfileActionButton.ButtonType.REPORT -> {
                getUserDetails(mViewModel.miniProfileLiveData.value)?.let {
                    report(it, true)
                }
            }
            ProfileActionButton.ButtonType.BLOCK -> {
                mViewModel.blockDurationMenuSubject.emit()
            }
            ProfileActionButton.ButtonType.KICK -> {
                mViewModel.kickDurationMenuSubject.emit()
            }
            ProfileActionButton.ButtonType.ADMIN_KICK -> {
                mViewModel.adminKickDurationMenuSubject.emit()
            }
            else -> {}
        }
    }

    /**
     * isCurrentUserBouncer is set from args before any observer is registered, because the
     * overflow menu and the leaderboard read it. These observers use the fragment as owner, and
     * LiveData only delivers to them once the fragment is started, which is after onViewCreated
     * has bound the lateinit views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCurrentUserBouncer = args.isBouncer
        mViewModel.miniProfileLiveData.observe(this) { miniProfile: SnsMiniProfile ->
            val details = getUserDetails(miniProfile)
            // Null when the profile carries no user details, otherwise the follow relation as
            // loaded.
            savedFollowState = if (details != null) {
                details.relations.following
            } else {
                null
            }
            hideMessageViews(details)
            setName(details)
            setDisplayName(details)
            setPhotos(details)
            setFollowingCount(details)
            setAboutMe(details)
            getAboutMeTags(details)
            setOnlineStatus(miniProfile)
            setSayHiButton(miniProfile)
            setBouncerIcon(miniProfile)
            setIsFollowing(miniProfile, details)
            // update header and pager views' height
            setUpBottomSheet()
            // The options menu is only invalidated while the fragment has a view, since
            // requireActivity alone does not tell whether the UI is up.
            if (view != null) {
                requireActivity().invalidateOptionsMenu()
            }
            // Loading is over: the spinner goes, the bottom layout and buttons appear, and nested
            // scrolling is switched on only now that there is content to scroll.
            loadingView.isVisible = false
            notScrollableBottomLayout.isVisible = true
            buttonContainer.isVisible = true
            scrollView.isNestedScrollingEnabled = true
            // Runs last, so it sees the favourite button visibility that setIsFollowing just set.
            hideOrShowEmptyState()
        }

        // A profile load error shows the error dialog and closes the sheet; an app user error
        // hides the spinner and forwards the error.
        mViewModel.miniProfileErrorLiveData.observe(this) { onMiniProfileError() }
        mViewModel.profileErrorLiveData.observe(this) { error: Throwable -> onAppUserError(error) }
        // The !! means a null app user would throw here rather than render an empty interests row.
        mViewModel.appUser.observe(this) { user -> onAppUser(user!!) }
        // Add and remove results come from the bouncer requests started in the overflow menu; both
        // toast and refresh the bouncer badge. Errors undo the local toggle through
        // onBouncerError.
        mViewModel.addedBouncerLiveData.observe(this) { onBouncerResult(it, true) }
        mViewModel.bouncerErrorLiveData.observe(this) { error: Throwable -> onBouncerError(error, true) }
        mViewModel.bouncerRemovedLiveData.observe(this) { onBouncerResult(null, false) }
        mViewModel.lastActiveLabel.observe(this) { lastActiveStatus: CharSequence? -> lastActiveTextView.text = lastActiveStatus }
        mViewModel.userPhotos.observe(this) {
            mPhotosAdapter.submitList(it)
        }
        // Each badge observer re-runs applyVipLayout, because the VIP pill gives way to any
        // visible badge.
        mViewModel.isBouncerBadgeVisible.observe(this) {
            bouncerBadge.isVisible = it
            applyVipLayout()
        }
        mViewModel.isTopStreamerBadgeVisible.observe(this) { visible ->
            topStreamerBadge.isVisible = visible
            applyVipLayout()
        }
        mViewModel.isTopGifterBadgeVisible.observe(this) { visible ->
            topGifterBadge.isVisible = visible
            applyVipLayout()
        }
        mViewModel.isChatEnabled.observe(this) { profile: ProfileActionButton.ChatEnablement ->
            applyChatEnablement(profile)
            // if user cannot Say Hi or Chat - show reason why
            if (!profile.isEnabled
                && !args.isViewingBroadcaster
                && !args.isOwnProfile
            ) {
                // Runs after applyChatEnablement in the same callback, so for disabled chat this
                // overrides whatever that call set for the notice.
                userDoesNotAcceptMessagesView?.isGone = false
            }
        }
        mViewModel.isSayHiEnabled.observe(this) { isEnabled: Boolean ->
            sayHiButton.isVisible = isEnabled
            hideOrShowEmptyState()
        }
        // The favourites count fills and shows or hides the followers badge; the !! rejects a null
        // count.
        mViewModel.favorites.observe(this) { favoritesResult -> onFavoritesResult(favoritesResult!!) }
        // The event carries a string resource id, shown as a long toast.
        LiveDataUtils.observe(mViewModel.showChatConfirmationMessage, this) { stringResId ->
            longToast(stringResId)
        }
        // The user id and the broadcast id, which may be null, reach the view model only after
        // every observer above is registered.
        mViewModel.params.onNext(
            MiniProfileViewModel.ProfileParams(
                args.userId,
                args.broadcastId
            )
        )
        // Null counts as false; the sheet is resized afterwards.
        mViewModel.isBouncerEnabled.observe(this) {
            isBouncerEnabled = it ?: false
            setUpBottomSheet()
        }
        mViewModel.isHostAppProfileEnabled.observe(this) { isHostAppProfileEnabled = it ?: false }
        // showImage returns the badge only if it is visible or the url is non-empty. Example: a
        // hidden badge with an empty url gives null and nothing changes; a visible badge with a
        // null url is disabled, so it ignores taps.
        mViewModel.topStreamerBadgeUrlLiveData.observe(this) { url -> showImage(topStreamerBadge, url)?.isEnabled = url?.isNotEmpty() ?: false }
        mViewModel.topStreamerDialogUrlLiveData.observe(this) { topStreamerResult -> updateTopStreamer(topStreamerResult) }
        // Whitespace-only about-me text counts as absent and hides both the description and its
        // header, while the container follows showAboutMe on its own.
        mViewModel.aboutModel.observe(this) { aboutModel ->
            aboutMeSummaryView.text = aboutModel.summary
            val hasAboutMe = aboutModel.aboutMeText.isNotBlank()
            aboutMeDescriptionView.text = aboutModel.aboutMeText
            aboutMeDescriptionView.isVisible = hasAboutMe
            aboutMeHeader.isVisible = hasAboutMe
            aboutMeContainer.isVisible = aboutModel.showAboutMe
        }
    }

    /**
     * The dialog is cast to BottomSheetDialog, so it must be one. On show, the sheet frame is
     * looked up by the Material design_bottom_sheet id, its behavior is taken, and sizing is
     * posted to run after layout.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        dialog.setOnShowListener {
            bottomSheet = bottomSheetDialog.findViewById(sns.common.ui.R.id.design_bottom_sheet)
            bottomSheet?.let { behavior = BottomSheetBehavior.from(it) }
            view?.post(setUpBottomSheetRunnable)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_fragment_mini_profile, container, false)

    /**
     * The keyboard listener is removed here because it holds the bound views and decorView; left
     * in place it would keep acting on a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().removeCallbacks(setUpBottomSheetRunnable)
        KeyboardChangeListener.removeOnKeyboardChangeListener(mOnKeyboardListener)
    }

    /**
     * The error dialog is shown through fragmentManager, the manager this fragment sits in, so it
     * stays up after this sheet dismisses itself on the next line.
     */
    fun onMiniProfileError() {
        SimpleDialogFragment.Builder().run {
            setTitle(R.string.sns_live_tools_error_dialog_title)
            setMessage(R.string.sns_live_tools_error_dialog_message)
            setPositiveButton(CommonR.string.sns_btn_ok)
            show(fragmentManager, "miniprofile-loadError")
        }
        dismissAllowingStateLoss()
    }

    /**
     * ADJUST_RESIZE makes the dialog window resize for the keyboard, which the keyboard listener's
     * overlap maths relies on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            }
        }
        decorView = requireActivity().window.decorView

        coordinatorLayout = view.findViewById(R.id.sns_mini_profile_coordinatorLayout)
        appBarLayout = view.findViewById(R.id.sns_mini_profile_app_bar)
        toolbarLayout = view.findViewById(R.id.sns_mini_profile_toolbar_layout)
        contentLayout = view.findViewById(R.id.content_layout)
        notScrollableBottomLayout = view.findViewById(R.id.sns_mini_profile_bottom_container)
        loadingView = view.findViewById(R.id.sns_mini_profile_loading)
        noPhotoView = view.findViewById(R.id.sns_mini_profile_no_photo_view)
        photoCounterLayout = view.findViewById(R.id.sns_mini_profile_photo_counter_layout)
        photoCounterView = view.findViewById(R.id.sns_mini_profile_photo_counter)
        photoTotalCounterView = view.findViewById(R.id.sns_mini_profile_photo_total)
        // The pager's inner RecyclerView gets no overscroll glow and takes no part in nested
        // scrolling, so swipes on the photos do not move the sheet.
        val pager = view.findViewById<ViewPager2>(R.id.sns_mini_profile_photo_view_pager)
        pager.recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        pager.recyclerView.isNestedScrollingEnabled = false
        val tapDetector = GestureDetector(pager.context, TapGestureListener())
        pager.recyclerView.setOnTouchListener { _, event ->
            tapDetector.onTouchEvent(event)
            // never consume event. Instead, delegate to RecycleView
            return@setOnTouchListener false
        }
        // Assigned before the adapter and page callback below, which both go through
        // mPhotoViewPager.
        mPhotoViewPager = pager

        topStreamerBadge = view.findViewById(R.id.sns_mini_profile_top_streamer_badge)
        topGifterBadge = view.findViewById(R.id.sns_mini_profile_top_gifter_badge)
        vipPill = view.findViewById(R.id.sns_mini_profile_vip_pill)
        vipLayoutAnchor = view.findViewById(R.id.sns_mini_profile_vip_banner_anchor)
        aboutMeContainer = view.findViewById(R.id.sns_mini_profile_about_me_container)
        aboutMeHeader = view.findViewById(R.id.sns_mini_profile_section_header_about_me)
        vipBannerBg = view.findViewById(R.id.sns_mini_profile_bg_vip_banner)
        subscriberBadge = view.findViewById(R.id.sns_mini_profile_subscriber_badge)
        bouncerBadge = view.findViewById(R.id.sns_mini_profile_bouncer_icon)
        nameView = view.findViewById(R.id.sns_mini_profile_name_tv)
        displayNameView = view.findViewById(R.id.sns_mini_profile_username_tv)
        topGradientView = view.findViewById(R.id.sns_mini_profile_photo_top_gradient)
        bottomGradientView = view.findViewById(R.id.sns_mini_profile_photo_bottom_gradient)
        closeArrowIcon = view.findViewById(R.id.sns_mini_profile_arrow_down_iv)
        profileActionBtn = view.findViewById(R.id.sns_mini_profile_action_btn)
        reportBtn = view.findViewById(R.id.sns_mini_profile_report_iv)
        menuOverflowIcon = view.findViewById(R.id.sns_mini_profile_overflow_iv)
        aboutMeSummaryView = view.findViewById(R.id.sns_streamer_profile_about_me_summary)
        lastActiveTextView = view.findViewById(R.id.sns_streamer_profile_about_me_was_ago)
        aboutMeDescriptionView = view.findViewById(R.id.sns_streamer_profile_about_me_description)
        photoVerificationBadgeView =
            view.findViewById(R.id.sns_streamer_profile_about_photo_verification_badge)
        tagsContainer = view.findViewById(R.id.sns_streamer_profile_about_interests_container)
        followingBadge = view.findViewById(R.id.sns_mini_profile_followers_count_badge)
        sayHiButton = view.findViewById(R.id.sns_streamer_profile_say_hi)
        favoriteButton = view.findViewById(R.id.sns_streamer_profile_favorite)
        buttonContainer = view.findViewById(R.id.sns_streamer_profile_button_container)
        scrollView = view.findViewById(R.id.sns_mini_profile_scrollView)
        socialMediaRecycleView = view.findViewById(R.id.sns_mini_profile_social_media)
        botwBanner = view.findViewById(R.id.sns_botw_banner)
        botwBannerBackground = botwBanner.findViewById(R.id.sns_botw_banner_bg)
        botwBannerStars = botwBanner.findViewById(R.id.sns_botw_banner_stars)
        botwBannerCrown = botwBanner.findViewById(R.id.sns_botw_banner_crown)
        botwBanner.setOnClickListener { showBotwModal() }
        // The page callback updates photoCounterView as the user swipes through the adapter's
        // photos.
        mPhotosAdapter = PhotosAdapter(imageLoader)
        mPhotoViewPager.adapter = mPhotosAdapter
        mPhotoViewPager.registerOnPageChangeCallback(
            PhotoPageChangeListener(
                mPhotoViewPager,
                mPhotosAdapter,
                photoCounterView
            )
        )

        closeArrowIcon.setOnClickListener { close() }
        // The trigger string passed here is the one the follow result carries for the button tap.
        favoriteButton.setOnClickListener { doFollow("viewer_miniprofile_follow_button") }
        menuOverflowIcon.setOnClickListener { showContextMenu() }
        // From the icon, isFromOverflow is false, so a report that closes the sheet shows no
        // thanks toast.
        reportBtn.setOnClickListener {
            getUserDetails(mViewModel.miniProfileLiveData.value)?.let { report(it, false) }
        }

        profileActionBtn.listener = object :
            ProfileActionButton.OnProfileActionButtonClick {
            override fun onClick(buttonType: ProfileActionButton.ButtonType) {
                onProfileActionBtnClick(buttonType)
            }
        }

        topStreamerBadge.setOnClickListener { onTopStreamerBadgeClick() }
        topGifterBadge.setOnClickListener { onTopGifterBadgeClick() }
        vipPill.setOnClickListener { showVipMenu() }
        noPhotoView.setOnClickListener { openAddPhoto() }
        sayHiButton.setOnClickListener { onSayHi() }
        // The gift button may be missing from the layout, so it is nullable and only wired when
        // found.
        mGiftBtn = view.findViewById(R.id.giftBtn)
        if (mGiftBtn != null) {
            mGiftBtn!!.setOnClickListener {
                // Opens the view model's gift menu, and only once user details are loaded.
                openGiftForm(
                    anchor = mGiftBtn,
                    userDetails = getUserDetails(mViewModel.miniProfileLiveData.value),
                    streamerCanReceiveGifts = true
                )
            }
        }
        // While not broadcasting, the display name opens the full profile and closes this sheet;
        // while broadcasting it only closes the sheet.
        displayNameView.setOnClickListener {
            if (!args.isBroadcasting) {
                val userDetails = getUserDetails(mViewModel.miniProfileLiveData.value)
                openStreamerProfile(userDetails, null, true /*fromDisplayName*/)
            } else {
                close() // close mini-profile so user can see broadcast's stream
            }
        }
        socialMediaProfileAdapter = SocialMediaProfileAdapter(imageLoader) { onSourceClick(it) }
        // The end-stream modal's result always closes the sheet. This listener uses the fragment
        // as lifecycle owner, unlike most result listeners below, which use viewLifecycleOwner.
        childFragmentManager.setFragmentResultListener(
            "key_request_end_stream_dialog",
            this
        ) { _, _ ->
            dismissAllowingStateLoss()
        }
        socialMediaRecycleView.layoutManager = SocialMediaProfileLayoutManager(requireContext())
        socialMediaRecycleView.adapter = socialMediaProfileAdapter

        // the close arrow is only shown when there is no report or overflow action to show instead
        val noActionsAvailable = args.isOwnProfile || !args.isBlockEnabled && !args.isReportEnabled
        closeArrowIcon.isVisible = noActionsAvailable
        // The overflow menu never appears on one's own profile.
        menuOverflowIcon.isVisible = !args.isOwnProfile && args.isMenuEnabled

        if (features.isActive(SnsFeature.LEVELS)) {
            levelsBadge = view.findViewById<ViewerLevelBadgeView>(R.id.sns_mini_profile_viewer_level_badge).apply {
                setOnClickListener { openLevelsSheet() }
            }

            // Observed with viewLifecycleOwner, so the level state can no longer touch the badge
            // after the view is destroyed.
            mViewModel.userViewerLevel.observe(viewLifecycleOwner) { levelState ->
                levelsBadge?.let { badge ->
                    when (levelState) {
                        is MiniProfileUserViewerLevelState.HasUserViewerLevel -> {
                            badge.applyLevel(levelState.userLevel)
                            badge.isVisible = levelState.badgeEnabled
                        }
                        is MiniProfileUserViewerLevelState.NoLevel, MiniProfileUserViewerLevelState.Error -> {
                            badge.isGone = true
                            badge.applyLevel(null)
                        }
                        MiniProfileUserViewerLevelState.Initialized -> {
                            // Do nothing. Initialized signifies the state after the observer is set.
                        }
                    }
                }
            }
        }

        // The editor action sends the message but returns false, so the IME's default handling of
        // the action still runs.
        input = view.findViewById<EditText>(R.id.msgInput).apply {
            setOnEditorActionListener { _, _, _ ->
                onSendMessage()
                return@setOnEditorActionListener false
            }
        }
        // Starts disabled; the text watcher or applyChatEnablement enables it later.
        sendBtn = view.findViewById<ImageButton>(R.id.sendBtn).apply {
            isEnabled = false
        }

        // The picker offers the camera, or a gallery limited to JPEG and PNG images.
        val cameraMediaPickerArgs = MediaPickerModeArgs.Camera()
        val galleryMediaPickerArgs = MediaPickerModeArgs.Gallery(
            mimeTypes = listOf("image/jpeg", "image/png")
        )
        val selectionMediaPickerArgs = MediaPickerModeArgs.Selection(
            cameraModeArgs = cameraMediaPickerArgs,
            galleryModeArgs = galleryMediaPickerArgs
        )
        // An empty input means the button is showing the camera, so a click opens the picker; with
        // text it sends.
        sendBtn!!.setOnClickListener {
            if (Strings.isEmpty(input!!.text.toString())) {
                openMediaPicker(selectionMediaPickerArgs)
            } else {
                onSendMessage()
            }
        }
        inputContainer = view.findViewById(R.id.inputContainer)
        userDoesNotAcceptMessagesView =
            view.findViewById(R.id.sns_mini_profile_does_not_accept_messages_view)
        // The dimension is truncated to whole pixels; the keyboard listener compares toolbar
        // heights against it.
        minToolbarHeight =
            resources.getDimension(R.dimen.sns_mini_min_toolbar_height).toInt()
        // The keyboard listener is only added when there is an input container and
        // KeyboardChangeListener reports that the soft input should be watched for this context.
        if (inputContainer != null && KeyboardChangeListener.shouldWatchForSoftInputMethod(context)) {
            KeyboardChangeListener.addOnKeyboardChangeListener(mOnKeyboardListener, decorView)
        }
        // The picker's result bundle is handed to onMediaPickerResult, which sends the first
        // picked photo.
        childFragmentManager.setFragmentResultListener(
            "MEDIA_PICKER_REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            onMediaPickerResult(bundle)
        }
        // Top fans decide whether the followers badge is clickable; opening the leaderboard and
        // the delete and remove results follow the same observer pattern.
        mViewModel.lastWeeksTopFans.observe(viewLifecycleOwner) { onLastWeeksTopFans(it) }
        mViewModel.openLeaderboardEvent.observe(viewLifecycleOwner) { onOpenLeaderboard(it) }
        mViewModel.deleteUserResultLiveData.observe(viewLifecycleOwner) { onDeleteUserResult(it) }
        mViewModel.deleteUserErrorLiveData.observe(viewLifecycleOwner) { onDeleteUserError(it) }
        mViewModel.removeFromStreamSuccessLiveData.observe(viewLifecycleOwner) { onRemoveFromStreamResult(it) }
        mViewModel.removeFromStreamErrorLiveData.observe(viewLifecycleOwner) { onRemoveFromStreamError(it) }
        // A broadcaster report sent without the reasons sheet closes the profile with thanks.
        LiveDataUtils.observe(mViewModel.reportBroadcaster, viewLifecycleOwner) { sent ->
            if (sent) longToast(CommonR.string.sns_report_thanks)
            // True and false both close the sheet; only true adds the thanks toast.
            dismissAllowingStateLoss()
        }
        // The social links list fills the row; a selected link either opens directly or first asks
        // the broadcaster to end the stream.
        LiveDataUtils.observe(mViewModel.socialMediaInfo, viewLifecycleOwner) { openOrShowSocialMedia(it) }
        LiveDataUtils.observe(mViewModel.openSocialMedia, viewLifecycleOwner) { openSocialMedia(it) }
        LiveDataUtils.observe(mViewModel.showEndStreamDialog, viewLifecycleOwner) { showEndStreamDialog(it) }

        val customContainer = view.findViewById<FrameLayout>(R.id.sns_mini_profile_custom_container)
        LiveDataUtils.observe(mViewModel.customContentVisible, viewLifecycleOwner) { customContainer.isVisible = it }
        LiveDataUtils.observe(mViewModel.customContent, viewLifecycleOwner) {
            // All views are removed first, so a new custom view replaces the old one, and an
            // absent Optional leaves the container empty.
            customContainer.removeAllViews()
            if (it.isPresent()) {
                customContainer.addView(it.get())
            }
        }

        LiveDataUtils.observe(mViewModel.vipDecoration, viewLifecycleOwner) { decoration -> showVipDecoration(decoration) }
        LiveDataUtils.observe(mViewModel.userFullName, viewLifecycleOwner) {
            // Sets the sheet's accessibility description to the full name; before the dialog has
            // shown, bottomSheet is null and this is skipped.
            bottomSheet?.contentDescription = getString(R.string.sns_a11y_content_desc_mini_profile, it)
        }
        LiveDataUtils.observe(mViewModel.userDisplayName, viewLifecycleOwner) { displayNameView.text = it }
        LiveDataUtils.observe(mViewModel.userDisplayNameVisibility, viewLifecycleOwner) { displayNameView.isVisible = it }
        LiveDataUtils.observe(mViewModel.openStreamerProfile, viewLifecycleOwner) {
            openStreamerProfile(it.profileToOpen, it.requestCode, true /* fromDisplayName */)
        }
        // The badge image is loaded only when a url is defined; otherwise the badge is hidden.
        LiveDataUtils.observe(mViewModel.subscriberBadgeUrl, viewLifecycleOwner) { url ->
            subscriberBadge.isVisible = url.isDefined()
            if (url.isDefined()) {
                imageLoader.loadImage(url.get(), subscriberBadge)
            }
        }
        LiveDataUtils.observe(mViewModel.showPhotoVerifiedBadge, viewLifecycleOwner) { showPhotoVerification(it) }
        LiveDataUtils.observe(mViewModel.photoTapDestination, viewLifecycleOwner) {
            // Avoid launching the host app profile page multiple times when tapping too fast
            noPhotoView.isEnabled = false
            // re-enabled once the host app page has been launched
            mViewModel
                .withLaunchHostAppProfile(it) { noPhotoView.isEnabled = true }
        }
        // An admin config error and the admin configs themselves both end in setUpActionButton,
        // the error case with hasError set.
        LiveDataUtils.observe(mViewModel.adminConfigsError, viewLifecycleOwner) { onAdminConfigError(it) }
        LiveDataUtils.observe(mViewModel.adminConfigs, viewLifecycleOwner) { onAdminConfigs(it) }
        // Block always goes through the duration menu; the two kick observers below may skip it.
        LiveDataUtils.observe(mViewModel.showBlockDurationMenu, viewLifecycleOwner) { role ->
            showDurationMenu(role, "key_request_block_duration_dialog")
        }
        // Without a role to pick a duration for, the kick is confirmed without one.
        LiveDataUtils.observe(mViewModel.showKickDurationMenu, viewLifecycleOwner) { role ->
            if (role.isDefined()) {
                showDurationMenu(role.get(), "key_request_kick_duration_dialog")
            } else {
                showUserConfirmationDialog(UserConfirmationAction.Kick(null))
            }
        }
        LiveDataUtils.observe(mViewModel.showAdminKickDurationMenu, viewLifecycleOwner) { role ->
            if (role.isDefined()) {
                showDurationMenu(role.get(), "key_request_admin_kick_duration_dialog")
            } else {
                showUserConfirmationDialog(UserConfirmationAction.AdminKick(null))
            }
        }
        // The chosen end date arrives as an Optional and is turned into a nullable Date for the
        // confirmation action.
        LiveDataUtils.observe(mViewModel.kickAction, viewLifecycleOwner) { until ->
            showUserConfirmationDialog(UserConfirmationAction.Kick(until.orNull()))
        }
        LiveDataUtils.observe(mViewModel.adminKickAction, viewLifecycleOwner) { until ->
            showUserConfirmationDialog(UserConfirmationAction.AdminKick(until.orNull()))
        }
        // The learn-more url is opened in a custom tab.
        mViewModel.topStreamerLearnMoreUrl.observe(viewLifecycleOwner) { url ->
            ActivityUtils.startChromeCustomTabLink(activity, Uri.parse(url))
        }
        // The subscriber flag is carried into the block confirmation.
        LiveDataUtils.observe(mViewModel.blockAction, viewLifecycleOwner) { action ->
            showUserConfirmationDialog(UserConfirmationAction.Block(action.blockUntilDate, action.isSubscriber))
        }
        LiveDataUtils.observe(mViewModel.hiSent, viewLifecycleOwner) { }

        // Duration menu results go to the view model as raw bundles. These three listeners use the
        // fragment as lifecycle owner.
        childFragmentManager.setFragmentResultListener(
            "key_request_block_duration_dialog",
            this
        ) { _, bundle -> mViewModel.onBlockDurationSelected(bundle) }
        childFragmentManager.setFragmentResultListener(
            "key_request_kick_duration_dialog",
            this
        ) { _, bundle -> mViewModel.onKickDurationSelected(bundle) }
        childFragmentManager.setFragmentResultListener(
            "key_request_admin_kick_duration_dialog",
            this
        ) { _, bundle -> mViewModel.onAdminKickDurationSelected(bundle) }
        // A confirmed block reads the optional end date from the bundle and passes it to the view
        // model, where null means no end date, then closes the sheet. The kick and admin-kick
        // listeners below follow the same steps.
        childFragmentManager.setFragmentResultListener(
            "action_confirm_block",
            viewLifecycleOwner
        ) { _, result ->
            mViewModel.blockUser(result.getSerializable("key:blockUntilDate") as Date?)
            close()
        }
        childFragmentManager.setFragmentResultListener(
            "action_confirm_kick",
            viewLifecycleOwner
        ) { _, result ->
            mViewModel.kickUser(result.getSerializable("key:blockUntilDate") as Date?)
            close()
        }
        childFragmentManager.setFragmentResultListener(
            "action_confirm_admin_kick",
            viewLifecycleOwner
        ) { _, result ->
            mViewModel.adminKickUser(result.getSerializable("key:blockUntilDate") as Date?)
            close()
        }
        // Delete does not close the sheet here; the result and error observers report the outcome.
        childFragmentManager.setFragmentResultListener(
            "action_confirm_delete_user",
            viewLifecycleOwner
        ) { _, _ ->
            mViewModel.deleteUser()
        }
    }

    /**
     * Request codes are resource ids. For the top streamer, only an OK result asks the view model
     * to open the learn-more page, which arrives through topStreamerLearnMoreUrl. For the top
     * gifter, an OK result must carry an intent (data!!), and an empty url opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            R.id.sns_request_top_streamer_learn_more -> {
                if (resultCode == Activity.RESULT_OK) {
                    mViewModel.openTopStreamerLearnMorePage()
                }
            }
            R.id.sns_request_top_gifter_learn_more -> {
                if (resultCode == Activity.RESULT_OK) {
                    val gifterUrl = data!!.getStringExtra("com.meetme.intent.extra.topGifterDialogIntentResult")
                    if (!Strings.isEmpty(gifterUrl)) {
                        ActivityUtils.startChromeCustomTabLink(activity, Uri.parse(gifterUrl!!))
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the spinner so the sheet does not keep loading, then hands the error to the app
     * specifics.
     */
    override fun onAppUserError(error: Throwable) {
        loadingView.isVisible = false
        mAppSpecifics.onError(error)
    }

    /**
     * Injection runs before super.onAttach, so the injected fields are filled before any later
     * lifecycle step reads them.
     */
    override fun onAttach(context: Context) {
        injector.inject(this)
        super.onAttach(context)
    }

    /**
     * Nothing is handled, and false is returned, until both the profile and its user details
     * exist. Block, report, delete and follow hand off to the same flows as the buttons, and
     * follow also emits FAVOURITE_STREAMER before toggling.
     */
    override fun onBottomSheetContextMenuSelected(
        sheet: ContextMenuBottomSheet,
        item: MenuItem
    ): Boolean {
        val details = mViewModel.miniProfileLiveData.value
        val userDetails = getUserDetails(details)
        if (details != null && userDetails != null) {
            if (item.itemId == R.id.menu_block) {
                mViewModel.blockDurationMenuSubject.emit()
                return true
            } else if (item.itemId == R.id.menu_report) {
                report(userDetails, true)
                return true
            } else if (item.itemId == R.id.menu_delete_user) {
                showUserConfirmationDialog(UserConfirmationAction.DeleteUser)
                return true
            } else if (item.itemId == R.id.menu_follow_unfollow) {
                mAppSpecifics.emitAction(ActionType.FAVOURITE_STREAMER)
                doFollow("viewer_miniprofile_overflow")
                return true
            } else if (item.itemId == R.id.sns_menu_bouncer) {
                val mp = mViewModel.miniProfileLiveData.value
                val ud = getUserDetails(mp)
                if (mp != null && ud != null) {
                    // The profile is toggled in place, not posted, so the new isBouncer decides
                    // which request is made. A failed request posts the toggled-back copy through
                    // onBouncerError.
                    mp.toggleIsBouncer()
                    val bouncerUserId = ud.user.objectId
                    val broadcastId = args.broadcastId
                    if (mp.isBouncer) {
                        // Both requests run on the io scheduler, deliver on the main thread, and
                        // are kept in the view model's disposables; their outcomes are posted to
                        // the LiveData observed in onCreate.
                        mViewModel.disposables.add(
                            mViewModel.bouncerRepository.addBouncer(bouncerUserId, broadcastId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { mViewModel.addedBouncerLiveData.value = it },
                                    { mViewModel.bouncerErrorLiveData.value = it }
                                )
                        )
                    } else {
                        mViewModel.disposables.add(
                            mViewModel.bouncerRepository.removeBouncer(bouncerUserId, broadcastId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { mViewModel.bouncerRemovedLiveData.value = it },
                                    { mViewModel.bouncerErrorLiveData.value = it }
                                )
                        )
                    }
                }
                return true
            } else if (item.itemId == R.id.sns_menu_host_app_profile) {
                SnsAppSpecifics.openProfile(requireContext(), userDetails)
                // Opening the host app profile returns false even though the item was acted on.
                return false
            } else if (item.itemId == R.id.sns_menu_remove_from_stream) {
                // Removing from the stream is only confirmed here, in a dialog shown in the child
                // manager under its own tag with the remove-from-stream request code.
                SimpleDialogFragment.Builder().run {
                    setTitle(R.string.sns_mini_profile_delete_confirmation_dialog_title)
                    setMessage(
                        getString(
                            R.string.sns_mini_profile_remove_from_stream_dialog_message,
                            Profiles.formatFirstName(userDetails.firstName)
                        )
                    )
                    setNegativeButton(
                        CommonR.string.sns_cancel
                    )
                    setPositiveButton(
                        R.string.sns_mini_profile_remove_from_stream_dialog_positive
                    )
                    show(
                        childFragmentManager,
                        "miniprofile-removeFromStream",
                        R.id.sns_request_confirm_remove_user_from_stream
                    )
                }
                return true
            }
        }
        return false
    }

    /**
     * Reverses the fade from showContextMenu over 250 ms, putting alpha and translation back and
     * making the view visible as the animation starts. Without a view it does nothing.
     */
    override fun onBottomSheetDismissed(sheet: ContextMenuBottomSheet) {
        val view = view ?: return
        view.animate()
            ?.translationY(0f)
            ?.alpha(1f)
            ?.setDuration(250L)
            ?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    view.isVisible = true
                }
            })
    }

    /**
     * Sets each item's title and visibility from args, admin configs and the current profile,
     * using the first name in the titles. Without a profile or details, the overflow sheet is
     * dismissed instead.
     */
    override fun onPrepareBottomSheetContextMenu(sheet: ContextMenuBottomSheet, menu: Menu) {
        val details = mViewModel.miniProfileLiveData.value
        val userDetails = getUserDetails(details)
        if (details != null && userDetails != null) {
            val firstName = Profiles.formatFirstName(userDetails.firstName)
            val adminConfigs = mViewModel.savedAdminConfigs
            val isAdmin = adminConfigs?.isAdmin ?: false
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                if (menuItem.itemId == R.id.menu_block) {
                    // Block is hidden for admins and when the action button already offers BLOCK,
                    // so the same action is not shown twice. Example: with a REPORT action button,
                    // a non-admin with block enabled sees the block item but not the report item.
                    val visible =
                        args.isBlockEnabled && !isAdmin && profileActionBtn.buttonType != ProfileActionButton.ButtonType.BLOCK
                    menuItem.isVisible = visible
                    menuItem.title = getString(R.string.sns_broadcast_block_user, firstName)
                } else if (menuItem.itemId == R.id.menu_report) {
                    val visible =
                        args.isReportEnabled && !isAdmin && profileActionBtn.buttonType != ProfileActionButton.ButtonType.REPORT
                    menuItem.isVisible = visible
                    menuItem.title = getString(R.string.sns_broadcast_report_user, firstName)
                } else if (menuItem.itemId == R.id.menu_delete_user) {
                    // Delete needs canAdminDelete from the current admin configs; a missing config
                    // counts as false.
                    val isDeleteEnabled = mViewModel.savedAdminCurrentConfigs?.canAdminDelete ?: false
                    menuItem.isVisible = !isAdmin && isDeleteEnabled
                    menuItem.title =
                        getString(R.string.sns_mini_profile_delete_menu_title, firstName)
                } else if (menuItem.itemId == R.id.menu_follow_unfollow) {
                    menuItem.title = if (details.isFollowing) {
                        getString(R.string.sns_broadcast_unfollow_name, firstName)
                    } else {
                        getString(R.string.sns_broadcast_follow_name, firstName)
                    }
                } else if (menuItem.itemId == R.id.sns_menu_bouncer) {
                    // Unless the current user is the primary broadcaster and bouncers are enabled,
                    // this item's visibility is left as the menu resource defines it.
                    if (mViewModel.isCurrentUserPrimaryBroadcaster() && isBouncerEnabled) {
                        menuItem.setTitle(
                            if (details.isBouncer) {
                                R.string.sns_remove_bouncer
                            } else {
                                R.string.sns_add_bouncer
                            }
                        )
                        menuItem.isVisible = !isAdmin
                    }
                } else if (menuItem.itemId == R.id.sns_menu_host_app_profile) {
                    menuItem.title = getString(
                        R.string.sns_view_host_app_profile,
                        mAppSpecifics.appDefinition.appName
                    )
                    menuItem.isVisible = isHostAppProfileEnabled
                } else if (menuItem.itemId == R.id.sns_menu_remove_from_stream) {
                    // && binds tighter than ||, so the streamer condition alone is enough, while a
                    // bouncer also needs a non-bouncer target and no admin configs flagging admin.
                    // Example: a bouncer viewing another bouncer during a broadcast does not see
                    // the item; the primary broadcaster with streamer removal enabled always does.
                    val shouldShowStreamerRemove =
                        mViewModel.isCurrentUserPrimaryBroadcaster() && mStreamerRemoveFromStreamEnabled
                    val shouldShowBouncerRemove =
                        isCurrentUserBouncer && mBouncerRemoveFromStreamEnabled
                    // do not show if a bouncer attempting to remove another bouncer
                    menuItem.isVisible = args.broadcastId != null &&
                        (
                            shouldShowStreamerRemove ||
                                shouldShowBouncerRemove && !details.isBouncer && !isAdmin
                            )
                }
            }
        } else {
            FragmentUtils.dismissDialog(childFragmentManager, "miniprofile-overflow")
        }
    }

    /**
     * The name fade is cancelled so it does not keep running while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        visibilityAnimator?.cancel()
    }

    /**
     * Reads only the first live config. The top gifter activity starts only when a learn-more url
     * is configured, and its result comes back to onActivityResult. Errors are ignored.
     */
    fun onTopGifterBadgeClick() {
        addDisposable(
            mConfigRepository.liveConfig
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ config ->
                    if (!config.topGifterConfig.learnMoreUrl.isNullOrEmpty()) {
                        startActivityForResult(
                            mAppSpecifics.getTopGifterActivityIntent(requireContext()),
                            R.id.sns_request_top_gifter_learn_more
                        )
                    }
                }, {})
        )
    }

    /**
     * The branches are tried in order: viewing the broadcaster outside one's own broadcast, then
     * the next-date and next-guest contestant reports, which need a stream client id, then a chat
     * participant in the broadcast, then errors for a missing participant or broadcast id.
     * Repository reports are subscribed with stub subscribers and are not kept.
     */
    fun report(userDetails: SnsUserDetails, isFromOverflow: Boolean) {
        val broadcastId = args.broadcastId
        var showSimpleDialog = false
        // start viewing broadcaster report
        if (args.isViewingBroadcaster && !Strings.isEmpty(broadcastId) && !args.isBroadcasting) {
            val broadcastSource = args.broadcastSource
            // Only this branch keeps the sheet open here; the reportBroadcaster observer closes it
            // later.
            mViewModel.reportBroadcasterSubject.onNext(ReportBroadcastData(broadcastId!!, userDetails, broadcastSource))
            showSimpleDialog = true
        } else if (args.isNextDateActivated && !Strings.isEmpty(broadcastId) && args.streamClientId != null) {
            mViewModel.nextDateRepository.reportContestant(
                broadcastId!!,
                userDetails.tmgUserId,
                args.participantId,
                args.streamClientId!!
            )
                .compose(mViewModel.transformer.completableSchedulers())
                .subscribe(CompletableSubscriber())
        } else if (args.isNextGuestActivated && !Strings.isEmpty(broadcastId) && args.streamClientId != null) {
            mViewModel.nextGuestRepository.reportContestant(
                broadcastId!!,
                userDetails.tmgUserId,
                args.participantId,
                args.streamClientId!!
            )
                .compose(mViewModel.transformer.completableSchedulers())
                .subscribe(CompletableSubscriber())
        } else if (!Strings.isEmpty(broadcastId)) {
            // chat user is available, report for user
            if (args.participantId != null) {
                mViewModel.videoRepository
                    .reportLiveBroadcastChatParticipant(
                        broadcastId!!,
                        args.participantId!!,
                        userDetails
                    )
                    .compose(mViewModel.transformer.composeSingleSchedulers())
                    .subscribe(SingleSubscriber.stub())
            } else {
                mAppSpecifics.onError(
                    NullPointerException("cannot report, no participantId")
                )
            }
        } else {
            mAppSpecifics.onError(
                NullPointerException("cannot report, no broadcastId")
            )
        }

        // the broadcaster report flow keeps the mini profile open; other reports close it
        if (!showSimpleDialog) {
            if (isFromOverflow) {
                longToast(CommonR.string.sns_report_thanks)
            }

            dismissAllowingStateLoss()
        }
    }

    /**
     * Sizes the bottom sheet, the collapsing toolbar and the scrollable area to fit the profile content.
     */
    fun setUpBottomSheet() {
        // Does nothing until the dialog has shown and the sheet frame and behavior are known.
        if (behavior != null && bottomSheet != null) {
            val dimension = resources.getDimension(R.dimen.sns_mini_profile_top_offset)
            val topOffset = dimension.toInt()
            // account for static bottom layout's height
            val notScrollableBottomLayoutHeight = notScrollableBottomLayout.height
            // dynamic content's (photo + bottom layout) height
            val contentHeight = contentLayout.height - contentLayout.paddingBottom
            val headerHeight = botwBanner.height
            // Worked example: pager 600, header 0, content 1200, bottom layout 150, screen 1800
            // and top offset 200 give min(1950, 1600) = 1600. The visible content is then 1000,
            // the hidden part is 1200 + 150 − 1000 = 350, and with a minimum toolbar of 150 the
            // toolbar becomes 600 − min(350, 450) = 250 and the scroll view 1350.
            val bottomSheetContentHeight = Math.min(
                mPhotoViewPager.height + headerHeight + contentHeight + notScrollableBottomLayoutHeight,
                Displays.getScreenHeight() - topOffset
            )
            bottomSheet?.layoutParams?.height = bottomSheetContentHeight
            // The peek height equals the sheet height, so the sheet opens fully at that size.
            behavior?.peekHeight = bottomSheetContentHeight

            // account for static bottom layout's height
            contentLayout.setPadding(0, 0, 0, notScrollableBottomLayoutHeight)
            val visibleContentHeight = bottomSheetContentHeight - mPhotoViewPager.height - botwBanner.height
            invisiblePartContentHeight =
                contentHeight + notScrollableBottomLayoutHeight - visibleContentHeight
            val minToolbarHeightPx = resources
                .getDimensionPixelSize(R.dimen.sns_mini_min_toolbar_height)

            // toolbar height should be same as photo pager's height, so parallax effect applies
            // unless it reaches its minimal height
            val appliedToolbarHeight = Math
                .min(
                    invisiblePartContentHeight,
                    mPhotoViewPager.height - minToolbarHeightPx
                )

            // With no hidden content the applied value is 0 and the toolbar keeps the full pager
            // height.
            toolbarLayout.layoutParams?.height = mPhotoViewPager.height - appliedToolbarHeight
            toolbarLayout.requestLayout()
            // the scrollable area covers the visible content plus the part hidden behind the toolbar
            scrollView.layoutParams?.height = visibleContentHeight + appliedToolbarHeight
            scrollView.requestLayout()

            // force layout manually cause it set by code and won't update automatically
            bottomSheet?.requestLayout()
        }
    }

    /**
     * Sends only when there is text and user details are loaded; the host app does the sending.
     */
    fun onSendMessage() {
        val details = getUserDetails(mViewModel.miniProfileLiveData.value)
        val message = input!!.text.toString()
        if (!Strings.isEmpty(message) && details != null) {
            mAppSpecifics.sendChatMessage(requireActivity(),
                details,
                message)
        }
    }

    /**
     * Needs loaded user details for the first name, otherwise nothing is shown. Each modal is
     * shown in the child manager under the action's tag and answers on its request key, which
     * onViewCreated listens for.
     */
    fun showUserConfirmationDialog(action: UserConfirmationAction) {
        val userDetails = mViewModel.miniProfileLiveData.value?.userDetails ?: return
        val firstName = Profiles.formatFirstName(userDetails.firstName)
        when (action) {
            is UserConfirmationAction.Block -> {
                // BLOCK_USER is emitted as the confirmation opens, before the user confirms.
                mAppSpecifics.emitAction(ActionType.BLOCK_USER)
                SnsBlockConfirm.withBuilder(
                    requireContext(),
                    firstName,
                    action.isSubscriber,
                    action.blockUntilDate,
                    action.requestKey
                ).build().show(childFragmentManager, action.tag)
            }
            is UserConfirmationAction.Kick, is UserConfirmationAction.AdminKick -> {
                val blockUntilDate = when (action) {
                    is UserConfirmationAction.Kick -> action.blockUntilDate
                    is UserConfirmationAction.AdminKick -> action.blockUntilDate
                    else -> null
                }
                ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_broadcast_kick_confirmation_title)
                    message = getString(R.string.sns_broadcast_kick_confirmation_message, firstName)
                    negativeBtn = getString(CommonR.string.sns_cancel)
                    positiveBtn = getString(R.string.sns_broadcast_kick_confirmation_kick_out)
                    // The end date rides in the modal's extras under the key that the kick result
                    // listeners read back.
                    extras = bundleOf("key:blockUntilDate" to blockUntilDate)
                    requestKey = action.requestKey
                }.build().show(childFragmentManager, action.tag)
            }
            is UserConfirmationAction.DeleteUser -> {
                ModalBuilder(requireContext()).apply {
                    title = getString(R.string.sns_mini_profile_delete_confirmation_dialog_title)
                    message = getString(R.string.sns_mini_profile_delete_confirmation_dialog_message, firstName)
                    negativeBtn = getString(CommonR.string.sns_cancel)
                    positiveBtn = getString(R.string.sns_mini_profile_delete_confirmation_dialog_positive)
                    requestKey = action.requestKey
                }.build().show(childFragmentManager, action.tag)
            }
        }
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView; the Rect is reused across calls.
     */
    private val mOnKeyboardListener = object : KeyboardChangeListener.OnKeyboardChangedListener {
        val r = Rect()
        override fun onKeyboardChanged(active: Boolean) {
            // The cast requires the coordinator's parent to be a LinearLayout.
            val layoutParams = coordinatorLayout.layoutParams as LinearLayout.LayoutParams
            if (active) {
                decorView.getWindowVisibleDisplayFrame(r)
                val statusBarHeight = Displays.getStatusBarHeight(resources)
                // Example: coordinator bottom 1800, status bar 60 and visible frame bottom 1200
                // give an overlap of 660; a negative result becomes 0.
                val overlap = Math.max(0, coordinatorLayout.bottom + statusBarHeight - r.bottom)
                layoutParams.bottomMargin = overlap
                // Example: toolbar 600 with an overlap of 660 would fall below the minimum, so the
                // toolbar takes the minimum and the content padding grows by min(660, hidden
                // part).
                if (toolbarLayout.layoutParams.height - overlap < minToolbarHeight) {
                    toolbarLayout.layoutParams.height = minToolbarHeight
                    // keep the hidden part of the content scrollable while the keyboard is shown
                    contentLayout.setPadding(
                        0, 0, 0, contentLayout.paddingBottom + Math.min(
                            overlap,
                            invisiblePartContentHeight
                        )
                    )
                } else {
                    // A smaller overlap comes straight off the toolbar's height.
                    toolbarLayout.layoutParams.height -= overlap
                }
                toolbarLayout.requestLayout()
                appBarLayout.setExpanded(false)
            } else {
                // When the keyboard hides, the margin goes back to 0 and setUpBottomSheet restores
                // the toolbar height and content padding.
                layoutParams.bottomMargin = 0
                setUpBottomSheet()
                appBarLayout.setExpanded(true)
            }
            coordinatorLayout.requestLayout()
        }
    }

    /** The follow state of the loaded profile, null while no user details are loaded. */
    var savedFollowState: Boolean? = null

    /**
     * Closes through dismissAllowingStateLoss, so the keyboard is hidden first.
     */
    fun close() {
        dismissAllowingStateLoss()
    }

    /** Without user details there is nobody to message, so the message views are hidden. */
    fun hideMessageViews(details: SnsUserDetails?) {
        if (details == null || args.isOwnProfile || args.isViewingBroadcaster) {
            inputContainer?.isVisible = false
            userDoesNotAcceptMessagesView?.isVisible = false
        } else {
            // This branch only attaches the watcher; showing the input is left to
            // applyChatEnablement.
            input?.let {
                // Removed first so profile updates never stack the watcher.
                it.removeTextChangedListener(inputTextWatcher)
                it.addTextChangedListener(inputTextWatcher)
            }
        }
    }

    fun setName(details: SnsUserDetails?) {
        // Null details clear the name.
        nameView.text = details?.let { Profiles.formatFullName(it) }
    }

    /** The display name opens the full profile, so it only takes taps once details are loaded. */
    fun setDisplayName(details: SnsUserDetails?) {
        displayNameView.isEnabled = details != null
    }

    /** A user without a photo shows the placeholder (which lets the own user add one) instead of the pager. */
    fun setPhotos(details: SnsUserDetails?) {
        // Either picture is enough. Example: a null large picture with a non-empty square one
        // counts as having a photo.
        val hasPhoto = !details?.profilePicLarge.isNullOrEmpty() || !details?.profilePicSquare.isNullOrEmpty()
        noPhotoView.isVisible = !hasPhoto
        // The placeholder only takes taps on one's own profile.
        noPhotoView.isEnabled = !hasPhoto && args.isOwnProfile
        mPhotoViewPager.isVisible = hasPhoto
        topGradientView.isVisible = hasPhoto
        bottomGradientView.isVisible = hasPhoto
    }

    fun setFollowingCount(details: SnsUserDetails?) {
        // Only hides the badge; onFavoritesResult is what shows it.
        if (details == null) {
            followingBadge.isVisible = false
        }
    }

    fun onFavoritesResult(result: MiniProfileViewModel.FavoritesCount) {
        // The count is formatted with the default locale's grouping, for example 12345 becomes
        // 12,345 in English.
        followingBadge.text = NumberFormat.getIntegerInstance().format(result.count.toLong())
        followingBadge.isVisible = result.isVisible
    }

    fun setAboutMe(details: SnsUserDetails?) {
        // Only hides the container; the aboutModel observer is what shows it.
        if (details == null) {
            aboutMeContainer.isVisible = false
        }
    }

    /** The interest icons come from the host app's user (onAppUser); without details they are cleared. */
    fun getAboutMeTags(details: SnsUserDetails?) {
        if (details == null) {
            tagsContainer.removeAllViews()
            tagsContainer.isVisible = false
        }
    }

    fun onAppUser(user: io.wondrous.sns.objects.SnsAppUser) {
        // Clears first so repeated app user updates do not duplicate icons, then adds one square
        // icon per path at the interest icon size.
        tagsContainer.removeAllViews()
        val size = resources.getDimensionPixelSize(R.dimen.sns_mini_profile_interest_icon_size)
        user.interestIconPaths?.forEach { path ->
            val icon = ImageView(requireContext())
            tagsContainer.addView(icon, LinearLayout.LayoutParams(size, size))
            imageLoader.loadImage(path?.toString(), icon)
        }
        // The row shows only if at least one icon was added.
        tagsContainer.isVisible = tagsContainer.childCount > 0
    }

    /** The own profile and a profile without details show no last-active line. */
    fun setOnlineStatus(miniProfile: SnsMiniProfile) {
        lastActiveTextView.isGone = args.isOwnProfile || miniProfile.userDetails == null
    }

    fun setSayHiButton(miniProfile: SnsMiniProfile) {
        // Once hi was sent, the button is disabled and reads as sent.
        sayHiButton.isEnabled = !miniProfile.hiSent
        sayHiButton.setText(if (miniProfile.hiSent) R.string.sns_chat_sent else R.string.sns_say_hi_button)
    }

    /** The bouncer badge yields to the top gifter and top streamer badges. */
    fun setBouncerIcon(miniProfile: SnsMiniProfile) {
        val details = miniProfile.userDetails
        // != true treats missing details as not top. Example: a bouncer with null isTopGifter and
        // isTopStreamer shows the badge.
        bouncerBadge.isVisible = miniProfile.isBouncer && details?.isTopGifter != true && details?.isTopStreamer != true
        applyVipLayout()
    }

    fun setIsFollowing(miniProfile: SnsMiniProfile, details: SnsUserDetails?) {
        // INVISIBLE keeps the row's space on one's own profile, where GONE would change the sheet
        // height.
        buttonContainer.visibility = if (args.isOwnProfile) View.INVISIBLE else View.VISIBLE
        favoriteButton.isVisible = details != null && !miniProfile.isFollowing && !args.isOwnProfile
    }

    /** The button row goes away when neither say hi nor follow is offered. */
    fun hideOrShowEmptyState() {
        // Skipped on one's own profile, which keeps the INVISIBLE state from setIsFollowing.
        if (!args.isOwnProfile) {
            buttonContainer.isVisible = sayHiButton.isVisible || favoriteButton.isVisible
        }
    }

    /**
     * The toast needs details for the first name. The badge is re-evaluated from the current
     * profile, which toggleIsBouncer already changed in place.
     */
    fun onBouncerResult(bouncer: SnsBouncer?, added: Boolean) {
        val details = mViewModel.miniProfileLiveData.value?.userDetails
        if (details != null) {
            longToast(
                getString(
                    if (added) R.string.sns_bouncer_added_confirmation else R.string.sns_bouncer_removed_confirmation,
                    Profiles.formatFirstName(details.firstName)
                )
            )
        }
        mViewModel.miniProfileLiveData.value?.let { setBouncerIcon(it) }
    }

    /** The local bouncer toggle is undone, since the request failed. */
    fun onBouncerError(error: Throwable, added: Boolean) {
        // Posting the toggled-back copy re-runs the profile observer, so the badge and menu label
        // return to the previous state.
        mViewModel.miniProfileLiveData.value?.let { mViewModel.miniProfileLiveData.value = it.withToggleBouncer() }
        if (error is TemporarilyUnavailableException) {
            toast(R.string.sns_bouncer_maintenance, Toast.LENGTH_SHORT)
        } else {
            toast(CommonR.string.sns_try_again, Toast.LENGTH_SHORT)
        }
    }

    /** The VIP pill shows only with the VIP banner and when no other badge takes its place. */
    fun applyVipLayout() {
        vipPill.isVisible = vipBannerBg.isVisible &&
            !topGifterBadge.isVisible && !topStreamerBadge.isVisible && !bouncerBadge.isVisible
    }

    /** Returns the badge to enable, or null when it is not shown. */
    fun showImage(badge: ImageView, url: String?): ImageView? = badge.takeIf { it.isVisible || !url.isNullOrEmpty() }

    /** Offers the top streamer learn-more page; a confirmed dialog comes back in onActivityResult. */
    fun updateTopStreamer(learnMoreUrl: String) {
        // The tag check keeps a second dialog from stacking on the first.
        if (childFragmentManager.findFragmentByTag(TAG_TOP_STREAMER_DIALOG) == null) {
            LiveUtils.createTopStreamerDialog(requireContext(), learnMoreUrl, false)
                .show(childFragmentManager, TAG_TOP_STREAMER_DIALOG)
        }
    }

    fun onTopStreamerBadgeClick() {
        mViewModel.clickTopStreamerBadge()
    }

    fun showBotwModal() {
        // Needs details for the first name, otherwise nothing is shown.
        val details = mViewModel.miniProfileLiveData.value?.userDetails ?: return
        SimpleDialogFragment.Builder().run {
            setTitle(R.string.sns_botw_modal_title)
            setMessage(getString(R.string.sns_botw_mini_profile_message, Profiles.formatFirstName(details.firstName)))
            setPositiveButton(CommonR.string.sns_btn_ok)
            show(childFragmentManager, "miniprofile-botw")
        }
    }

    /** Slides the profile away while the overflow sheet shows; onBottomSheetDismissed brings it back. */
    fun showContextMenu() {
        // The tag check prevents a second sheet. Clearing the listener drops the one left by
        // onBottomSheetDismissed, so it does not run for this fade.
        if (childFragmentManager.findFragmentByTag("miniprofile-overflow") == null) {
            ContextMenuBottomSheet().apply {
                arguments = ContextMenuBottomSheet.Builder(R.menu.sns_mini_profile).args
            }.show(childFragmentManager, "miniprofile-overflow")
            view?.animate()?.alpha(0f)?.setDuration(250L)?.setListener(null)
        }
    }

    fun showVipMenu() {
        val details = mViewModel.miniProfileLiveData.value?.userDetails ?: return
        SimpleDialogFragment.Builder().run {
            setTitle(R.string.sns_vip_badge_title)
            setMessage(getString(R.string.sns_vip_badge_message, Profiles.formatFirstName(details.firstName)))
            setPositiveButton(CommonR.string.sns_btn_ok)
            show(childFragmentManager, "miniprofile-vip")
        }
    }

    /** The own profile without a photo opens the host app's profile, where photos are added. */
    fun openAddPhoto() {
        // On someone else's profile the tap does nothing.
        val details = mViewModel.miniProfileLiveData.value?.userDetails ?: return
        if (args.isOwnProfile) {
            SnsAppSpecifics.openProfile(requireContext(), details)
        }
    }

    /** Sends "hi" through the host app's chat; the button stays disabled once it went out. */
    fun onSayHi() {
        // The button is disabled first to block double taps and re-enabled only when the host app
        // reports that the message was not sent. A sent hi publishes the user's network id and
        // tells the view model.
        val details = getUserDetails(mViewModel.miniProfileLiveData.value) ?: return
        sayHiButton.isEnabled = false
        if (mAppSpecifics.sendChatMessage(requireActivity(), details, getString(R.string.sns_say_hi_message))) {
            sayHiButton.setText(R.string.sns_chat_sent)
            mViewModel.hiSentSubject.onNext(details.networkUserId)
            mViewModel.onChatMessageSent()
        } else {
            sayHiButton.isEnabled = true
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun openGiftForm(anchor: View?, userDetails: SnsUserDetails?, streamerCanReceiveGifts: Boolean) {
        // The view model opens the gift menu only when details are loaded and the receiver flag is
        // true.
        if (userDetails != null && streamerCanReceiveGifts) {
            mViewModel.openGiftMenu()
        }
    }

    /** Opens the full profile; from the display name, the mini profile closes behind it. */
    fun openStreamerProfile(userDetails: SnsUserDetails?, requestCode: Int?, fromDisplayName: Boolean) {
        // The full profile opens with the source "Other". The sheet closes only for a display-name
        // open without a request code, so opens that carry a request code keep it.
        if (userDetails == null) return
        StreamerProfileFragmentManager.showStreamerProfile(this, userDetails, "Other", false)
        if (fromDisplayName && requestCode == null) {
            dismissAllowingStateLoss()
        }
    }

    fun onSourceClick(socialMediaInfo: SocialMediaInfo) {
        // The platform is tracked before the view model receives the selection; the view model
        // answers through socialMediaInfo, openSocialMedia and showEndStreamDialog.
        tracker.track(TrackingEvent.SOCIAL_MEDIA_CLICKS, Bundles.singleton("platform", socialMediaInfo.platform))
        mViewModel.socialMediaSelected.onNext(socialMediaInfo)
    }

    fun openLevelsSheet() {
        // The tag check ensures only one levels dialog is shown.
        if (childFragmentManager.findFragmentByTag("ViewerLevelsInfoDialog") == null) {
            LevelsViewerLevelUpInfoDialog().show(childFragmentManager, "ViewerLevelsInfoDialog")
        }
    }

    fun openMediaPicker(args: MediaPickerModeArgs) {
        MediaPickerBottomSheetDialogFragment.showIfMissing(childFragmentManager, args)
    }

    /** Sends the first picked photo through the host app's chat. */
    fun onMediaPickerResult(bundle: Bundle) {
        // Returns without user details. Only the first picked URI is used; a missing list or URI
        // is tracked as an exception and nothing is sent.
        val details = getUserDetails(mViewModel.miniProfileLiveData.value) ?: return
        val uri = BundleCompat.getParcelableArrayList(bundle, "MEDIA_PICKER_RESULT_URIS", MediaPickerUri::class.java)
            ?.firstOrNull()?.uri
        if (uri == null) {
            tracker.trackException(RuntimeException("Did not receive valid URI for sending photo message"))
        } else if (mAppSpecifics.sendChatPhoto(requireActivity(), details, uri)) {
            mViewModel.onChatMessageSent()
        }
    }

    /** With last week's top fans, the followers badge opens the broadcaster's top fans list. */
    fun onLastWeeksTopFans(fans: List<SnsTopFansLeaderboardViewer>) {
        // An empty list leaves the followers badge without a click listener.
        if (fans.isEmpty()) {
            followingBadge.setOnClickListener(null)
        } else {
            followingBadge.setOnClickListener { mViewModel.openLeaderboard() }
        }
    }

    /** From the top fans lists themselves the list is not opened again; the profile closes instead. */
    fun onOpenLeaderboard(event: LiveDataEvent<SnsUserDetails>) {
        // An event that was already handled yields null and is skipped, so a redelivered event
        // does not open the list again.
        val broadcaster = event.contentIfNotHandled ?: return
        val followSource = args.followSource
        if (followSource != "miniprofile_via_stream_top_fans_list" &&
            followSource != "miniprofile_via_streamer_profile_top_fans" &&
            followSource != "miniprofile_via_streamer_tools_top_fans"
        ) {
            // The list is shown in the parent manager, beside this sheet rather than inside it.
            BroadcastViewersFragment.newInstance(
                broadcaster.tmgUserId,
                "miniprofile_via_stream_top_fans_list",
                1,
                0L,
                0L,
                args.broadcastId,
                args.isBroadcasting,
                false,
                isCurrentUserBouncer
            ).show(parentFragmentManager, "fragments:leaderboard")
        } else {
            dismissAllowingStateLoss()
        }
    }

    fun onDeleteUserResult(deleted: Boolean) {
        onUserStateChanged(R.string.sns_mini_profile_deleted_confirmation, deleted)
    }

    fun onDeleteUserError(error: Throwable) {
        // Maintenance errors get their own message; every other failure asks to try again.
        if (error is TemporarilyUnavailableException) {
            toast(R.string.sns_bouncer_maintenance, Toast.LENGTH_SHORT)
        } else {
            toast(CommonR.string.sns_try_again, Toast.LENGTH_SHORT)
        }
    }

    fun onRemoveFromStreamResult(result: RemoveFromStreamResult) {
        onUserStateChanged(
            if ("admin" == result.userStreamRole) {
                R.string.sns_mini_profile_admin_kick_confirmation
            } else {
                R.string.sns_mini_profile_removed_from_stream_confirmation
            },
            result.isSuccess
        )
    }

    fun onRemoveFromStreamError(error: Throwable) {
        // Remove errors get the same toasts as delete errors.
        onDeleteUserError(error)
    }

    /** Shows the social links row, and resizes the sheet for it. */
    fun openOrShowSocialMedia(items: List<SocialMediaInfo>) {
        // The row hides for an empty list.
        socialMediaRecycleView.isVisible = items.isNotEmpty()
        socialMediaProfileAdapter.setItems(items)
        requireView().apply {
            // Any pending sizing is removed before posting, so several updates in one frame size
            // the sheet once.
            removeCallbacks(setUpBottomSheetRunnable)
            post(setUpBottomSheetRunnable)
        }
    }

    /**
     * Any exception from the deep link, such as no app to handle it, falls back to the web link;
     * an error from that second start is not caught.
     */
    fun openSocialMedia(socialMediaInfo: SocialMediaInfo) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialMediaInfo.deepLinkUrl)))
        } catch (e: Exception) {
            // The app for the deep link is missing, fall back to the web link
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(socialMediaInfo.httpLinkUrl)))
        }
    }

    /** A broadcaster leaving for a social link is asked to end the stream first. */
    @Suppress("UNUSED_PARAMETER")
    fun showEndStreamDialog(unit: Unit) {
        // Shown without a tag. Its positive result arrives on key_request_end_stream_dialog, whose
        // listener closes the sheet.
        ModalBuilder(requireContext()).apply {
            title = getString(R.string.sns_report_message)
            message = getString(R.string.sns_broadcast_end_msg)
            positiveBtn = getString(R.string.sns_end_broadcast)
            negativeBtn = getString(CommonR.string.sns_not_now)
            requestKey = "key_request_end_stream_dialog"
        }.build().show(childFragmentManager, null)
    }

    /** The VIP banner and pill, and the tier's colours and font where the theme gives them. */
    fun showVipDecoration(badgeTier: SnsBadgeTier) {
        // Any tier other than TIER_NONE shows the banner and anchor, and the pill then follows
        // applyVipLayout.
        val decorated = badgeTier != SnsBadgeTier.TIER_NONE
        vipBannerBg.isVisible = decorated
        vipLayoutAnchor.isVisible = decorated
        applyVipLayout()
        // Ordinals outside 1 to 4 return right after the visibility update, leaving images and
        // colours as they were.
        val tierStyle = when (badgeTier.ordinal) {
            1 -> R.attr.snsMiniProfileVipTier1Style
            2 -> R.attr.snsMiniProfileVipTier2Style
            3 -> R.attr.snsMiniProfileVipTier3Style
            4 -> R.attr.snsMiniProfileVipTier4Style
            else -> return
        }
        val context = requireContext()
        // Each attribute is optional; a tier style that lacks one leaves that view unchanged.
        getAttributeResId(tierStyle, R.attr.snsMiniProfileVipPill)?.let { vipPill.setImageResource(it) }
        getAttributeResId(tierStyle, R.attr.snsMiniProfileVipBanner)?.let { vipBannerBg.setImageResource(it) }
        getAttributeResId(tierStyle, com.google.android.material.R.attr.backgroundColor)?.let {
            scrollView.setBackgroundColor(ContextCompat.getColor(context, it))
        }
        getAttributeResId(tierStyle, com.google.android.material.R.attr.colorOnBackground)?.let {
            aboutMeHeader.setTextColor(ContextCompat.getColor(context, it))
        }
        getAttributeResId(tierStyle, com.google.android.material.R.attr.colorOnSurface)?.let {
            aboutMeSummaryView.setTextColor(ContextCompat.getColor(context, it))
        }
        getAttributeResId(tierStyle, com.google.android.material.R.attr.colorSurface)?.let {
            val color = ContextCompat.getColor(context, it)
            aboutMeContainer.setBackgroundColor(color)
            inputContainer?.setBackgroundColor(color)
            socialMediaProfileAdapter.itemsBackgroundColor = color
            // Rows already bound keep the old colour until rebound.
            socialMediaProfileAdapter.notifyDataSetChanged()
        }
    }

    fun showPhotoVerification(isVerified: Boolean) {
        photoVerificationBadgeView.isVisible = isVerified
    }

    /** Admin data failed: the action button is set up with whatever configs did arrive. */
    fun onAdminConfigError(configs: CombinedAdminConfigs) {
        SimpleDialogFragment.Builder().run {
            setTitle(R.string.sns_broadcast_mini_profile_error_dialog_title)
            setMessage(CommonR.string.sns_try_again)
            setPositiveButton(CommonR.string.sns_btn_ok)
            show(childFragmentManager, "miniprofile-adminError")
        }
        // The action button is still set up, with hasError set.
        setUpActionButton(configs, hasError = true)
    }

    fun onAdminConfigs(configs: CombinedAdminConfigs) {
        // Report shows when either config enables block-and-report, for another user's profile
        // with reporting on.
        val isReportVisible = (configs.adminConfig?.showBlockAndReport == true ||
            configs.adminCurrentConfig?.showBlockAndReport == true) &&
            args.isReportEnabled && !args.isOwnProfile
        // The flag and the icon are always set together.
        isReportButtonVisible = isReportVisible
        reportBtn.isVisible = isReportVisible
        setUpActionButton(configs, hasError = false)
    }

    /**
     * isUserBlocked is read when this is called, so the button reflects the block state at that
     * moment.
     */
    private fun setUpActionButton(configs: CombinedAdminConfigs, hasError: Boolean) {
        profileActionBtn.setupButton(
            args.isOwnProfile,
            isUserBlocked(),
            args.isBlockEnabled,
            args.isReportEnabled,
            args.isBroadcasting,
            isCurrentUserBouncer,
            configs.adminConfig,
            configs.adminCurrentConfig,
            args.participantId,
            hasError,
            configs.isViewingBouncer
        )
    }

    /** The message input and gift button follow whether the user can be messaged. */
    fun applyChatEnablement(chat: ProfileActionButton.ChatEnablement) {
        val userDetails = getUserDetails(mViewModel.miniProfileLiveData.value)
        // Messaging needs availability, loaded details and someone else's profile; otherwise the
        // input and the notice are both hidden.
        if (chat.isMessagingAvailable && userDetails != null && !args.isOwnProfile) {
            // The input stays visible but disabled when the user does not accept messages, and the
            // notice explains why.
            input?.isEnabled = chat.acceptsMessages
            inputContainer?.isVisible = !args.isViewingBroadcaster
            userDoesNotAcceptMessagesView?.isVisible = !chat.acceptsMessages
            // With photo messages allowed, the broadcaster's send button opens the picker.
            if (args.isBroadcasting && mViewModel.streamerCanSendPhotoMessages) {
                sendBtn?.isEnabled = true
                sendBtn?.setImageResource(R.drawable.sns_ic_camera)
            }
            mGiftBtn?.let { giftButton ->
                if (chat.acceptsMessages) {
                    // Only the first live config decides whether the gift button shows; errors are
                    // ignored, and the subscription is kept in the fragment's disposables.
                    disposables += mConfigRepository.liveConfig
                        .take(1)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ liveConfig -> giftButton.isVisible = liveConfig.isMiniProfileChatGiftsEnabled }, {})
                } else {
                    giftButton.isVisible = false
                }
            }
        } else {
            inputContainer?.isVisible = false
            userDoesNotAcceptMessagesView?.isVisible = false
        }
    }

    /** The broadcaster or a bouncer picks how long the block or kick lasts. */
    private fun showDurationMenu(role: BlockDurationMenuFragment.UserRole, requestKey: String) {
        // The block, kick and admin-kick menus are all shown under the same tag, each with its own
        // request key.
        BlockDurationMenuFragment.showSingle(
            BlockDurationMenuFragment.Args(role, requestKey),
            childFragmentManager,
            "fragments:blockDuration"
        )
    }

    companion object {
        private const val TAG_TOP_STREAMER_DIALOG = "miniprofile-topStreamer"
    }
}
