/*
 * Shows a feed of activities, either global or for one member, in a RecyclerView, and acts as the
 * view for GlobalTimelineFeedPresenter. The presenter pushes batches through addActivities, which
 * creates the adapter on first use. For each activity position it may add the user video header
 * and request a native or MRec ad, which is inserted when it loads. Row actions from
 * TimelineFeedAdapter come back through the delegate methods and are mostly forwarded to the
 * presenter, while RxEventBus events and results for posted moments trigger refreshes, scrolls,
 * snackbars and analytics. Most methods look views up with requireView(), which throws when no
 * view exists.
 */
package com.rensavik.android.fragments.activity

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.rensavik.android.R
import com.rensavik.android.activity.DisplayNameActivity
import com.rensavik.android.activity.FollowNearbyActivity
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.activity.feeds.FeedPhotoCropActivity
import com.rensavik.android.activity.feeds.FeedPostMomentActivity
import com.rensavik.android.adapter.PausableRecyclerView
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.adapter.TimelineFeedAdapter.TimelineFeedDelegate
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.ads.AdScreen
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
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.AdAdapterClickListener
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.features.dynamic_feed.DynamicFeedView
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.models.net.response.PhotoUploadStatus
import com.rensavik.android.navigation.ShareScreen
import com.rensavik.android.presentation.shared.FabHostView
import com.rensavik.android.presentation.shared.ImagePickerHostView
import com.rensavik.android.presentation.shared.SnackbarHostView
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.user_video.UserVideoCarouselPresenter
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.FeedsHelperLegacy
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.helpers.fragmentBooleanArg
import com.rensavik.android.utils.helpers.fragmentParcelableArg
import com.rensavik.android.utils.helpers.fragmentStringArg
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.plusAssign

import java.io.File
import java.util.LinkedList
import java.util.Queue

/**
 * Implements TimelineFeedDelegate so adapter rows can call back into this fragment. Many of the
 * methods the presenter calls check isValid() before touching views, so a call that arrives while
 * the fragment is detached does nothing or only logs.
 */
