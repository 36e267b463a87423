/*
 * Drives a paged member grid: each member list id from the subject gets its own
 * MembersIndexInteractor, and every emission of the view's paging observable fetches a page that
 * is pushed to the view along with loading indicators and analytics. Events on the global bus mark
 * filter changes and unlock or expire the grid, which resets the paging state. Taps on members
 * open the profile viewer or a premium upsell, and reward video and honey purchase callbacks
 * update the view. The interactor is lateinit and is only assigned in onNextMemberListId, so any
 * path that touches it needs a list id to have been delivered first.
 */
package com.rensavik.android.discover.guys.index

import com.rensavik.android.models.net.product.getPaywallName
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.AnalyticsManager
import com.rensavik.android.analytics.EntitlementEventLogger
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.HoneyReferrer
import com.rensavik.android.analytics.ScreenReferrer
import com.rensavik.android.analytics.averageGridDistance
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.analytics.index as indexParameter
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementExpiredEvent
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.bus.events.FilterChangedEvent
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.entities.discover.guys.StatusIcon
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.android.models.net.product.currency.HoneyProductInsufficientFundsError
import com.rensavik.android.models.net.product.currency.HoneyShopPurchase
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.product.HoneyProductPurchaseHandler
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.product.honey.purchase.HoneyPurchaseUtil
import com.rensavik.android.routing.Router
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.PremiumMembershipUtils
import com.rensavik.android.utils.subscribeBy

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.Subject

/**
 * The client defaults to the shared HornetApiClientImpl instance for the given context.
 */
