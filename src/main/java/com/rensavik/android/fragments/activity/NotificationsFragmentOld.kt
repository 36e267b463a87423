/*
 * Shows the notification activity feed in a list, driven by NotificationsPresenterOld through the
 * NotificationsViewOld callbacks. Batches arrive through addActivities, and the adapter and scroll
 * listener are created lazily on the first batch. When the presenter reports the end of the feed,
 * the listener is detached and the adapter is told. A bus event for refreshed notifications fades
 * in a floating card button, and tapping it scrolls back to the top and fades the button out. Most
 * timeline and ad delegate callbacks are empty or only log, since this screen does not support
 * those actions.
 */
package com.rensavik.android.fragments.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rensavik.android.R
import com.rensavik.android.adapter.NotificationsAdapter
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.PresenterBaseFragment
import com.rensavik.android.models.local.ActivityShareData
import com.rensavik.android.models.net.response.Activities
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.OnboardingObjectives
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.presentation.shared.FabHostView
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.routing.RouterProvider
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.ads.AdInteractionListener
import com.rensavik.commons.extensions.getAlertDialogBuilder
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.android.entities.feeds.FeedId
import io.reactivex.rxjava3.kotlin.plusAssign
import kotlin.LazyThreadSafetyMode

class NotificationsFragmentOld : PresenterBaseFragment<NotificationsPresenterOld>(R.layout.fragment_notifications_old), NotificationsViewOld, RouterProvider,
	TimelineFeedAdapter.TimelineFeedDelegate, AdInteractionListener<Any> {

	/**
	 * Resolved on first access, so it must be read while the fragment is attached: a null or
	 * non-RouterProvider context fails the type check and throws. NONE thread safety assumes every
	 * access happens on one thread.
	 */
	override val router: Router by lazy(LazyThreadSafetyMode.NONE) {
		with (context) {
			if (this !is RouterProvider) {
				throw IllegalStateException("NotificationsFragmentOld is not attached to a RouterProvider")
			}

			object : BaseRouter(requireContext()) {
			}
		}
	}

	/**
	 * Read from resources on first access, which needs an attached fragment; the value is then
	 * cached for page requests such as pull-to-refresh.
	 */
	override val perPage: Int by lazy(LazyThreadSafetyMode.NONE) {
		resources.getInteger(R.integer.paging_items_per_page_in_feed)
	}

	/**
	 * Building the presenter reads router, so the first presenter access also carries router's
	 * attachment requirement.
	 */
	override val presenter: NotificationsPresenterOld by lazy(LazyThreadSafetyMode.NONE) {
		NotificationsPresenterOld(this, router, FeedId.Notifications, requireContext())
	}

	/**
	 * Stays null until the first addActivities or onReachedEndOfFeed call. Being a field, it
	 * outlives the view and is re-bound to the new list in onViewCreated.
	 */
	var adapter: NotificationsAdapter? = null

	/**
	 * Stops repeated show or hide calls from restarting the fade animations, and keeps
	 * setUserVisibleHint from marking notifications read while new content is waiting.
	 */
	var isNotificationsButtonShowing = false

	/**
	 * Looked up in onViewCreated and null before then; methods that touch them check isValid or
	 * use safe calls.
	 */
	var componentFloatingCardButton: ViewGroup? = null
	var componentFloatingCardButtonWrapper: FrameLayout? = null
	var componentFloatingCardButtonText: TextView? = null
	var list: RecyclerView? = null
	var swipeRefreshLayout: SwipeRefreshLayout? = null

	/**
	 * Set to null once the end of the feed is reached; addActivities attaches a new one if a later
	 * batch arrives, for example after pull-to-refresh.
	 */
	var onListScrollListener: NotificationsScrollListener? = null

	override fun onActivityShareClick(data: ActivityShareData, progress: () -> Unit) {
		// nothing here
	}

	override fun addActivities(activities: ArrayList<Activities.Activity>) {
		// When detached, the batch is dropped and only a breadcrumb is logged.
		if (isValid) {
			setRefreshingIndicator(false)

			if (adapter == null) {
				adapter = NotificationsAdapter(presenter, this, this)
				list!!.adapter = adapter
			}

			// Every addActivity call in the loop sits between the start and end batch calls, so
			// the adapter gets the whole page as one batch.
			adapter!!.startBatchInsert()

			for (x in activities) {
				adapter!!.addActivity(x)
			}

			adapter!!.endBatchInsert()

			if (onListScrollListener == null) {
				onListScrollListener = NotificationsScrollListener(this, (list!!.layoutManager as LinearLayoutManager))
				list!!.addOnScrollListener(onListScrollListener!!)
			}
		} else {
			Crashlytics.log("HornetApp", "NotificationsFragmentOld.addActivities() called, but fragment is detached")
		}
	}

	override fun clearActivities() {
		adapter?.clearItems()
	}

	/**
	 * Reports 0 before any batch has created the adapter.
	 */
	override fun getDisplayedActivitiesCount(): Int {
		return adapter?.getActivitiesCount() ?: 0
	}

	/**
	 * Follow status is unknown for every member here.
	 */
	override fun getMemberFollowStatus(memberId: Long): Boolean? {
		return null
	}

	override fun hideNewNotificationsButton() {
		// The check is on the button, but the fade runs on its wrapper. The flag is cleared only
		// in the end action, so a show call during the fade is ignored. The fade waits one short
		// animation time, then lasts one more.
		if (isNotificationsButtonShowing && componentFloatingCardButton != null) {
			ViewCompat.animate(componentFloatingCardButtonWrapper!!).
				alpha(0f).withEndAction {
				componentFloatingCardButtonWrapper?.visibility = View.GONE
				isNotificationsButtonShowing = false
			}.setStartDelay(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).start()
		}
	}

	override fun onAdShown(adId: String, bannerId: String) {
		// no need to implement
	}

	override fun onDeleteOwnActivityClicked(activityId: String) {
		Log.wtf("HornetApp", "NotificationsFragmentOld.onDeleteOwnActivityClicked() called, but this fragment does not support deleting of activities")
	}

	override fun onFeedCampaignClicked(campaignId: String?, view: TimelineFeedAdapter.RouterUrlClickKind.Thumbnail, extra: String?) {
		// nothing to do here
	}

	override fun onFollowMemberClicked(memberId: Long, callback: (Boolean) -> Unit, errorCallback: (Throwable?) -> Unit) {
	}

	override fun onHashtagClicked(hashtag: String) {
		// The router on the presenter is nullable, so the hashtag search is skipped when it is
		// absent.
		presenter.router?.openDiscoverGuys(GuysMemberList.HashtagSearch(hashtag))
	}

	override fun onIgnoreActivityClicked(activityId: Long) {
		Log.wtf("HornetApp", "NotificationsFragmentOld.onIgnoreActivityClicked() called, but this fragment does not support deleting of activities")
	}

	override fun onItemClick(item: Any?) {
		// nothing to do here, but is a part of AdInteractionListener interface
	}

	override fun onOnboardingClicked(onboardingFeedItemId: OnboardingObjectives.OnboardingObjective) {
		// N/A
	}

	override fun onPhotoClick(activity: Activities.Activity, photo: Photo, member: MemberList.MemberSearchResult?) {
		// should NEVER happen
		Log.wtf("HornetApp", "NotificationsFragmentOld.onPhotoClick() called, but this fragment does not support " + "clicking separate photos")
	}

	override fun onPremiumClicked(type: Int, message: String) {
		// nothing to do here
	}

	override fun onReachedEndOfFeed() {
		// reached the end of the feed? No need to listen to our scroll anymore
		if (onListScrollListener != null) {
			// The listener is removed from the list only while attached, but the reference is
			// dropped either way.
			if (isValid) {
				onListScrollListener?.let { list?.removeOnScrollListener(it) }
			}

			onListScrollListener = null
		}

		if (isValid) {
			// An adapter is created here as well, so a feed that ends with no activities still
			// gets its end-of-feed state.
			if (null == adapter) {
				adapter = NotificationsAdapter(presenter, this, this)
				list!!.adapter = adapter
			}

			adapter!!.onReachedEndOfFeed()
		}

		// Runs in every case, stopping the refresh spinner even when the fragment is detached.
		swipeRefreshLayout?.isRefreshing = false
	}

	override fun onReactionClicked(activity: Activities.Activity, reaction: Boolean) {
		// should NEVER happen
		Log.wtf("HornetApp", "NotificationsFragmentOld.onReactionClicked() called, but this fragment does not support reactions")
	}

	override fun onRemoveAds() {
	}

	override fun onRemoveMemberClicked(memberId: Long, callback: (Boolean) -> Unit, errorCallback: (Throwable?) -> Unit) {
	}

	override fun onReportActivityClicked(activityId: String) {
		Log.wtf("HornetApp", "NotificationsFragmentOld.onReportActivityClicked() called, but this fragment does not support reporting of activities")
	}

	override fun onResume() {
		super.onResume()
		// Only the visible page hides and disables the host's FAB, since setUserVisibleHint does
		// the same when the page becomes visible.
		if (userVisibleHint) {
			(activity as? FabHostView)?.hideFab()
			(activity as? FabHostView)?.disableFab()
		}
	}

	override fun onRouterUrlClick(routeUrl: String, clickKind: TimelineFeedAdapter.RouterUrlClickKind, extra: Any?) {
		presenter.handleRouterUrl(routeUrl, clickKind, extra)
	}

	override fun onSeeWhoCheckYouOutClicked() {
	}

	override fun onUnfollowMemberClicked(memberId: Long, callback: (Boolean) -> Unit, errorCallback: (Throwable?) -> Unit) {
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// These lookups must come first, because the code below dereferences list with !!.
		componentFloatingCardButton = view.findViewById(R.id.componentFloatingCardButton)
		componentFloatingCardButtonWrapper = view.findViewById(R.id.componentFloatingCardButtonWrapper)
		componentFloatingCardButtonText = view.findViewById(R.id.componentFloatingCardButtonText)
		list = view.findViewById(R.id.list)
		swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

		// register our "new notifications" button to respond to the global notifications change
		presenter.compositeDisposable += RxEventBus.subscribeToEvents({ event ->
			event is RxEventBus.HornetEvent.FirebaseTriggeredNotificationsListRefreshEvent
		}) { showNewNotificationsButton() }

		setHasOptionsMenu(false)

		// Replaces any earlier listener on each view creation, because the new list has none
		// attached.
		onListScrollListener = NotificationsScrollListener(this, (list!!.layoutManager as LinearLayoutManager))
		list!!.addOnScrollListener(onListScrollListener!!)

		// Pull-to-refresh asks the presenter for one page of perPage items.
		swipeRefreshLayout?.setOnRefreshListener { presenter.loadActivities(perPage) }

		componentFloatingCardButtonText?.let {
			with (it) {
				text = this@NotificationsFragmentOld.getString(R.string.notifications_new_content_button)
				setTextColor(ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange))

				val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_upward_black_18dp)!!
				val wrappedIcon = DrawableCompat.wrap(icon)
				DrawableCompat.setTint(wrappedIcon, ContextCompat.getColor(requireContext(), R.color.hornet_gui_orange))

				TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, wrappedIcon, null, null, null)
			}
		}
		componentFloatingCardButton?.setOnClickListener {
			// scroll back to the top and hide the "new notifications" button
			adapter?.let {
				// The existing adapter is reassigned before scrolling to position 0, and the
				// button is hidden only when an adapter exists.
				list!!.adapter = it
				list!!.smoothScrollToPosition(0)
				hideNewNotificationsButton()
			}
		}

		// After the view is recreated, re-binds the adapter that was kept from the earlier view.
		adapter?.let {
			list!!.adapter = it
		}
	}

	override fun removeActivity(activityId: String) {
		adapter?.removeActivityById(activityId)
	}

	override fun setRefreshingIndicator(isRefreshing: Boolean) {
		// show or hide the refresh indicator, only when its state actually changes
		if (swipeRefreshLayout != null && swipeRefreshLayout!!.isRefreshing != isRefreshing) {
			swipeRefreshLayout?.isRefreshing = isRefreshing
		}
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (isVisibleToUser) {
			(activity as? FabHostView)?.hideFab()
			(activity as? FabHostView)?.disableFab()
		}

		// Marks notifications as read only when the page becomes visible and attached, with no
		// pending new-content button.
		if (isVisibleToUser && (isNotificationsButtonShowing == false) && isValid) {
			presenter.onNotificationsRead()
		}
	}

	override fun showNewNotificationsButton() {
		// The flag is set before the animation starts so that repeated bus events do nothing. The
		// wrapper starts transparent and fades to full opacity over one short animation time.
		if (isNotificationsButtonShowing == false && componentFloatingCardButton != null) {
			isNotificationsButtonShowing = true
			componentFloatingCardButtonWrapper!!.visibility = View.VISIBLE
			componentFloatingCardButtonWrapper!!.alpha = 0f

			ViewCompat.animate(componentFloatingCardButtonWrapper!!).alpha(1f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime)
				.toLong()).start()
		}
	}

	override fun showRetryFeedLoadDialog(onRetry: Function0<Unit>, onCancel: Function0<Unit>) {
		// Both the Cancel button and dismissing the dialog, by back press or outside touch, call
		// onCancel.
		requireContext().getAlertDialogBuilder()
			.setMessage(R.string.profile_notifications_failed_to_load)
			.setCancelable(true)
			.setPositiveButton(R.string.global_retry) { _, _ -> onRetry() }
			.setNegativeButton(android.R.string.cancel) { _, _ -> onCancel() }
			.setOnCancelListener { onCancel() }
			.show()
	}

	override fun openPhotoView(photo: Photo, member: MemberList.MemberSearchResult?) {
		throw NullPointerException()
	}

}