class TimelineFeedFragment :
    PresenterBaseFragment<TimelineFeedPresenter>(R.layout.fragment_timeline_feed),
    RouterProvider,
    TimelineFeedDelegate,
    TimelineWithNewActivityButtonFeedView, AdAdapterClickListener<NativeAd>, AdScreen,
    ImagePickerHostView, ShareScreen {

    /**
     * Stays null until createAdapter runs, on the first addActivities or onReachedEndOfFeed, so
     * every use goes through a safe call.
     */
    var adapter: TimelineFeedAdapter<Void>? = null

    /**
     * Passed to the main presenter as a child presenter and also refreshed directly by
     * refreshData; its carousel becomes the header row at position 0. Uses context!!, so first
     * access before the fragment is attached throws.
     */
    private val userVideoPresenter by mainThreadLazy { UserVideoCarouselPresenter(context!!,router) }
    /**
     * Built on first access, which onCreate triggers when it sets dynamicFeedTileCallBack;
     * context!! requires the fragment to be attached by then.
     */
    override val presenter by mainThreadLazy {
        GlobalTimelineFeedPresenter(
            this,
            router,
            feedId,
            context!!,
            presenters = arrayOf(userVideoPresenter)
        )
    }

    override val router by mainThreadLazy(TimelineFeedRouterLazy(this))

    /**
     * Kept so onReachedEndOfFeed can remove it; null means no listener is attached, and
     * addActivities then attaches a fresh one.
     */
    private var onListScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Wall-clock milliseconds of the last automatic refresh started by showNewActivitiesButton; it
     * starts at 0, so the first call is never throttled.
     */
    var lastUpdated = 0L

    /**
     * Also matched against adConfigMrec.screens in isMrecAdEnabled, so changing it changes where
     * MRec ads may appear.
     */
    override fun getScreenName(): String = "timeline"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Installed once per adapter from createAdapter; the tap opens the premium screen with the
     * same referrer that onRemoveAds uses.
     */
    private fun setMRecRemoveAdsCallBack() {
        adapter?.mRecRemoveAdsCallBack = {
            navigateToPremiumMembershipScreen("Ad tapRemove")
        }
    }

    /**
     * Read from the arguments written by buildWith under "feedId", "refreshEnabled", "memberName"
     * and "isVideoFeedCarouselShowing"; the values in parentheses are the defaults given to the
     * argument helpers.
     */
    val feedId: FeedId by fragmentParcelableArg(FeedId.Global)
    val refreshEnabled by fragmentBooleanArg(true)
    /**
     * A non-empty value marks a member profile feed and turns on the sting or post-moment block in
     * setupSendStingDisplay.
     */
    val memberName by fragmentStringArg("")
    val isVideoFeedCarouselShowing by fragmentBooleanArg(true)

    val adPresenter by mainThreadLazy(AdPresenterProvider)

    private val prefs by mainThreadLazy { PrefsDecorator(context!!) }

    /**
     * Native-ad config; its enabled flag gates requestAdForPosition and its repeatCount spaces the
     * "hnf" ad slots.
     */
    private val adConfig by mainThreadLazy(AdConfigHnf)

    /**
     * MRec config, read by requestMRecAd and isMrecAdEnabled.
     */
    val adConfigMrec by mainThreadLazy(AdConfigMrec)

    override val perPage by mainThreadLazy(TimelineFeedPerPage)

    /**
     * Returns 0 before the adapter exists.
     */
    override fun getDisplayedActivitiesCount(): Int = adapter?.getActivitiesCount() ?: 0

    /**
     * Tracks the full-screen progress container, not the swipe-to-refresh spinner. The container
     * is shown only by showNewActivitiesButton and hidden by setRefreshingIndicator(false).
     */
    fun isRefreshing(): Boolean {
        return requireView().findViewById<FrameLayout?>(R.id.progress_container)?.visibility == View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the presenter hand dynamic feed tile data to the hosting activity; nothing happens
        // when the activity is not a DynamicFeedView.
        presenter.dynamicFeedTileCallBack = {
            (activity as? DynamicFeedView)?.configure(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSendStingDisplay()

        // The subscription joins the presenter's composite disposable, so it is disposed together
        // with the presenter's other subscriptions. The predicate lets only these three event
        // types reach the consumer.
        presenter.compositeDisposable += RxEventBus.subscribeToEvents(Predicate<Event> {
            it is UpdateTimelineFeedBadgeEvent || it is NavigationTabReselectedEvent || it is PhotoUploadCompletedEvent
        }, Consumer<Event> { event ->
            if (event is UpdateTimelineFeedBadgeEvent) {
                onUpdateTimelineFeedBadgeEvent(event)
            } else if (event is NavigationTabReselectedEvent) {
                onNavigationTabReselected(event)
            } else if (event is PhotoUploadCompletedEvent) {
                onPhotoUploadCompletedEvent(event)
            }
        })

        setHasOptionsMenu(false)

        // Built here because it needs the list's LinearLayoutManager, which exists only once the
        // view does; the cast in buildTimelineScrollListener throws if the list uses another
        // layout manager.
        onListScrollListener = buildTimelineScrollListener()

        requireView().findViewById<PausableRecyclerView>(R.id.list)!!.addOnScrollListener(onListScrollListener!!)

        // With refresh disabled, as buildWith(memberId) sets for member feeds, the swipe gesture
        // is turned off; otherwise a pull calls refreshData.
        if (!refreshEnabled) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isEnabled = false
        } else {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.setOnRefreshListener {
                refreshData()
            }
        }

        setupNewActivitiesButton()

        // Preloads the same "hnf" unit that requestNativeAd and onAdShown use.
        adPresenter.preloadAdUnit("hnf")
    }

    /**
     * Reloads both the feed and the video carousel. It is reached from pull-to-refresh, the
     * new-content card, upload results and the delayed auto-refresh.
     */
    fun refreshData() {
        presenter.refreshFeedData()
        userVideoPresenter.refreshVideoFeedData()
    }

    /**
     * Runs only for member feeds. On the user's own profile it offers a post-moment button and
     * hides the sting FAB; on another member's profile it shows the sting FAB and a text naming
     * that member.
     */
    private fun setupSendStingDisplay() {
        if (memberName.isNotEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.sendStingContainer).visibility = View.VISIBLE
            if (presenter.isOwnProfile()) {
                requireView().findViewById<TextView>(R.id.userHasNotPosted).text = getString(R.string.profile_self_not_posted)
                requireView().findViewById<TextView>(R.id.postMomentButton).visibility = View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).hide()
                requireView().findViewById<TextView>(R.id.sendStingText).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.postMomentButton).setOnClickListener {
                    ProfileEventLogger.myProfileTapOnShareAMoment(presenter.profileId)
                    presenter.openPostMoment()
                }
            } else {
                requireView().findViewById<TextView>(R.id.userHasNotPosted).text = getString(R.string.profile_not_posted,memberName)
                requireView().findViewById<TextView>(R.id.sendStingText).visibility = View.VISIBLE
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).show()
                requireView().findViewById<FloatingActionButton>(R.id.sendStingFab).setOnClickListener {
                    presenter.stingMember()
                }
            }
        }
    }

    private fun setupNewActivitiesButton() {
        val textView = requireView().findViewById<TextView>(R.id.componentFloatingCardButtonText)

        // Set button text and color
        textView.text = getString(R.string.feed_new_content_button)
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.hornet_gui_orange))

        // Set button icon and tint it
        val icon = ContextCompat.getDrawable(context!!, R.drawable.ic_arrow_upward_black_18dp)!!
        // The icon is wrapped before tinting so DrawableCompat can apply the tint on older
        // platform versions as well.
        val wrappedDrawable = DrawableCompat.wrap(icon)
        DrawableCompat.setTint(wrappedDrawable, ContextCompat.getColor(context!!, R.color.hornet_gui_orange))
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, wrappedDrawable, null, null, null)

        // Set button action
        requireView().findViewById<FrameLayout>(R.id.componentFloatingCardButtonWrapper).setOnClickListener {
            // With no adapter or an empty list there is nothing to scroll, so only a refresh runs;
            // otherwise the list scrolls smoothly to the top while the refresh starts.
            val recyclerView = requireView().findViewById<PausableRecyclerView?>(R.id.list)
            if (recyclerView?.adapter == null || recyclerView.adapter!!.itemCount == 0) {
                refreshData()
            } else {
                recyclerView.smoothScrollToPosition(0)
                refreshData()
            }
        }
    }

    /**
     * Starts an automatic refresh instead of revealing a button. It does so only when the list is
     * near the top and no auto-refresh ran within the last minute.
     */
    override fun showNewActivitiesButton() {
        val layoutManager =
            requireView().findViewById<PausableRecyclerView>(R.id.list)?.layoutManager as? LinearLayoutManager
                ?: return

        // Positions 0 and 1 count as near the top; from index 2 on, the user is reading further
        // down and the feed is left alone.
        if (layoutManager.findFirstVisibleItemPosition() >= 2) return
        // With lastUpdated = 100000 and now = 150000, 150000 - 60000 = 90000 is not above 100000,
        // so it returns. At now = 170000, 110000 > 100000, so the refresh goes ahead.
        if (System.currentTimeMillis() - DateUtils.MINUTE_IN_MILLIS <= lastUpdated) return

        // The overlay stays visible until the presenter calls setRefreshingIndicator(false).
        showProgressLoader(true)

        lastUpdated = System.currentTimeMillis()

        // Runs the jump to the top and the reload one second after the overlay appears. Handler()
        // binds to the calling thread's looper, so this must be called on a thread that has one.
        Handler().postDelayed(
                {
                    layoutManager.scrollToPosition(0)
                    refreshData()
                },
                1000
            )

    }

    /**
     * Returns at once when the flag is already false. Otherwise it fades the card to transparent
     * after one short-animation delay and over one short-animation duration, then removes it from
     * layout and clears the flag.
     */
    override fun hideNewActivitiesButton() {
        if (!isActivitiesButtonShowing) {
            return
        }

        if (requireView().findViewById<LinearLayout>(R.id.componentFloatingCardButton) == null) {
            return
        }

        val view = requireView().findViewById<LinearLayout>(R.id.componentFloatingCardButton)
        ViewCompat.animate(view).alpha(0f)
            .withEndAction {
                requireView().findViewById<LinearLayout?>(R.id.componentFloatingCardButton)?.visibility = View.GONE
                isActivitiesButtonShowing = false
            }
            .setStartDelay(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
            .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
    }

    override fun notifyActivityChanged(activity: Activities.Activity) {
        adapter?.notifyActivityChanged(activity)
    }

    override fun onActivityReactionSuccess(like: Boolean) {
        Toast.makeText(
            context,
            if (like) getString(R.string.feed_reaction_liked) else getString(R.string.feed_reaction_unliked),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onIgnoreMemberSuccess() {
        Toast.makeText(
            context,
            getString(R.string.feed_activity_ignore_success),
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Also read by setUserVisibleHint: while this is true, becoming visible does not mark the feed
     * as read.
     */
    private var isActivitiesButtonShowing = false

    /**
     * Reacts when the session reports an unread timeline and onboarding is either completed or has
     * no objectives, because null != false is true. With unread = true and isCompleted = false,
     * the card is hidden instead.
     */
    private fun syncNewActivitiesButtonState() {
        if (presenter.client.sessionKernel.totals.isTimelineUnread &&
            presenter.client.sessionKernel.onboardingObjectives?.isCompleted != false) {
            showNewActivitiesButton()
        } else {
            hideNewActivitiesButton()
        }
    }

    /**
     * Toggles only the overlay container; the swipe spinner is handled in setRefreshingIndicator.
     */
    private fun showProgressLoader(refreshing: Boolean) {
        if (refreshing) {
            requireView().findViewById<FrameLayout>(R.id.progress_container)
                ?.visibility = View.VISIBLE
        } else if (!refreshing) {
            requireView().findViewById<FrameLayout>(R.id.progress_container)
                ?.visibility = View.GONE
        }
    }

    /**
     * Sets the swipe spinner only when its state differs, and hides the progress overlay only on
     * false, so passing true never shows the overlay.
     */
    override fun setRefreshingIndicator(refreshing: Boolean) {
        if (!this.isValid()) {
            return
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.run {
            if (isRefreshing != refreshing) {
                isRefreshing = refreshing
            }
        }

        if (!refreshing) {
            showProgressLoader(refreshing)
        }

    }

    /**
     * When the fragment is visible and added, the host's FAB is hidden and disabled. When it is
     * visible and valid and no card is showing, the presenter marks the feed as read.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser && isAdded) {
            setupFab()
        }

        if (isVisibleToUser && !isActivitiesButtonShowing && this.isValid()) {
            presenter.onFeedRead()
        }
    }

    /**
     * Posts to the list so the scroll runs on a later pass of the message queue. The list is
     * looked up again inside, and nothing happens if it has no adapter yet.
     */
    fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        requireView().findViewById<PausableRecyclerView>(R.id.list)!!.post {
            val recyclerView = requireView().findViewById<PausableRecyclerView?>(R.id.list)
            if (recyclerView?.adapter != null) {
                recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Ignored while detached; otherwise re-evaluates the unread state against the card.
     */
    fun onUpdateTimelineFeedBadgeEvent(event: UpdateTimelineFeedBadgeEvent) {
        if (!this.isValid()) {
            return
        }

        syncNewActivitiesButtonState()
    }

    /**
     * Snackbar shown after an approved photo upload; kept so a later upload event or a new upload
     * result can dismiss it.
     */
    private var feedPhotoProgressSnackbar: Snackbar? = null

    /**
     * Both paths refresh; they differ only in dismissing the snackbar. A real event with no
     * snackbar shown or queued just refreshes, and a real event while one is shown dismisses it
     * first. A null event comes from the snackbar's own timeout callback, where the field is set,
     * so dismiss() is reached safely.
     */
    private fun onPhotoUploadCompletedEvent(event: PhotoUploadCompletedEvent?) {
        val needToRefreshData =
            event != null && (feedPhotoProgressSnackbar == null || !feedPhotoProgressSnackbar!!.isShownOrQueued)
        if (needToRefreshData) {
            refreshData()
        } else {
            feedPhotoProgressSnackbar!!.dismiss()
            refreshData()
        }
    }

    private fun buildTimelineScrollListener(): RecyclerView.OnScrollListener {
        val linearLayoutManager = requireView().findViewById<PausableRecyclerView>(R.id.list)!!.layoutManager as LinearLayoutManager
        return TimelineScrollListener(this, linearLayoutManager)
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the FAB state when resuming while the user-visible hint is set.
        if (userVisibleHint) {
            setupFab()
        }
    }

    /**
     * Both calls reach the host only when it implements FabHostView.
     */
    private fun setupFab() {
        (activity as? FabHostView)?.hideFab()
        (activity as? FabHostView)?.disableFab()
    }

    /**
     * Handles results of moment posting, follow-nearby and every other request started from this
     * fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FeedPostMomentActivity.UPLOAD_MOMENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // The status extra decides the feedback. APPROVED shows a 7-second processing
                // snackbar, PENDING or REJECTED shows an explanatory dialog, and a missing status
                // falls back to the uploaded post id check below.
                val photoUploadStatus = data?.getSerializableExtra("photoUploadStatus")

                if (photoUploadStatus != null) {
                    if (photoUploadStatus == PhotoUploadStatus.APPROVED) {
                        // Dismisses any earlier snackbar so only one processing message is tracked
                        // in the field.
                        if (feedPhotoProgressSnackbar != null && feedPhotoProgressSnackbar!!.isShownOrQueued) {
                            feedPhotoProgressSnackbar!!.dismiss()
                        }

                        // Anchors to the host's snackbar view when the activity is a
                        // SnackbarHostView, otherwise to the fragment's root view.
                        val snackbarHostView = (this.activity as? SnackbarHostView)?.getSnackbarHostView() ?: this.requireView()
                        feedPhotoProgressSnackbar =
                                Snackbar.make(snackbarHostView, R.string.feed_upload_feed_photo_processing, 7000)
                        feedPhotoProgressSnackbar!!.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                                super.onDismissed(transientBottomBar, event)
                                // Only a timeout, not a swipe or a manual dismiss, is treated as
                                // the upload finishing; it calls
                                // onPhotoUploadCompletedEvent(null), which refreshes the feed.
                                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT) {
                                    onPhotoUploadCompletedEvent(null)
                                }
                            }
                        })

                        feedPhotoProgressSnackbar!!.show()
                    } else if (photoUploadStatus == PhotoUploadStatus.PENDING || photoUploadStatus == PhotoUploadStatus.REJECTED) {
                        AlertDialog.Builder(context!!)
                                .setTitle(R.string.feed_upload_feed_photo_pending_title)
                                .setMessage(R.string.feed_upload_feed_photo_pending_message)
                                .setNeutralButton(android.R.string.ok, null)
                                .show()
                    }
                } else {
                    // Without a status, the feed is still refreshed when an uploaded post id came
                    // back.
                    val uploadedPostId = data?.getSerializableExtra("UPLOADED_POST_ID_EXTRA")
                    if (uploadedPostId != null) {
                        refreshData()
                    }
                }

                // The analytics "type" comes from which of these two extras are present; a when
                // runs only the first branch whose condition holds, in the order written.
                val isUploadedText = data?.getSerializableExtra("uploadedTextId") != null
                val isUploadedPhoto = data?.getSerializableExtra("uploadedPhotoId") != null

                when {
                    isUploadedText -> {
                        Analytics.log(EventIn.Feed.MomentPosted(
                                being("type", "story")
                        ))
                    }
                    isUploadedText && isUploadedPhoto -> {
                        Analytics.log(EventIn.Feed.MomentPosted(
                                being("type", "combo")
                        ))
                    }
                    isUploadedText -> {
                        Analytics.log(EventIn.Feed.MomentPosted(
                                being("type", "text")
                        ))
                    }
                    isUploadedPhoto -> {
                        Analytics.log(EventIn.Feed.MomentPosted(
                                being("type", "photo")
                        ))
                    }
                }
            }
        } else if (requestCode == FollowNearbyActivity.FOLLOW_NEARBY_ACTIVITY) {
            // Follow-nearby results are passed on to the base class only.
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            // This covers every other request code, including the image picker and the photo crop
            // request. On RESULT_OK, a null data intent logs TapOnTakePhoto and any other data
            // logs TapOnSharePhoto.
            when (resultCode) {
                Activity.RESULT_OK -> when (data) {
                    null -> Analytics.log(EventIn.Feed.TapOnTakePhoto())
                    else -> Analytics.log(EventIn.Feed.TapOnSharePhoto())
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Entry point for each batch from the presenter. It hides the empty state only for a non-empty
     * batch, stops the refresh indicators, creates the adapter on first use, and appends the batch
     * with its header and ad slots. It also reattaches the scroll listener if onReachedEndOfFeed
     * had removed it.
     */
    override fun addActivities(activities: List<Activities.Activity>) {
        if (!this.isValid()) {
            Crashlytics.log(Log.DEBUG, "HornetApp", "${this.javaClass.simpleName}.addActivities() called, but fragment is detached")
            return
        }

        if (activities.isNotEmpty()) {
            requireView().findViewById<NestedScrollView>(R.id.emptyState).visibility = View.GONE
        }

        setRefreshingIndicator(false)

        if (adapter == null) {
            createAdapter()
        }

        adapter?.run {
            addActivitiesToAdapter(this, activities)
        }

        if (onListScrollListener == null) {
            onListScrollListener = buildTimelineScrollListener()
            requireView().findViewById<PausableRecyclerView>(R.id.list)
                ?.addOnScrollListener(onListScrollListener!!)
        }
    }

    /**
     * Returns when an adapter already exists, so repeated calls keep one adapter. The presenter
     * must implement ActivitiesDelegate or the cast throws. The new adapter gets this fragment as
     * its native-ad click listener, is attached to the list, and receives the MRec remove-ads
     * callback.
     */
    private fun createAdapter() {
        if (adapter != null) {
            return
        }

        adapter = TimelineFeedAdapter(presenter as ActivitiesDelegate, this@TimelineFeedFragment, activity)
        adapter?.run {
            setOnNativeAdClickListener(this@TimelineFeedFragment)
            requireView().findViewById<PausableRecyclerView>(R.id.list)?.adapter = this
            this@TimelineFeedFragment.setMRecRemoveAdsCallBack()
        }
    }

    /**
     * position starts at the index returned by startBatchInsert and advances once per activity, so
     * ad slots are counted in activities. With repeatCount 5, a start of 0 and four activities,
     * positions 0 to 3 are checked in the loop and position ends at 4. Since 4 + 1 == 5, one more
     * request is made at 4, the first slot that qualifies.
     */
    private fun addActivitiesToAdapter(
            adapter: TimelineFeedAdapter<*>,
            activities: List<Activities.Activity>
    ) {
        var position: Int = adapter.startBatchInsert()

        val activitiesToAdd: Queue<Activities.Activity> = LinkedList(activities)
        while (activitiesToAdd.isNotEmpty()) {
            // The header and the ad request for a position are handled before the activity at that
            // position is added.
            injectUserVideoFeed(position)
            requestAdForPosition(position)
            adapter.addActivity(activitiesToAdd.poll())
            position++
        }

        if (position + 1 == adConfig.repeatCount) {
            requestAdForPosition(position)
        }

        // Closes the batch opened by startBatchInsert; the two calls bracket every addition in
        // between.
        adapter.endBatchInsert()
    }

    override fun removeActivity(activityId: String) {
        adapter?.removeActivityById(activityId)
    }

    override fun clearActivities() {
        adapter?.clearItems()
    }

    /**
     * Called when the presenter has no more pages. It detaches and drops the scroll listener and
     * ensures an adapter exists so the adapter can mark the end of the feed. It stops the refresh
     * indicator even when detached.
     */
    override fun onReachedEndOfFeed() {
        if (onListScrollListener != null) {
            if (this.isValid()) {
                requireView().findViewById<PausableRecyclerView>(R.id.list)
                    ?.removeOnScrollListener(onListScrollListener!!)
            }

            onListScrollListener = null
        }

        if (this.isValid()) {
            createAdapter()
            adapter!!.onReachedEndOfFeed()
        }

        setRefreshingIndicator(false)
    }

    /**
     * Native ads are used when the native config is enabled and the feed is configured. MRec ads
     * are used only otherwise, and only while isMrecAdEnabled holds.
     */
    private fun requestAdForPosition(position: Int) {
        when {
            adConfig.enabled && AdConfigHelper.isFeedConfigured() -> requestNativeAd(position)
            isMrecAdEnabled -> requestMRecAd(position)
        }
    }

    private fun requestNativeAd(position: Int) {
        // A slot qualifies when position is not 0 and position + 1 is a multiple of repeatCount,
        // so with repeatCount 5, positions 4, 9 and 14 qualify. Ads are requested only when a
        // session exists and premium is not active.
        if (adConfig.enabled && adPresenter.sessionExistsAndPremiumIsNotActive() && position != 0 && (position + 1) % adConfig.repeatCount == 0) {
            adPresenter.requestNativeAd("hnf", {
                // The callback can arrive later, so it re-checks that the fragment is valid and
                // that the position is not past the adapter's current item count. If getNativeAd
                // returns null, the labelled return leaves the callback without adding anything.
                if (this.isValid() && position <= (adapter?.itemCount ?: 0)) {
                    adapter?.addAd(adPresenter.getNativeAd("hnf")
                            ?: return@requestNativeAd, position)
                }
            })
        }
    }

    private fun requestMRecAd(position: Int) {
        // Uses the same slot rule as requestNativeAd but with the MRec config's repeatCount; a
        // null MRec is skipped in the callback.
        if (adConfigMrec.enabled && adPresenter.sessionExistsAndPremiumIsNotActive() && position != 0 && (position + 1) % adConfigMrec.repeatCount == 0) {
            adPresenter.requestMRecAd(context) { mrec ->
                if (this.isValid() && position <= (adapter?.itemCount ?: 0)) {
                    mrec?.let { adapter?.addAd(it, position) }
                }
            }
        }
    }

    private fun injectUserVideoFeed(position: Int) {
        // Adds the carousel header only at position 0, only when the argument allows the carousel,
        // and only when user video is enabled for this context.
        if (!isVideoFeedCarouselShowing) return
        if (position == 0) {
            context?.let {
                if (UserVideoInteractor.isUserVideoEnabled(it)) {
                    adapter?.addUserVideoHeaderView(userVideoPresenter)
                }
            }
        }
    }

    private fun injectFeedOnboarding(position: Int) {
        if (position != 0) {
            return
        }

        if (FirebaseRemoteConfigHelper.generalConfig?.feedOnboarding != true) {
            return
        }

        val onboardingObjectives = presenter.client.sessionKernel.onboardingObjectives
        if ((onboardingObjectives?.isCompleted == false || onboardingObjectives?.wasCompletedRecently() == true) ||
            (presenter.client.sessionKernel?.session?.profile?.showOnboarding() == true)) {
            adapter?.addOnboarding(presenter.client.sessionKernel.onboardingObjectives)
        }
    }

    /**
     * These delegate callbacks pass adapter actions straight to the presenter with the same
     * arguments.
     */
    override fun onFeedCampaignClicked(routeUrl: String?, clickKind: RouterUrlClickKind, confirmEndpoint: String?) {
        presenter.handleFeedCampaignClicked(routeUrl, clickKind, confirmEndpoint)
    }

    override fun onRouterUrlClick(routeUrl: String, clickKind: RouterUrlClickKind, payload: Any?) {
        presenter.handleRouterUrl(routeUrl, clickKind, payload)
    }

    override fun onHashtagClicked(hashtag: String) {
        presenter.handleHashtag(hashtag)
    }

    override fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean) {
        presenter.reactToActivity(activity, updateActivity = updateActivity)
    }

    override fun onFollowMemberClicked(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        presenter.followMember(memberId, callback, failCallback)
    }

    override fun onUnfollowMemberClicked(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        presenter.unfollowMember(memberId, callback, failCallback)
    }

    override fun onRemoveMemberClicked(memberId: Long, callback: () -> Unit, failCallback: () -> Unit) {
        presenter.removeMemberFromCarousel(memberId, callback, failCallback)
    }

    /**
     * Sharing is split: the click goes to the presenter, while onActivityShare performs the share
     * through onObjectShareClick with this context and router.
     */
    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        presenter.onActivityShared(shareable, onFail)
    }

    override fun onActivityShare(shareable: ShareObject, onFail: () -> Unit) {
        onObjectShareClick(shareable, onFail, context!!, router)
    }

    override fun getMemberFollowStatus(memberId: Long): Boolean? {
        return presenter.isMemberFollowed(memberId)
    }

    /**
     * When the fragment is not valid, the cancel path runs at once so the caller still gets an
     * outcome. Back or outside taps also run cancelCallback through the cancel listener, since the
     * dialog is cancelable.
     */
    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (!this.isValid()) {
            cancelCallback()
            return
        }

        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.profile_global_timeline_failed_to_load)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, DialogInterface.OnClickListener { _, _ -> retryCallback() })
                .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { _, _ -> cancelCallback() })
                .setOnCancelListener(DialogInterface.OnCancelListener { cancelCallback() })
                .show()
    }

    /**
     * Same retry pattern as the feed-load dialog, with a generic error message, built from the
     * activity rather than the context.
     */
    override fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (!this.isValid()) {
            cancelCallback()
            return
        }

        AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, DialogInterface.OnClickListener { _, _ -> retryCallback() })
                .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { _, _ -> cancelCallback() })
                .setOnCancelListener(DialogInterface.OnCancelListener { cancelCallback() })
                .show()
    }

    /**
     * Same retry pattern again, used for a failed ignore action.
     */
    override fun showRetryIgnoreDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        if (!this.isValid()) {
            cancelCallback()
            return
        }

        AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.global_error_generic)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, DialogInterface.OnClickListener { _, _ -> retryCallback() })
                .setNegativeButton(android.R.string.cancel, DialogInterface.OnClickListener { _, _ -> cancelCallback() })
                .setOnCancelListener(DialogInterface.OnCancelListener { cancelCallback() })
                .show()
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        presenter.deleteOwnActivity(activityId)
    }

    /**
     * In the deletion flow, start shows a progress dialog and success hides it and shows a short
     * snackbar. Failure hides it and offers a retry that calls deleteOwnActivity again with the
     * same id.
     */
    override fun onActivityDeletionStart() {
        showProgressDialogForActivityDeletion()
    }

    override fun onActivityDeletionSuccess() {
        if (!this.isValid()) {
            return
        }

        hideProgressDialogForActivityDeletion()

        val snackbarHostView = (this.activity as? SnackbarHostView)?.getSnackbarHostView() ?: this.requireView()
        Snackbar.make(snackbarHostView, R.string.feed_activity_delete_done, Snackbar.LENGTH_SHORT).show()
    }

    override fun onActivityDeletionFailure(activityId: String, e: Throwable) {
        if (!this.isValid()) {
            return
        }

        hideProgressDialogForActivityDeletion()

        createRetryDialogForActivityDeletion(context!!, DialogInterface.OnClickListener { _, _ ->
            presenter.deleteOwnActivity(activityId)
        })
    }

    private fun showProgressDialogForActivityDeletion() {
        if (!this.isValid()) {
            return
        }

        context?.let {
            val progressDialog = createProgressDialogForActivityDeletion(it)
            progressDialog.show()
            // Kept in a field so the success and failure paths can dismiss it.
            activityDeletionProgressDialog = progressDialog
        }
    }

    private fun hideProgressDialogForActivityDeletion() {
        if (!this.isValid()) {
            return
        }

        // Dismisses only when the dialog is showing; the field is not cleared.
        activityDeletionProgressDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
    }

    private var activityDeletionProgressDialog: ProgressDialog? = null

    override fun onReportActivityClicked(activityId: String) {
        val snackbarHostView = (this.activity as? SnackbarHostView)?.getSnackbarHostView() ?: this.requireView()
        // Reporting is handled by FeedsHelperLegacy, using the presenter's client and composite
        // disposable.
        FeedsHelperLegacy.onReportActivityClicked(activityId, context, snackbarHostView, presenter.client, presenter.compositeDisposable)
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
        presenter.ignoreActivityMember(memberId)
    }

    override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
        presenter.handlePhotoClick(activity, photo, member)
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
        presenter.handleOnboardingObjective(objective)
    }

    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
        // Opens the full-size image; the username is set only when a member is known.
        FullScreenImageActivity_.intent(this)
                .url(photo.fullLargeUrl)
                .apply {
                    member?.let { this.username(it.username) }
                }
                .start()
    }

    override fun postMoment() {
        // The result returns to onActivityResult under UPLOAD_MOMENT_REQUEST_CODE.
        startActivityForResult(Intent(activity, FeedPostMomentActivity::class.java), FeedPostMomentActivity.UPLOAD_MOMENT_REQUEST_CODE)
    }

    override fun followNearbyGuys() {
        // Its result reaches the follow-nearby branch of onActivityResult; the transition slides
        // the new screen in while this one holds.
        startActivityForResult(Intent(activity, FollowNearbyActivity::class.java), FollowNearbyActivity.FOLLOW_NEARBY_ACTIVITY)
        activity?.overridePendingTransition(R.anim.activity_model_slide_in, R.anim.activity_hold)
    }

    override fun setDisplayName() {
        startActivity(Intent(activity, DisplayNameActivity::class.java))
        activity?.overridePendingTransition(R.anim.activity_model_slide_in, R.anim.activity_hold)
    }

    /**
     * Sends the picked file to the crop screen as a Serializable extra, together with the
     * profilePhotoUpload flag; a detached fragment only logs a warning.
     */
    override fun onImagePickSuccess(imageFile: File) {
        if (!this.isValid()) {
            Crashlytics.log(Log.WARN, "HornetApp", "onImagePickSuccess() called, but timeline feed fragment is detached")
            return
        }

        Intent(
                context,
                FeedPhotoCropActivity::class.java
        ).let {
            it.putExtra("photoFile", imageFile)
            it.putExtra("profilePhotoUpload", true)
            // The crop result is handled by the generic branch of onActivityResult.
            startActivityForResult(it, FeedPhotoCropActivity.UPLOAD_AND_CROP_PHOTO_REQUEST_CODE)
        }
    }

    override fun openImagePicker(imagePickerIntent: Intent, requestCode: Int) {
        if (!this.isValid()) {
            return
        }

        // The caller's requestCode comes back through the generic branch of onActivityResult.
        startActivityForResult(imagePickerIntent, requestCode)

    }

    override fun onImagePickFailure(error: Throwable) {
        // Logged before the validity check so the error is recorded even when no dialog can be
        // shown. The dialog message adds the cause's message on a new line only when a cause
        // exists.
        Crashlytics.logException(error)

        if (!this.isValid()) {
            return
        }

        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_error_generic)
                .setMessage(error.localizedMessage + (error.cause?.let { "\n${it.localizedMessage}" } ?: ""))
                .setNeutralButton(android.R.string.ok, null)
                .show()
    }

    override fun displayPermissionRequests(permissions: Array<String>, requestCode: Int) {
        if (!this.isValid()) {
            return
        }

        // Goes through the host activity, so the results are delivered to the activity's
        // permission callback.
        ActivityCompat.requestPermissions(activity!!, permissions, requestCode)
    }

    override fun shouldDisplayPermissionRequestRationale(permission: String): Boolean {
        if (!this.isValid()) {
            // A detached fragment reports that no rationale is needed.
            return false
        }

        return ActivityCompat.shouldShowRequestPermissionRationale(activity!!, permission)
    }

    override fun displayPermissionRequestsRationale(title: Int, message: CharSequence) {
        if (!this.isValid()) {
            return
        }

        // The settings button opens this app's details page in system settings as a new task; the
        // other button only closes the dialog.
        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.global_settings) { _, _ ->
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${context!!.packageName}"))
                            .run {
                                addCategory(Intent.CATEGORY_DEFAULT)
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                this
                            })
                }
                .setNegativeButton(android.R.string.ok, null)
                .show()
    }

    override fun onRemoveAds(item: NativeAd) {
        // Same premium navigation as the MRec remove-ads callback.
        navigateToPremiumMembershipScreen("Ad tapRemove")
    }

    private fun navigateToPremiumMembershipScreen(referrer: String) {
        // The referrer pairs the given text with the "hnf" unit, and the string resource names the
        // remove-ads premium feature.
        PremiumMembershipUtils.showPremiumMembershipScreen(
            activity!!,
            prefs,
            AdReferrer(referrer, "hnf"),
            com.rensavik.android.R.string.settings_premium_feature_remove_ads
        )
    }

    private val isMrecAdEnabled by mainThreadLazy {
        // All four conditions must hold: remote config is fetched, MRec is enabled, this screen's
        // name is listed in the MRec screens, and the session is not premium. Kotlin's infix and
        // on Booleans evaluates every operand.
        FirebaseRemoteConfigHelper.configFetched and adConfigMrec.enabled and
                adConfigMrec.screens.contains(getScreenName()) and
                adPresenter.sessionExistsAndPremiumIsNotActive()
    }

    override fun onAdShown(ad: NativeAd) {
        // Logs the ad's provider together with the fixed unit id "hnf".
        Analytics.log(EventIn.Ad.Shown(
                being(provider, ad.provider),
                being("unitId", "hnf")
        ))
    }

    companion object {

        fun buildWith(memberId: Long, memberUsername: String? = null): TimelineFeedFragment {
            // Member feeds always have pull-to-refresh disabled; memberUsername becomes
            // memberName, which drives setupSendStingDisplay.
            return buildWith(FeedId.Member(memberId), memberUsername, refreshEnabled = false)
        }

        fun buildWith(feedId: FeedId = FeedId.Global, memberName: String? = null, refreshEnabled: Boolean = true, isVideoFeedCarouselShowing:Boolean =true): TimelineFeedFragment {
            val fragment = TimelineFeedFragment()
            val args = Bundle(1)
            // Each key equals the name of the property that reads it, so a rename on either side
            // must keep them in step.
            args.putParcelable("feedId", feedId)
            args.putBoolean("refreshEnabled", refreshEnabled)
            args.putString("memberName", memberName)
            args.putBoolean("isVideoFeedCarouselShowing", isVideoFeedCarouselShowing)
            fragment.arguments = args

            return fragment
        }
    }

}