open class MembersGridPresenter(
		open val view: MembersGridView,
		val router: Router,
		val membersListIdSubject: Subject<MemberListId>,
		context: Context,
		client: HornetApiClient = HornetApiClientImpl.getInstance(context))
	: LifecycleBoundPresenter(context, client), AATPresenter.RewardVideoListener, HoneyProductPurchaseHandler {


	/**
	 * Stays null until the first list id arrives; the protected setter lets only subclasses change
	 * it from outside onNextMemberListId.
	 */
	var currentMembersListId: MemberListId? = null
		protected set

	private var rewardVideoAvailable = false
	/**
	 * Gates paging requests: it is cleared when the end of the list is reached and set again by a
	 * refresh or a grid entitlement.
	 */
	private var hasMorePages = true
	/**
	 * Keeps the bus subscription from being added twice; onDestroyView resets it once the
	 * disposable is disposed.
	 */
	private var areEventsObserved = false
	/**
	 * Set by FilterChangedEvent and consumed when the same list id is delivered again.
	 */
	private var filtersDidChange = false
	/**
	 * Runs retry callbacks on the main thread; onDestroyView removes all of its pending callbacks.
	 */
	private val retryHandler = Handler(Looper.getMainLooper())

	/**
	 * Integer division gives the page number: 45 displayed at 20 per page is page 2, while 10
	 * displayed gives 0, which is raised to 1.
	 */
	val page: Int get() = (view.displayedMembersCount / view.perPage).coerceAtLeast(minimumValue = 1)

	/**
	 * Is true only when the current list id maps to a paywall name whose entitlement is active; a
	 * null id or a missing name yields false.
	 */
	val hasGridEntitlement: Boolean get() =
		currentMembersListId?.getPaywallName()?.let { client.entitlementKernel.isEntitlementActive(it) } == true

	override val productInteractor: ProductInteractor get() = client.productInteractor

	private lateinit var membersIndexInteractor: MembersIndexInteractor


	// ----------------------------------------------------------------------
	// Lifecycle
	// ----------------------------------------------------------------------
	override fun onViewCreated() {
		super.onViewCreated()
		// Without a session, no subscriptions are made at all.
		if (ensureSessionExists(context, client)) {
			compositeDisposable += membersListIdSubject.subscribeBy(onNext = ::onNextMemberListId)
			checkForExistingEntitlements()
			subscribeToEvents()

			// When the last visible row is at or below the empty list count, the first page is
			// requested. Otherwise the next page starts after the displayed members, so 40 shown
			// at 20 per page asks for members from 40 onward.
			compositeDisposable += view.pagingObservable.subscribeBy(onNext = { lastVisibleRow ->
				if (hasMorePages) {
					fetchMemberSearchResults(
						if (lastVisibleRow.toInt() <= view.emptyListCount) {
							membersIndexInteractor.getMemberSearchResults(view.perPage)
						} else {
							membersIndexInteractor.getMoreMemberSearchResults(
									currentMembersCount = view.displayedMembersCount, pageSize = view.perPage)
						})
				}

			})
		}
	}

	fun subscribeToEvents() {
		if (!areEventsObserved) {
			Crashlytics.log(Log.DEBUG, "HornetApp", "MembersGridPresenter.subscribeToEvents()")
			// The flag is only set when the disposable exists, so a later call can try again.
			compositeDisposable?.apply {
				areEventsObserved = true
				// Results are delivered on the main thread because each handler updates the view.
				this += RxEventBus.observable
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeBy(onNext = {
					when (it) {
						is FilterChangedEvent -> filtersDidChange = true
						is EntitlementReceivedEvent -> gridEntitlementReceived(it.entitlement)
						is EntitlementExpiredEvent -> entitlementExpired(it.entitlement)
					}
				})
			}
		}
	}

	private fun checkForExistingEntitlements() {
		client.entitlementKernel.getEntitlement(HoneyPaywall.UNLOCK_GRID)?.let {
			gridEntitlementReceived(it)
		}
	}

	/**
	 * Clears the restricted results and re-enables paging so that the next paging emission loads
	 * the now unlocked members.
	 */
	private fun gridEntitlementReceived(entitlement: Entitlement) {
		membersIndexInteractor.clearRestrictedMemberSearchResults()
		hasMorePages = true
		view.unlockGridWithEntitlement(entitlement)
	}

	private fun entitlementExpired(entitlement: Entitlement) {
		HoneyPaywall(HoneyPaywall.UNLOCK_GRID).upsellPaywall
		// Both the success and the error branch tell the view the same thing, so the outcome of
		// the product lookup does not change what the view receives.
		productInteractor.getHoneyShopProduct(HoneyPaywall(HoneyPaywall.UNLOCK_GRID).upsellPaywall.productId).subscribeBy(
				onError = { view.gridEntitlementExpired(entitlement) },
				onSuccess = { view.gridEntitlementExpired(entitlement) })
	}

	fun isOwnProfile(profileId: Long): Boolean {
		// If any link in the session chain is null, null is compared with the id and the result is
		// false.
		return client.sessionKernel?.session?.profile?.id == profileId
	}

	override fun onDestroyView() {
		// The ad listener and pending retries are dropped before super tears down the view, so no
		// retry can fire afterwards.
		adPresenter?.setRewardVideoListener(null)
		retryHandler.removeCallbacksAndMessages(null)
		super.onDestroyView()
		if (compositeDisposable.isDisposed) areEventsObserved = false
	}


	// ----------------------------------------------------------------------
	// Screen events
	// ----------------------------------------------------------------------
	protected open fun onNextMemberListId(newMemberListId: MemberListId) {
		Crashlytics.log(Log.DEBUG, "HornetApp",
				"${javaClass.name}.onNextMemberListId($newMemberListId), previous = $currentMembersListId")

		// Did the member list change?
		if (currentMembersListId != newMemberListId) {
			// The first id only sets up the interactor. A later, different id shows the refreshing
			// indicator and resets the grid, and the same id resets it once if filters changed in
			// between.
			val firstTime = currentMembersListId == null
			currentMembersListId = newMemberListId
			membersIndexInteractor = MembersIndexInteractor(client, newMemberListId)
			if (!firstTime) {
				view.setRefreshingIndicator(true)
				view.onGridReset()
			}
		} else if (filtersDidChange) {
			filtersDidChange = false
			view.onGridReset()
		}
	}


	// ----------------------------------------------------------------------
	// Member search results
	// ----------------------------------------------------------------------
	internal fun fetchMemberSearchResults(singleMemberSearchResults: Single<MembersFetchResult>) {
		// The indicator shown here is hidden in doFinally, so it goes away after either success or
		// error.
		view.showGridLoadingIndicator()
		compositeDisposable += singleMemberSearchResults
			.doFinally {
				view.hideGridLoadingIndicator()
			}.subscribeBy(onError = {
			view.onMembersLoadFailure(it)
		}, onSuccess = { (members, endOfMembersListReached) ->
			view.onMembersLoadSuccess(members)
			view.updateDynamicGridSearchText()

			if (endOfMembersListReached) {
				// Stops the paging observable from requesting further pages until a refresh or an
				// entitlement.
				hasMorePages = false
				view.onReachedEndOfGrid()
			}

			var membersWithDistance = 0
			var totalDistance = 0
			for (member in members) {
				if (member.distance != null) {
					membersWithDistance += 1
					// Each distance is scaled before truncating, so 1.5 and 3.2 add 1500 and 3200,
					// giving an average of 2350.
					totalDistance += (member.distance!! * 1000).toInt()
				}
			}

			val onlineCount = members.count {
				it.statusIcon == StatusIcon.ONLINE
			}

			val averageDistance = if (membersWithDistance != 0) totalDistance / membersWithDistance else 0

			Analytics.log(EventIn.Guys.Loaded("page" being page, "count" being members.size,
					"online_count" being onlineCount, "screen" being view.getScreenName(),
					averageGridDistance being averageDistance))

		}, retry = {
			// Fetch again shortly after an API error handler asks for a retry
			retryHandler.postDelayed({ fetchMemberSearchResults(singleMemberSearchResults) },
					500)
		})
	}


	// ----------------------------------------------------------------------
	// Refresh
	// ----------------------------------------------------------------------
	fun onRefresh() {
		// Only resets the state; the following fetch is left to the view's paging emissions.
		hasMorePages = true
		membersIndexInteractor.clearMemberSearchResults()
	}


	// ----------------------------------------------------------------------
	// Member selection
	// ----------------------------------------------------------------------
	fun onMemberSearchResultClick(memberSearchResult: MemberList.MemberSearchResult, index: Int) {

		// A result without an id is a restricted cell, and tapping it leads to the premium upsell
		// instead of a profile. The profile path assumes a list id has already been delivered.
		if (memberSearchResult.id != null) {
			router.openProfileViewer(
				profileId = memberSearchResult.id!!,
				memberListId = currentMembersListId!!,
				pageSize = view.perPage)

			Analytics.log(EventIn.Guys.TapOnGuy("online" being (memberSearchResult.statusIcon == StatusIcon.ONLINE),
					profileId being memberSearchResult.id!!, indexParameter being index))
			// The three named screens also log an older, screen-specific event next to the generic
			// TapOnGuy; other screens log only the generic one.
			val deprecatedEvent: EventIn.Guys.DeprecatedGuysEvent? = when (view.getScreenName()) {
				"new_guys" -> EventIn.Guys.TapOnNewGuy(
						"online" being (memberSearchResult.statusIcon == StatusIcon.ONLINE),
						profileId being memberSearchResult.id!!, indexParameter being index)
				"suggested_guys" -> EventIn.Guys.TapOnRecommendedGuy(
						"online" being (memberSearchResult.statusIcon == StatusIcon.ONLINE),
						profileId being memberSearchResult.id!!, indexParameter being index)
				"who_checked_me_out" -> EventIn.Guys.TapOnGuyWhoCheckedYouOut(
						"online" being (memberSearchResult.statusIcon == StatusIcon.ONLINE),
						profileId being memberSearchResult.id!!, indexParameter being index)
				else -> null
			}
			deprecatedEvent?.let {
				Analytics.log(it)
			}
		} else {
			AnalyticsManager.tapRestrictedGrid(view.getScreenName().orEmpty())

			val premiumUser = PrefsDecorator(context)
			val referrer = getReferrerFromScreenName(view.getScreenName().orEmpty())
			PremiumMembershipUtils.showPremiumMembershipScreen(
				context,
				premiumUser,
				ScreenReferrer(referrer),
				R.string.settings_premium_feature_unlimited_grid)
		}
	}

	/**
	 * "nearby" and any unknown screen name give the same referrer.
	 */
	private fun getReferrerFromScreenName(screenName: String): String =
		when (screenName) {
			"nearby" -> "Grid member cell"
			"who_checked_me_out" -> "Who checked you out"
			"suggested_guys" -> "Suggested guys"
			"new_guys" -> "New guys"
			else -> "Grid member cell"
		}


	// ----------------------------------------------------------------------
	// Rewards video ad
	// ----------------------------------------------------------------------
	protected var adPresenter: AATPresenter? = null


	override fun isRewardVideoAvailable(): Boolean = rewardVideoAvailable

	fun onRewardVideoClick() {
		// The who-checked-you-out and new-guys lists always open the premium screen. Other lists
		// log an ad shown when a video is available, or otherwise open the premium screen, and
		// then attempt the video in either case.
		when (currentMembersListId) {
			is MemberListId.WhoCheckedYouOut -> showPremiumMembershipScreen("unlock_who_checked_you_out")
			is MemberListId.NewGuys -> showPremiumMembershipScreen("unlock_new_guys")
			else -> {
				if (isRewardVideoAvailable()) Analytics.log(EventIn.Ad.Shown("unitId" being "hrv"))
				else showPremiumMembershipScreen("Guys rewarded video")

				// Mark the video unavailable when it could not be shown
				if (adPresenter?.tryShowRewardVideo(this) != true) rewardVideoUnavailable()
			}
		}
	}

	private fun showPremiumMembershipScreen(referrer: String) {
		PremiumMembershipUtils.showPremiumMembershipScreen(context, PrefsDecorator(context), ScreenReferrer(referrer),
				R.string.settings_premium_feature_unlimited_grid)
	}

	/**
	 * Nothing is done here when a purchase completes.
	 */
	override fun honeyShopPurchaseComplete(purchase: HoneyShopPurchase, paywall: HoneyPaywall) {}

	override fun honeyShopPurchaseFailed(error: Throwable, paywall: HoneyPaywall) {
		// Only insufficient funds leads to the purchase bottom sheet; other errors are ignored.
		// The forced session access requires a logged-in session.
		if (error is HoneyProductInsufficientFundsError) {
			val referrer = HoneyReferrer(paywall)
			val session = HornetApiClientImpl.getInstance(context).sessionKernel.session!!
			HoneyPurchaseUtil.showPurchaseBottomSheet(router, referrer, UriRouterService(router, context, session), paywall = paywall)
		}
	}


	fun onHoneyPaywallClicked(paywall: HoneyPaywall) {
		// The tap is logged before the purchase starts.
		Analytics.log(EntitlementEventLogger.getTapOnPurchase(paywall))
		purchaseHoneyProduct(paywall)
	}

	fun onPremiumHeaderBannerClick() {
		PremiumMembershipUtils.showPremiumMembershipScreen(
			context, PrefsDecorator(context), ScreenReferrer("grid_top_banner"),
			R.string.settings_premium_feature_unlimited_grid)
	}

	override fun userEarnedIncentive() {
		// A finished reward video unlocks the members paywall in the view.
		view.onMembersPaywallUnlocked()
	}

	fun rewardVideoAvailable() {
		// Every change of availability is pushed straight to the view.
		rewardVideoAvailable = true
		view.onRewardVideoAvailabilityChanged(rewardVideoAvailable)
	}


	fun rewardVideoUnavailable() {
		rewardVideoAvailable = false
		view.onRewardVideoAvailabilityChanged(rewardVideoAvailable)
	}


	// ----------------------------------------------------------------------
	// Private helper methods
	// ----------------------------------------------------------------------
	private fun getLocationFromMemberListId(membersListId: MemberListId): LatLng? =
			membersListId.takeIf { it is MemberListId.ExploreLocation }?.let {
				(it as MemberListId.ExploreLocation).let { LatLng(it.latitude, it.longitude) }
			}

	/**
	 * Username and hashtag searches both yield their query; every other id gives null.
	 */
	private fun getSearchQueryFromMemberListId(memberListId: MemberListId): String? =
			when (memberListId) {
				is MemberListId.SearchUsernameQuery -> memberListId.query
				is MemberListId.SearchHashtagsQuery -> memberListId.query
				else -> null
			}

	/**
	 * Picks the entity id that the member list is scoped to; ids of other kinds give null.
	 */
	private fun getSpecificListIdFromMemberListId(memberListId: MemberListId): String? =
			when (memberListId) {
				is MemberListId.ActivityMembers -> memberListId.activityId
				is MemberListId.EventMembers -> memberListId.eventId
				is MemberListId.PlaceMembers -> memberListId.placeId
				is MemberListId.StoryMembers -> memberListId.storyId
				is MemberListId.MemberFollowers -> memberListId.memberId
				else -> null
			}
}
