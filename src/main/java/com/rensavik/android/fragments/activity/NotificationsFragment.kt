/*
 * Shows the notifications feed in a RecyclerView whose items arrive from the presenter through
 * addActivities. Those items go into a NotificationsAdapter that is created lazily and reattached
 * when the view is rebuilt. A floating "new notifications" button fades in when the session's
 * unread count is at least one; tapping it scrolls to the top and asks the presenter to refresh.
 * RxEventBus events for badge updates and tab reselection are routed to handlers, with the
 * subscription held in the presenter's composite disposable. A NotificationsScrollListener stays
 * on the list until onReachedEndOfFeed removes it, and most feed-delegate callbacks here only log
 * or do nothing.
 */
package com.rensavik.android.fragments.activity

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.adapter.NotificationsAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.bus.events.UpdateTimelineFeedBadgeEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.presentation.shared.FabHostView
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.plusAssign

class NotificationsFragment : PresenterBaseFragment<NotificationsPresenter>(
    R.layout.fragment_notifications
),
    NotificationsView,
    RouterProvider,
    TimelineFeedAdapter.TimelineFeedDelegate
{

    // Built on first access on the main thread. If the context is not a RouterProvider, error()
    // throws an IllegalStateException; otherwise the context is wrapped in an anonymous
    // BaseRouter, so the fragment must be attached when this is first read.
    override val router: Router by mainThreadLazy({
        if (context as? RouterProvider == null) {
            error("${this::class.java.simpleName} is not attached to a ${RouterProvider::class.java.simpleName}")
        }
        object : BaseRouter(context!!) {}
    })

    // Created on first access for the Notifications feed; building it also reads router, so both
    // require an attached context at that moment.
    override val presenter by mainThreadLazy({ NotificationsPresenter(view = this, router = router, feedId = FeedId.Notifications, context = context!!) })

    // Page size comes from an integer resource and is read on first use.
    override val perPage by mainThreadLazy({ resources.getInteger(R.integer.paging_items_per_page_in_feed)})
    // Null until ensureAdapter runs; it outlives the view, and onViewCreated puts it back on a
    // rebuilt list so loaded items survive view recreation.
    private var adapter: TimelineFeedAdapter<*>? = null
    // Null means no listener is attached, which is true after end of feed; addActivities adds a
    // new one when it finds this null.
    private var onListScrollListener: RecyclerView.OnScrollListener? = null

    // Requires a non-null view. The label gets its text and an orange-tinted upward arrow as its
    // start drawable, and only when the label exists in the layout.
    private fun setupNewNotificationsButton() {
        if (view!!.findViewById<TextView>(R.id.componentFloatingCardButtonText) != null) {
            view!!.findViewById<TextView>(R.id.componentFloatingCardButtonText)!!.text = getString(R.string.notifications_new_content_button)
            view!!.findViewById<TextView>(R.id.componentFloatingCardButtonText)!!.setTextColor(ContextCompat.getColor(context!!, R.color.hornet_gui_orange))
            // The drawable is wrapped so that DrawableCompat.setTint can tint it on every API
            // level.
            val arrowUpCompat = DrawableCompat.wrap(ContextCompat.getDrawable(context!!, R.drawable.ic_arrow_upward_black_18dp)!!)
            DrawableCompat.setTint(arrowUpCompat, ContextCompat.getColor(context!!, R.color.hornet_gui_orange))
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
                view!!.findViewById<TextView>(R.id.componentFloatingCardButtonText)!!,
                arrowUpCompat,
                null,
                null,
                null)
        }

        // The safe call skips layouts that lack the floating button.
        view!!.findViewById<LinearLayout>(R.id.componentFloatingCardButton)?.setOnClickListener {
            // Scrolls only when the list has an adapter with at least one item; the refresh below
            // runs either way.
            if (view!!.findViewById<RecyclerView>(R.id.list) != null && view!!.findViewById<RecyclerView>(R.id.list)!!.adapter != null
                && view!!.findViewById<RecyclerView>(R.id.list)!!.adapter!!.itemCount != 0) {
                view!!.findViewById<RecyclerView>(R.id.list)!!.smoothScrollToPosition(0)
            }
            refreshData()
        }
    }
    // Set true at the start of the fade-in but cleared only when the fade-out animation ends, so a
    // show request made during a fade-out is ignored.
    private var isNotificationsButtonShowing = false

    private fun syncNewNotificationsButtonState() {
        // An unread count of 1 or more shows the button, and 0 hides it.
        if (presenter.client.sessionKernel.totals.unreadNotifications >= 1) {
            showNewNotificationsButton()
        } else {
            hideNewNotificationsButton()
        }
    }

    fun onUpdateTimelineFeedBadgeEvent(event: UpdateTimelineFeedBadgeEvent) {
        // Bus events may arrive while the fragment is not valid, and they are ignored then.
        if (isValid) {
            syncNewNotificationsButtonState()
        }
    }

    fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        // Scroll to top of the list on receiving an event indicating that
        // the top navigation tab that points to this fragment has been clicked more than once.
        view?.findViewById<RecyclerView>(R.id.list)?.post {
            if (view?.findViewById<RecyclerView>(R.id.list)?.adapter != null) {
                view?.findViewById<RecyclerView>(R.id.list)?.smoothScrollToPosition(0)
            }
        }
    }

    // Reports 0 before any adapter exists.
    override fun getDisplayedActivitiesCount(): Int = adapter?.getActivitiesCount() ?: 0

    /** Reloads the latest feed data. */
    private fun refreshData() {
        presenter.refreshFeedData()
    }

    /** Fades in the new notifications button. */
    override fun showNewNotificationsButton() {
        // Requires a non-null view. The flag is set before animating, so repeated calls while the
        // button is showing do nothing.
        if (!isNotificationsButtonShowing && view!!.findViewById<LinearLayout>(R.id.componentFloatingCardButton) != null) {
            isNotificationsButtonShowing = true

            with(view!!.findViewById<FrameLayout>(R.id.componentFloatingCardButtonWrapper)!!) {
                visibility = View.VISIBLE
                // Alpha is reset to 0 so the fade always starts from invisible, lasting the system
                // short animation time.
                alpha = 0f
                ViewCompat.animate(this)
                    .alpha(1f)
                    .setDuration(this@NotificationsFragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
            }
        }
    }

    /** Hides the new notifications button. */
    override fun hideNewNotificationsButton() {
        // If the short animation time is S, the fade waits S and then runs for S, so the button is
        // gone about 2S after the call.
        if (isNotificationsButtonShowing && view!!.findViewById<LinearLayout>(R.id.componentFloatingCardButton) != null) {
            with(view!!.findViewById<FrameLayout>(R.id.componentFloatingCardButtonWrapper)!!) {
                ViewCompat.animate(this)
                    .alpha(0f)
                    .withEndAction {
                        // The fragment's view is read again here because it may have been
                        // destroyed during the animation; only this end action clears the showing
                        // flag.
                        view?.findViewById<FrameLayout>(R.id.componentFloatingCardButtonWrapper)?.visibility = View.GONE
                        isNotificationsButtonShowing = false
                    }
                    .setStartDelay(this@NotificationsFragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .setDuration(this@NotificationsFragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
                    .start()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two event types pass the filter, and the consumer dispatches by type. The
        // Disposable is added to the presenter's composite so it is disposed along with the
        // presenter's other subscriptions.
        presenter.compositeDisposable +=
            RxEventBus.subscribeToEvents(
                filter = Predicate { it is UpdateTimelineFeedBadgeEvent || it is NavigationTabReselectedEvent },
                consumer = Consumer {
                if (it is UpdateTimelineFeedBadgeEvent) {
                    onUpdateTimelineFeedBadgeEvent(it)
                } else if (it is NavigationTabReselectedEvent) {
                    onNavigationTabReselected(it)
                }
            }
        )

        setHasOptionsMenu(false)
        // Building the listener casts the list's layout manager to LinearLayoutManager, so the
        // layout must set one before this point.
        onListScrollListener = buildTimelineScrollListener()
        if (onListScrollListener != null) {
            view.findViewById<RecyclerView>(R.id.list).addOnScrollListener(onListScrollListener!!)
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener({
            refreshData()
        })

        setupNewNotificationsButton()
        // Reattaches an adapter kept from an earlier view, so items already loaded reappear
        // without reloading.
        adapter?.let {
            view.findViewById<RecyclerView>(R.id.list).adapter = it
        }
    }

    override fun onResume() {
        super.onResume()
        // The FAB is hidden and disabled only while the fragment is user-visible;
        // setUserVisibleHint handles the fragment becoming visible later.
        if (userVisibleHint) {
            val activity = activity as? FabHostView
            activity?.hideFab()
            activity?.disableFab()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            val activity = activity as? FabHostView
            activity?.hideFab()
            activity?.disableFab()
        }

        // Notifications are marked read on becoming visible only when the new-notifications button
        // is not showing. For example, with 3 unread the button is up, so nothing is marked read
        // until it is hidden.
        if (isVisibleToUser && !isNotificationsButtonShowing && isValid) {
            presenter.onNotificationsRead()
        }
    }

    // Stops the spinner, creates the adapter if needed and appends the batch. It re-adds a scroll
    // listener if onReachedEndOfFeed had removed one, for instance before a refresh loaded new
    // data.
    override fun addActivities(activities: List<Activities.Activity>) {
        if (isValid) {
            setRefreshingIndicator(false)
            ensureAdapter()
            val adapter = adapter!!
            addActivitiesToAdapter(adapter, activities)

            if (onListScrollListener == null) {
                onListScrollListener = buildTimelineScrollListener()
                if (onListScrollListener != null) {
                    view!!.findViewById<RecyclerView>(R.id.list).addOnScrollListener(onListScrollListener!!)
                }
            }

        } else {
            // When the fragment is detached the activities are dropped and only a debug line is
            // sent to Crashlytics.
            Crashlytics.log(Log.DEBUG, "HornetApp", this::class.java.simpleName + ".addActivities() called, but fragment is detached")
        }
    }

    // The presenter handles item actions and this fragment handles feed callbacks; this requires a
    // non-null view so the adapter can be attached to the list.
    private fun ensureAdapter() {
        if (adapter == null) {
            adapter = NotificationsAdapter(activitiesDelegate = presenter, feedDelegate = this)
            view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter!!
        }
    }

    // Adds every activity in the given order between startBatchInsert and endBatchInsert, with one
    // call of each per batch.
    private fun addActivitiesToAdapter(adapter: TimelineFeedAdapter<*>, activities: List<Activities.Activity>) {
        adapter.startBatchInsert()
        for (activity in activities) {
            adapter.addActivity(activity)
        }
        adapter.endBatchInsert()
    }

    // The listener is detached only while the fragment is valid, but the field is cleared in every
    // case, which lets addActivities attach a fresh one later.
    override fun onReachedEndOfFeed() {
        if (onListScrollListener != null) {
            // Have reached end of feed, no need to listen to scrolling events any longer.
            if (isValid) {
                onListScrollListener?.let {
                    view!!.findViewById<RecyclerView>(R.id.list)?.removeOnScrollListener(it)
                }
            }
            onListScrollListener = null
        }

        if (isValid) {
            // Creates the adapter if needed, so an empty feed still reaches the adapter's
            // end-of-feed state.
            ensureAdapter()
            adapter!!.onReachedEndOfFeed()
        }

        // Safe calls here let the spinner be stopped without crashing when the view is already
        // gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    override fun removeActivity(activityId: String) {
        adapter?.removeActivityById(activityId)
    }

    // Returns Unit when there is no adapter yet.
    override fun clearActivities() = adapter?.clearItems() ?: Unit

    override fun setRefreshingIndicator(refreshing: Boolean) {
        // Requires a non-null view. The refreshing state is written only when it differs, and
        // layouts without the SwipeRefreshLayout are skipped.
        if (view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) != null && view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing != refreshing) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = refreshing
        }
    }

    // Retry calls retryCallback, while the negative button and cancelling by back or outside tap
    // both call cancelCallback, so each dismissal path runs one callback.
    override fun showRetryFeedLoadDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
        AlertDialog.Builder(context!!, R.style.AppTheme_HornetAlertDialog)
            .setMessage(R.string.profile_notifications_failed_to_load)
            .setCancelable(true)
            .setPositiveButton(
                R.string.global_retry,
                DialogInterface.OnClickListener { _, _ ->
                    retryCallback()
                }
            ).setNegativeButton(
                android.R.string.cancel,
                DialogInterface.OnClickListener { _, _ ->
                    cancelCallback()
                }
            ).setOnCancelListener {
                // Reached when the dialog is dismissed without pressing either button.
                cancelCallback()
            }
            .show()
    }


    // Opens the full-size image and passes the member's username only when a member is given.
    override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
        FullScreenImageActivity_.intent(
            this
        ).url(photo.fullLargeUrl)
            .apply {
                if (member != null) {
                    username(member.username)
                }

            }
            .start()
    }

    // No follow status is known in this feed, so null is returned for every member.
    override fun getMemberFollowStatus(memberId: Long): Boolean? = null //noop

    override fun onActivityShareClick(shareable: ShareObject, onFail: () -> Unit) {
        //noop
    }

    override fun onRouterUrlClick(routeUrl: String, clickKind: TimelineFeedAdapter.RouterUrlClickKind, payload: Any?) {
        presenter.handleRouterUrl(routeUrl, clickKind, payload)
    }

    override fun onHashtagClicked(hashtag: String) {
        presenter.handleHashtag(hashtag)
    }

    override fun onFeedCampaignClicked(routeUrl: String?, clickKind: TimelineFeedAdapter.RouterUrlClickKind, confirmEndpoint: String?) {
        //noop
    }

    override fun onReactionClicked(activity: Activities.Activity, updateActivity: Boolean) {
        // Log.wtf records calls to actions that this feed does not offer.
        Log.wtf("HornetApp", this::class.java.simpleName + ".onReactionClicked() called, but this fragment does not support reactions")
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        Log.wtf("HornetApp", this::class.java.simpleName + ".onDeleteOwnActivityClicked() called, but this fragment does not support deleting of activities")
    }

    override fun onFollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        //noop
    }

    override fun onUnfollowMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        //noop
    }

    override fun onRemoveMemberClicked(memberId: Long, successCallback: () -> Unit, failCallback: () -> Unit) {
        //noop
    }

    override fun onIgnoreActivityClicked(memberId: Long) {
        Log.wtf("HornetApp", this::class.java.simpleName + ".onIgnoreActivityClicked() called, but this fragment does not support deleting of activities")
    }

    override fun onReportActivityClicked(activityId: String) {
        Log.wtf("HornetApp", this::class.java.simpleName + ".onReportActivityClicked() called, but this fragment does not support reporting of activities")
    }

    override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
        Log.wtf("HornetApp", this::class.java.simpleName + ".onPhotoClick() called, but this fragment does not support clicking separate photos")
    }

    override fun onOnboardingClicked(objective: OnboardingObjectives.OnboardingObjective) {
        //noop
    }

    // Requires the view and the list's layout manager; the cast throws ClassCastException when the
    // list uses any other manager type.
    private fun buildTimelineScrollListener(): RecyclerView.OnScrollListener {
        val layoutManager = view!!.findViewById<RecyclerView>(R.id.list)!!.layoutManager as LinearLayoutManager
        return NotificationsScrollListener(this, layoutManager)
    }
}
