/*
 * Shows a member's profile screen: totals, photo, wallet state and a paged timeline of their
 * activities with at most one native ad slot. MyProfilePresenter drives the screen through the
 * MyProfileView callbacks (addActivities, bindTotals, setRefreshingIndicator and others). The
 * fragment sends taps from the adapter, buttons and menu back to the presenter or a router. The
 * TimelineFeedAdapter is created the first time a batch or the end of the feed arrives and is
 * reattached when the view is recreated. A scroll listener asks for more pages until
 * onReachedEndOfFeed removes it, and onActivityResult routes results from the upload flow, the
 * image picker and the edit screen by request code.
 */
package com.rensavik.android.profile

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.activity.feeds.FeedPhotoCropActivity
import com.rensavik.android.activity.settings.ProfileSettingsActivity_
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.AdScreen
import com.rensavik.android.ads.AdapterAd
import com.rensavik.android.ads.NativeAd
import com.rensavik.android.analytics.AdReferrer
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.provider
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.bus.events.PhotoUploadCompletedEvent
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.fragments.activity.createProgressDialogForActivityDeletion
import com.rensavik.android.fragments.activity.createRetryDialogForActivityDeletion
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.PhotoWrapper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.models.net.response.PhotoUploadStatus
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.WalletSessionData
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.presentation.shared.FabHostView
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.ImagePickerPresenter
import com.rensavik.android.presentation.shared.SnackbarHostView
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.ChildRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.fragmentLongArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.views.BezelImageView
import com.rensavik.android.wallet.WalletInteractor

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.plusAssign

import java.io.File
import java.util.LinkedList
import java.util.Queue

@Deprecated("this looks deletable")
class MyProfileViewFragment : PresenterBaseFragment<MyProfilePresenter>(R.layout.fragment_my_profile_view),
    MyProfileView, RouterProvider, View.OnClickListener, TimelineFeedAdapter.TimelineFeedDelegate,
    AdAdapterClickListener<Any>, AdScreen, ImagePickerHostView, ShareScreen {

    companion object {

        /**
         * Puts the id into the fragment's arguments Bundle, which the platform restores when the
         * fragment is recreated, so profileId stays available after a configuration change.
         */
        fun buildWith(profileId: Long): MyProfileViewFragment {
            return MyProfileViewFragment().apply {
                arguments = Bundle().apply {
                    putLong(
                        "profileId", profileId
                    )
                }
            }
        }
    }

    /**
     * Built on first access on the main thread; requireContext() makes it throw if touched before
     * the fragment is attached, and the feed it loads is the member feed for profileId.
     */
    override val presenter: MyProfilePresenter by mainThreadLazy {
        MyProfilePresenter(
            this,
            router,
            FeedId.Member(profileId),
            requireContext()
        )
    }

    /**
     * Wraps the host's router in a ChildRouter; the host context must implement RouterProvider or
     * the first access throws IllegalStateException.
     */
    override val router: Router by mainThreadLazy {
        val routerProvider = context as? RouterProvider
            ?: throw IllegalStateException("${javaClass.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}")
        object : ChildRouter(requireContext(), routerProvider.router as BaseRouter) {}
    }

    val profileId: Long by fragmentLongArg(0)

    private val imagePickerPresenter: ImagePickerPresenter by mainThreadLazy {
        ImagePickerPresenter(
            this,
            requireContext()
        )
    }

    /**
     * The lazy only wraps the AATPresenter object itself, so every fragment shares the same ad
     * presenter and its preloaded ads.
     */
    private val adPresenter: AATPresenter by mainThreadLazy { AATPresenter }
    private val prefs by mainThreadLazy { PrefsDecorator(requireContext()) }

    /**
     * Remote ad settings for the unit; enabled, screens and fixedPosition are what
     * requestAdForPosition checks before placing the single feed ad.
     */
    val adConfig: FirebaseRemoteConfigHelper.AdConfig by mainThreadLazy {
        FirebaseRemoteConfigHelper.getAdConfig(
            "hns"
        )
    }
    /**
     * Page size read from resources and exposed through the view interface, so the presenter asks
     * for pages of this size.
     */
    override val perPage: Int by mainThreadLazy { resources.getInteger(R.integer.paging_items_per_page_in_feed) }

    /**
     * Stays null until the first batch or end-of-feed arrives; it outlives the view, so
     * onViewCreated can put already loaded items back on a new RecyclerView.
     */
    private var adapter: TimelineFeedAdapter<Void>? = null
    /**
     * Kept so a new approval or a later upload event can dismiss the processing message that is
     * still on screen.
     */
    private var feedPhotoProgressSnackbar: Snackbar? = null

    // removed once the end of the feed is reached
    private var onListScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Held between onActivityDeletionStart and the success or failure callback so the same dialog
     * can be dismissed.
     */
    private var activityDeletionProgressDialog: ProgressDialog? = null

    /**
     * Reports 0 before any batch has created the adapter.
     */
    override fun getDisplayedActivitiesCount(): Int {
        return adapter?.activitiesCount ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The subscription goes into the presenter's compositeDisposable so it ends with the
        // presenter's other work; the predicate lets only the two event types through and the
        // consumer dispatches on the type.
        presenter.compositeDisposable += RxEventBus.subscribeToEvents(
            Predicate<Event> { it is NavigationTabReselectedEvent || it is PhotoUploadCompletedEvent },
            Consumer<Event> {
                if (it is NavigationTabReselectedEvent) {
                    onNavigationTabReselected(it)
                } else if (it is PhotoUploadCompletedEvent) {
                    onPhotoUploadCompletedEvent(it)
                }
            }
        )
        // Without this, onCreateOptionsMenu is never called and the settings item does not appear.
        setHasOptionsMenu(true)

        // TimelineScrollListener needs the list's LinearLayoutManager; if the layout used another
        // manager, the cast in buildTimelineScrollListener would throw here.
        onListScrollListener = buildTimelineScrollListener()
        requireView().findViewById<RecyclerView>(R.id.list).addOnScrollListener(onListScrollListener!!)

        // Pull-to-refresh reloads both the totals and the feed through the presenter, not just the
        // timeline.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            presenter.refreshAllData()
        }
        // All five views share this fragment as their click listener, and onClick tells them apart
        // by id.
        listOf(
            requireView().findViewById<LinearLayout>(R.id.myProfileFavouritesFakeButton),
            requireView().findViewById<LinearLayout>(R.id.myProfileFollowersFakeButton),
            requireView().findViewById<LinearLayout>(R.id.myProfileMatchesFakeButton),
            requireView().findViewById<Button>(R.id.myProfileEdit),
            requireView().findViewById<BezelImageView>(R.id.myProfilePhotoView)
        ).forEach {
            it.setOnClickListener(this)
        }
        // Reattaches an adapter that survived view recreation, so loaded items reappear without a
        // new request.
        adapter?.run { requireView().findViewById<RecyclerView>(R.id.list).adapter = this }

        // Preloading gives requestAdForPosition a better chance that getNativeAd already has an ad
        // when the slot is reached.
        adPresenter.preloadAdUnit("hns")

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The image picker sees every result first; after that the request code picks the branch: 1004
     * for the upload flow, 1698 for the edit screen started in onEditProfileClick, and anything
     * else only logs analytics.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePickerPresenter.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1004 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // An OK result is expected to carry an intent; the photo status extra is
                    // checked first and the uploaded-post extra only when it is absent.
                    if (data!!.getSerializableExtra("photoUploadStatus") != null) {
                        val photoUploadStatus = data.getSerializableExtra("photoUploadStatus")
                        // APPROVED replaces any processing message with a new one, PENDING and
                        // REJECTED show an explanatory dialog, and any other status shows nothing.
                        if (photoUploadStatus == PhotoUploadStatus.APPROVED) {
                            feedPhotoProgressSnackbar?.apply {
                                if (isShownOrQueued) {
                                    dismiss()
                                }
                            }
                            // Uses the host activity's snackbar container when it offers one,
                            // otherwise the fragment's root view; 7000 is the duration in
                            // milliseconds.
                            feedPhotoProgressSnackbar = Snackbar.make(
                                (activity as? SnackbarHostView)?.getSnackbarHostView()
                                    ?: requireView(),
                                R.string.feed_upload_feed_photo_processing,
                                7000
                            )
                            // Only a timeout dismissal while the view still exists triggers the
                            // refresh; a swipe or an explicit dismiss() leaves the feed alone.
                            feedPhotoProgressSnackbar!!.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                                    super.onDismissed(transientBottomBar, event)
                                    if (event == Snackbar.Callback.DISMISS_EVENT_TIMEOUT && view != null) {
                                        onPhotoUploadCompletedEvent(null)
                                    }
                                }
                            })
                            feedPhotoProgressSnackbar!!.show()
                        } else if (photoUploadStatus == PhotoUploadStatus.PENDING || photoUploadStatus == PhotoUploadStatus.REJECTED) {
                            AlertDialog.Builder(requireContext())
                                .setTitle(R.string.feed_upload_feed_photo_pending_title)
                                .setMessage(R.string.feed_upload_feed_photo_pending_message)
                                .setNeutralButton(
                                    android.R.string.ok,
                                    null
                                )
                                .show()
                        }
                    } else if (data.getSerializableExtra("UPLOADED_POST_ID_EXTRA") != null) {
                        // A posted moment shows the spinner and refreshes only the feed, not the
                        // totals.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
                            it.isRefreshing = true
                        }
                        presenter.refreshFeedData()
                    }
                    // Logged for every OK result of this request, whether a photo or a post came
                    // back.
                    Analytics.log(EventIn.Feed.MomentPosted())
                }
            }
            // Runs for any result code, so returning from the profile settings screen reloads
            // everything even when the user backed out.
            1698 -> {
                presenter.refreshAllData()
            }
            else -> {
                // An OK result without an intent is logged as a camera capture, and one with an
                // intent as a photo picked for sharing.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        Analytics.log(EventIn.MyProfile.TapOnTakePhoto())
                    } else {
                        Analytics.log(EventIn.MyProfile.TapOnSharePhoto())
                    }
                }
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Called with an event from the bus, or with null when the processing snackbar times out. In
     * the null case, or while the message is still showing, the snackbar is dismissed; then the
     * feed refreshes with the spinner on.
     */
    private fun onPhotoUploadCompletedEvent(photoUploadCompletedEvent: PhotoUploadCompletedEvent?) {
        if (photoUploadCompletedEvent == null || feedPhotoProgressSnackbar?.isShownOrQueued == true) {
            feedPhotoProgressSnackbar!!.dismiss()
        }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.let {
            it.isRefreshing = true
        }
        presenter.refreshFeedData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile_tab, menu)
    }

    /**
     * Only the settings item is handled here; other items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_settings -> {
                Answers.logCustom("Navigation: Tap Settings Menu")
                SettingsActivity_.intent(this).start()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Posting defers the scroll until pending layout has run; the list is only scrolled to the top
     * when it has an adapter.
     */
    fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        requireView().findViewById<RecyclerView>(R.id.list)?.post {
            if (requireView().findViewById<RecyclerView>(R.id.list) != null && requireView().findViewById<RecyclerView>(R.id.list).adapter != null) {
                requireView().findViewById<RecyclerView>(R.id.list).smoothScrollToPosition(
                    0
                )
            }
        }
    }

    /**
     * Each count is written only when the server sent it, so a missing field keeps the value
     * already shown.
     */
    override fun bindTotals(totals: Totals) {
        if (totals.favourites != null) {
            requireView().findViewById<TextView>(R.id.myProfileFavourites)?.text =
                totals.favourites.toString()
        }
        if (totals.fans != null) {
            requireView().findViewById<TextView>(R.id.myProfileFollowers)?.text =
                totals.fans.toString()
        }
        if (totals.matches != null) {
            requireView().findViewById<TextView>(R.id.myProfileMatches)?.text =
                totals.matches.toString()
        }
    }

    /**
     * The title is formatted from the profile_handle string; nothing happens when the host is not
     * an AppCompatActivity or has no action bar.
     */
    override fun setUsername(username: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title =
            getString(R.string.profile_handle, username)
    }

    /**
     * Glide ties the load to this fragment's lifecycle, and the same placeholder shows while
     * loading and on error.
     */
    override fun setProfilePhoto(profilePhoto: PhotoWrapper.Photo) {
        if (requireView().findViewById<BezelImageView>(R.id.myProfilePhotoView) != null) {
            GlideApp.with(this)
                .load(profilePhoto.thumbnailLarge)
                .placeholder(R.drawable.placeholder_user)
                .error(R.drawable.placeholder_user)
                .into(requireView().findViewById<BezelImageView>(R.id.myProfilePhotoView))
        }
    }

    /**
     * Leaves both wallet panels untouched when the wallet is disabled. With a session, the
     * unlocked panel shows the balance, with a fixed fallback text when the balance is missing.
     * Without one, the locked panel shows, and a tap logs a claim event before opening the same
     * setup screen.
     */
    override fun setWalletActivationView(walletSession: WalletSessionData?) {
        if (WalletInteractor.isWalletEnabled(requireContext())) {
            if (walletSession != null) {
                requireView().findViewById<LinearLayout>(R.id.profileWalletUnlocked).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.profileWalletLocked).visibility =
                    View.GONE
                requireView().findViewById<TextView>(R.id.walletBalance).text =
                    walletSession.walletBalance?.totalBalanceString ?: "LGBT  0.00"

                requireView().findViewById<LinearLayout>(R.id.profileWalletUnlocked)
                    .setOnClickListener {
                        router.openWalletSetup()
                    }
            } else {
                requireView().findViewById<LinearLayout>(R.id.profileWalletLocked).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.profileWalletUnlocked).visibility =
                    View.GONE

                requireView().findViewById<LinearLayout>(R.id.profileWalletLocked)
                    .setOnClickListener {
                        Analytics.log(EventIn.Ad.TapOnClaimWallet())
                        router.openWalletSetup()
                    }
            }
        }
    }


    /**
     * Stops the spinner, creates the adapter on the first batch and appends this batch. If an
     * earlier end-of-feed removed the scroll listener, a new one is attached so paging resumes,
     * for example after a refresh.
     */
    override fun addActivities(activities: List<Activities.Activity>) {
        setRefreshingIndicator(false)
        ensureAdapter()
        addActivitiesToAdapter(adapter!!, activities)
        if (onListScrollListener == null) {
            onListScrollListener = buildTimelineScrollListener().also {
                requireView().findViewById<RecyclerView>(R.id.list)?.addOnScrollListener(it)
            }
        }
    }

    /**
     * Creates the adapter at most once; this fragment serves as both the timeline delegate and the
     * native ad click listener, and the list gets the adapter right away if the view exists.
     */
    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = TimelineFeedAdapter(
                presenter, this, activity
            )
            adapter!!.setOnNativeAdClickListener(this)
            requireView().findViewById<RecyclerView>(R.id.list)?.adapter = adapter
        }
    }

    override fun removeActivity(activityId: String) {
        adapter?.removeActivityById(activityId)
    }

    override fun clearActivities() {
        adapter?.clearItems()
    }


    /**
     * Writes the refreshing state only when it differs from the current one.
     */
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null && requireView().findViewById<SwipeRefreshLayout>(
                R.id.swipeRefreshLayout
            ).isRefreshing != refreshing
        ) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                refreshing
        }
    }

    /**
     * When the fragment is no longer valid, the cancel callback runs at once so the presenter is
     * never left waiting. Cancelling with back or an outside tap also counts as cancel.
     */
    override fun showRetryFeedLoadDialog(
        retryCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        if (isValid()) {
            AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.profile_own_activity_failed_to_load)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                .setOnCancelListener { cancelCallback() }
                .show()
        } else {
            cancelCallback()
        }
    }

    /**
     * The username is passed only when a member is known; the viewer is opened with just the URL
     * otherwise.
     */
    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
        val intentBuilder = FullScreenImageActivity_.intent(this).url(photo.fullLargeUrl)
        if (member != null) {
            intentBuilder.username(member.username)
        }
        intentBuilder.start()
    }

    override fun notifyActivityChanged(activity: Activities.Activity) {
        adapter?.notifyActivityChanged(activity)
    }

    /**
     * Same dialog shape as the feed-load retry, with the generic error message.
     */
    override fun showRetryReactionDialog(
        retryCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        if (isValid()) {
            AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                .setOnCancelListener { cancelCallback() }
                .show()
        } else {
            cancelCallback()
        }
    }

    /**
     * Same dialog as the reaction retry; only the callbacks passed in differ.
     */
    override fun showRetryIgnoreDialog(
        retryCallback: () -> Unit,
        cancelCallback: () -> Unit
    ) {
        if (isValid()) {
            AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry) { _, _ -> retryCallback() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> cancelCallback() }
                .setOnCancelListener { cancelCallback() }
                .show()
        } else {
            cancelCallback()
        }
    }

    /**
     * The toast text says whether the reaction was a like or an unlike.
     */
    override fun onActivityReactionSuccess(like: Boolean) {
        Toast.makeText(
            context,
            if (like) getString(R.string.feed_reaction_liked) else getString(R.string.feed_reaction_unliked),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onIgnoreMemberSuccess() {
        Toast.makeText(context, getString(R.string.feed_activity_ignore_success), Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Starts the deletion flow; the success and failure callbacks below both close the progress
     * dialog this opens.
     */
    override fun onActivityDeletionStart() {
        showProgressDialogForActivityDeletion()
    }

    /**
     * The dialog is hidden before the confirmation snackbar is shown in the host's container or
     * the root view.
     */
    override fun onActivityDeletionSuccess() {
        hideProgressDialogForActivityDeletion()
        Snackbar.make(
            (activity as? SnackbarHostView)?.getSnackbarHostView() ?: requireView(),
            R.string.feed_activity_delete_done,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    /**
     * Follow, unfollow and remove taps from carousel items go straight to the presenter, which
     * reports back through the callbacks passed in.
     */
    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        presenter.followMember(memberId, successCallback, failCallback)
    }

    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        presenter.unfollowMember(memberId, successCallback, failCallback)
    }

    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        presenter.removeMemberFromCarousel(memberId, successCallback, failCallback)
    }

    /**
     * The retry dialog calls deleteOwnActivity again, which starts the flow over, so the progress
     * dialog shows again.
     */
    override fun onActivityDeletionFailure(activityId: String, e: Throwable) {
        hideProgressDialogForActivityDeletion()
        requireContext().createRetryDialogForActivityDeletion(DialogInterface.OnClickListener { _, _ ->
            presenter.deleteOwnActivity(activityId)
        })
    }


    /**
     * Keeps the created dialog in the field so hideProgressDialogForActivityDeletion can reach it.
     */
    private fun showProgressDialogForActivityDeletion() {
        activityDeletionProgressDialog =
            requireContext().createProgressDialogForActivityDeletion().also { it.show() }
    }

    /**
     * Dismisses only while the fragment is valid and the dialog is actually showing.
     */
    private fun hideProgressDialogForActivityDeletion() {
        if (isValid() && activityDeletionProgressDialog?.isShowing == true) activityDeletionProgressDialog?.dismiss()
    }

    /**
     * Ids other than the five views registered in onViewCreated are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.myProfileFavouritesFakeButton -> {
                onFavouritesClick()
            }
            R.id.myProfileFollowersFakeButton -> {
                onFollowersClick()
            }
            R.id.myProfileMatchesFakeButton -> {
                onMatchesClick()
            }
            R.id.myProfileEdit -> {
                onEditProfileClick()
            }
            R.id.myProfilePhotoView -> {
                onOwnProfileClick()
            }
        }
    }

    /**
     * Each navigation tap logs two analytics events and then uses the host's router rather than
     * the ChildRouter; nothing opens if the host is not a RouterProvider.
     */
    private fun onFavouritesClick() {
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("Navigation_tapFavourites", null)
        Answers.logCustom("Navigation: Tap Favourites")
        (context as? RouterProvider)?.router?.openMemberFavourites(profileId)
    }

    private fun onFollowersClick() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Navigation_tapFans", null)
        Answers.logCustom("Navigation: Tap Fans")
        (context as? RouterProvider)?.router?.openMemberFollowers(profileId)
    }

    private fun onMatchesClick() {
        FirebaseAnalytics.getInstance(requireContext()).logEvent("Navigation_tapMatches", null)
        Answers.logCustom("Navigation: Tap Matches")
        (context as? RouterProvider)?.router?.openMemberMatches(profileId)
    }

    /**
     * Request code 1698 makes the return from this screen trigger refreshAllData in
     * onActivityResult.
     */
    internal fun onEditProfileClick() {
        ProfileSettingsActivity_.intent(this).startForResult(1698)
        Analytics.log(EventIn.MyProfile.TapOnEdit())
    }

    /**
     * Opens the profile viewer on a one-member list that holds only this profile.
     */
    internal fun onOwnProfileClick() {
        router.openProfileViewer(
            profileId = profileId,
            memberListId = MemberListId.Single(profileId)
        )
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("MyProfile_tapOnThumbnail", null)
        Answers.logCustom("MyProfile: Tap on Thumbnail")
    }

    /**
     * Each resume hides the FAB and rebinds the wallet panel, so a wallet set up on another screen
     * shows when the user returns.
     */
    override fun onResume() {
        super.onResume()
        setupFab()
        presenter.bindWalletActivationView()
    }

    /**
     * Disables and hides the host's floating action button; when the host does not provide one,
     * only a warning is logged.
     */
    private fun setupFab() {
        (context as? FabHostView)?.run {
            this.disableFab()
            hideFab()
        } ?: Crashlytics.log(
            Log.WARN,
            "HornetApp",
            "Host context of ${javaClass.simpleName} is not a FAB host view"
        )
    }

    /**
     * Campaign, router URL, hashtag and photo taps from the adapter are passed to the presenter
     * unchanged.
     */
    override fun onFeedCampaignClicked(
        routeUrl: String?,
        clickKind: TimelineFeedAdapter.RouterUrlClickKind,
        confirmEndpoint: String?
    ) {
        presenter.handleFeedCampaignClicked(routeUrl, clickKind, confirmEndpoint)
    }

    override fun onRouterUrlClick(
        routeUrl: String,
        clickKind: TimelineFeedAdapter.RouterUrlClickKind,
        payload: Any?
    ) {
        presenter.handleRouterUrl(routeUrl, clickKind, payload)
    }

    override fun onHashtagClicked(hashtag: String) {
        presenter.handleHashtag(hashtag)
    }

    override fun onPhotoClick(
        activity: Activities.Activity,
        photo: Photo,
        member: MemberList.MemberSearchResult?
    ) {
        presenter.handlePhotoClick(activity, photo, member)
    }

    /**
     * The follow state comes from the presenter; a null result is passed back to the adapter as
     * is.
     */
    override fun getMemberFollowStatus(memberId: Long): Boolean? {
        return presenter.isMemberFollowed(memberId)
    }

    override fun onReactionClicked(
        activity: Activities.Activity,
        updateActivity: Boolean
    ) {
        presenter.reactToActivity(activity, updateActivity = updateActivity)
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        presenter.deleteOwnActivity(activityId)
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("MyProfile_tapDeleteActivity", null)
        Answers.logCustom("MyProfile: Tap Delete Activity")
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
        presenter.ignoreActivityMember(memberId)
    }

    /**
     * The report entry is not expected on this screen, so a call is logged as a
     * should-never-happen event and nothing else is done.
     */
    override fun onReportActivityClicked(activityId: String) {
        Log.wtf(
            "HornetApp",
            "${javaClass.simpleName}.onReportActivityClicked() called, but this fragment should not show the report activity item"
        )
    }

    /**
     * Hands sharing to onObjectShareClick with this fragment's ChildRouter and context.
     */
    override fun onActivityShare(shareable: ShareObject, onFail: () -> Unit) {
        onObjectShareClick(
            shareable,
            onFail,
            requireContext(),
            router
        )
    }

    /**
     * A share tap goes through the presenter first, which decides how onActivityShare is reached.
     */
    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        presenter.onActivityShared(shareable, onFail)
    }

    /**
     * Asks for the ad slot before each activity, then once more after the batch. Example with
     * fixedPosition 5: a batch starting at 2 with three items checks positions 2, 3 and 4, and 4 +
     * 1 == 5 requests the ad at 4. A batch starting at 0 with four items matches nothing in the
     * loop, but the final check sees 4 + 1 == 5.
     */
    private fun addActivitiesToAdapter(
        adapter: TimelineFeedAdapter<*>,
        activities: List<Activities.Activity>
    ) {
        var adapterPos = adapter.startBatchInsert()
        val queue: Queue<Activities.Activity> = LinkedList(activities)

        while (queue.isNotEmpty()) {
            requestAdForPosition(adapterPos)
            adapter.addActivity(queue.poll()!!)
            adapterPos++
        }

        // the ad slot may fall right after the last activity of the batch
        if (adapterPos + 1 == adConfig.fixedPosition) {
            requestAdForPosition(adapterPos)
        }

        adapter.endBatchInsert()
    }

    /**
     * Only the position just before fixedPosition qualifies, and only when ads are enabled, the
     * session has no active premium and this screen is listed. The ad arrives asynchronously; the
     * callback checks that the fragment is still valid and the adapter holds at least
     * adapterPosition items before inserting there.
     */
    private fun requestAdForPosition(adapterPosition: Int) {
        if (adConfig.enabled && adPresenter.sessionExistsAndPremiumIsNotActive() &&
            adConfig.screens.contains(screenName) &&
            adapterPosition + 1 == adConfig.fixedPosition
        ) {
            adPresenter.requestNativeAd("hns", { placementTag ->
                if (isValid() && adapter?.itemCount ?: 0 >= adapterPosition) {
                    adPresenter.getNativeAd("hns")?.let {
                        adapter?.addAd(it as AdapterAd, adapterPosition)
                    }
                }
            })
        }
    }

    /**
     * Matched against adConfig.screens in requestAdForPosition.
     */
    override val screenName: String
        get() = "profile"

    /**
     * A remove-ads tap on the native ad opens the premium membership screen with a referrer naming
     * this ad unit.
     */
    override fun onRemoveAds(item: Any?) {
        PremiumMembershipUtils.showPremiumMembershipScreen(
            activity!!,
            prefs,
            AdReferrer("Ad tapRemove", "hns"),
            R.string.settings_premium_feature_remove_ads
        )
    }

    /**
     * Records the ad provider and unit id each time the adapter reports the ad as shown.
     */
    override fun onAdShown(ad: NativeAd) {
        Analytics.log(
            EventIn.Ad.Shown(
                provider being ad.provider,
                "unitId" being "hns"
            )
        )
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
        // Do nothing
    }

    /**
     * Removes the paging listener so scrolling stops asking for pages. The adapter is created if
     * needed, so a feed with no activities still shows its end state, and the spinner stops.
     */
    override fun onReachedEndOfFeed() {
        onListScrollListener?.let {
            requireView().findViewById<RecyclerView>(R.id.list)?.removeOnScrollListener(it)
        }
        onListScrollListener = null
        ensureAdapter()
        adapter!!.onReachedEndOfFeed()
        setRefreshingIndicator(false)
    }

    /**
     * The cast requires the list to use a LinearLayoutManager.
     */
    private fun buildTimelineScrollListener(): RecyclerView.OnScrollListener {
        return TimelineScrollListener(this, requireView().findViewById<RecyclerView>(R.id.list).layoutManager as LinearLayoutManager)
    }


    override fun postMoment() {
    }

    /**
     * The picked file goes to the crop screen as a Serializable extra under request code 1003,
     * whose result reaches the else branch of onActivityResult. When detached, the call is only
     * logged.
     */
    override fun onImagePickSuccess(imageFile: File) {
        if (isValid()) {
            val intent = Intent(context, FeedPhotoCropActivity::class.java)
            intent.putExtra(
                "photoFile",
                imageFile
            )
            startActivityForResult(
                intent,
                1003
            )
        } else {
            Crashlytics.log(
                Log.WARN,
                "HornetApp",
                "onImageSelected() called, but timeline feed fragment is detached"
            )
        }
    }

    /**
     * The picker is only started while the fragment is valid; otherwise the request is dropped.
     */
    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        if (isValid()) {
            startActivityForResult(imagePickerIntent, requestCode)
        }
    }

    /**
     * The error is always logged. The dialog joins the error's message, or its toString, with the
     * cause's message on a new line when the cause has one.
     */
    override fun onImagePickFailure(error: Throwable) {
        Crashlytics.logException(error)
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(
                    (error.localizedMessage ?: error.toString()) + (
                            error.cause?.localizedMessage?.let {
                                "\n$it"
                            } ?: ""
                            )
                )
                .setNeutralButton(
                    android.R.string.ok,
                    null
                )
                .show()
        }
    }

    /**
     * Requests go through the host activity and only while the fragment is valid.
     */
    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (isValid()) {
            ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
        }
    }

    /**
     * Returns false when the fragment is not valid, so the caller treats the rationale as not
     * needed.
     */
    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean {
        if (isValid()) {
            return ActivityCompat.shouldShowRequestPermissionRationale(
                activity!!,
                permission
            )
        }
        return false
    }

    /**
     * The positive button opens this app's details page in system settings as a new task, where
     * the user can grant the permission by hand.
     */
    override fun displayPermissionRequestsRationale(
        @StringRes title: Int,
        message: CharSequence
    ) {
        if (isValid()) {
            AlertDialog.Builder(requireContext(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(
                    R.string.global_settings
                ) { _, _ ->
                    val intent =
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + requireContext().packageName)
                        )
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                .setNegativeButton(
                    android.R.string.ok,
                    null
                )
                .show()
        }
    }
}
