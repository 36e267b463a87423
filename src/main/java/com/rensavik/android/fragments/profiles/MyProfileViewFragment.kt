/*
 * Shows the signed-in member's own profile: their photo and username in the action bar, three
 * tappable totals, and a paged timeline of their own activities. The timeline comes from
 * ActivitiesService, which calls back into this fragment when items are inserted, removed or
 * cleared. The fragment then forwards those changes to TimelineFeedAdapter, shifting positions
 * around any native ads it has placed. Setup waits for the session to be ready; only then are the
 * feed id, header, totals and adapter set up, and the first page is loaded if the feed is empty.
 * Network work is bound to the fragment with AppObservable and added to the shared subscription.
 */
package com.rensavik.android.fragments.profiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavik.android.R
import com.rensavik.android.activity.FullScreenImageActivity_
import com.rensavik.android.activity.MainActivity
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_
import com.rensavik.android.activity.settings.ProfileSettingsActivity_
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.adapter.TimelineFeedAdapter
import com.rensavik.android.ads.AATPresenter
import com.rensavik.android.bus.events.NavigationTabReselectedEvent
import com.rensavik.android.bus.events.UpdateMyProfileTotalsEvent
import com.rensavik.android.core.AdAdapter
import com.rensavik.android.core.KotlinHornetFragment
import com.rensavik.android.fragments.FavouritesMainFragment_
import com.rensavik.android.fragments.grids.MembersGridFragment
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.Activities
import com.rensavik.android.models.net.ActivityReaction
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.utils.AdScreen
import com.rensavik.android.utils.AdScreens
import com.rensavik.android.utils.FeedsHelper
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.PremiumMembershipUtils
import com.intentsoftware.addapptr.AATKit
import com.squareup.otto.Subscribe

import org.androidannotations.annotations.AfterInject
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.Click
import org.androidannotations.annotations.EFragment
import org.androidannotations.annotations.FragmentArg
import org.androidannotations.annotations.ViewById

import retrofit2.Response

import rx.Observer
import rx.Subscriber
import rx.android.app.AppObservable
import rx.functions.Func0
import rx.lang.kotlin.plusAssign

/**
 * The fragment acts as its own feed delegate, feed observer, URI router delegate and ad click
 * listener, so the adapter and services call back into it directly.
 */
@EFragment(R.layout.fragment_my_profile_view)
open class MyProfileViewFragment : KotlinHornetFragment(),
        TimelineFeedAdapter.TimelineFeedDelegate,
        ActivitiesService.TimelineFeedObserver,
        UriRouterService.Delegate,
        AdAdapter.AdAdapterClickListener<Any>, AdScreen {

    @JvmField
    @ViewById(R.id.list)
    protected var list: RecyclerView? = null

    @JvmField
    @ViewById(R.id.my_profile_photo)
    protected var myProfilePhotoView: ImageView? = null

    @JvmField
    @ViewById(R.id.my_profile_favourites)
    protected var myProfileFavourites: TextView? = null

    @JvmField
    @ViewById(R.id.my_profile_followers)
    protected var myProfileFollowers: TextView? = null

    @JvmField
    @ViewById(R.id.my_profile_matches)
    protected var myProfileMatches: TextView? = null

    @JvmField
    @ViewById(R.id.swipe_refresh_layout)
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Decides whether native ads may be shown for the current session and supplies the ad objects
     * inserted into the feed.
     */
    @Bean
    protected lateinit var adPresenter: AATPresenter

    /**
     * Required argument; afterInject throws if it is missing.
     */
    @FragmentArg
    protected var profileId: Long? = null

    @Bean
    internal lateinit var activitiesService: ActivitiesService

    /**
     * Set once in afterInject from profileId and set again in afterViews from the session's own
     * profile id, so the session id is the one used by the adapter and by every feed request.
     */
    internal lateinit var feedId: ActivitiesService.FeedId;
    /**
     * Kept across view recreation so that its ads can be handed to a new adapter in afterViews.
     */
    var adapter: TimelineFeedAdapter? = null
    /**
     * Null whenever paging is off: before setup, or after onReachedEnd has removed it.
     */
    var onListScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Exists only between onAttach and onDetach; onRouterUrlClick does nothing outside that
     * window.
     */
    internal var uriRouterService: UriRouterService? = null


    /**
     * Read from remote config once per fragment instance, on first use in onItemRangeInserted.
     */
    val adConfig: FirebaseRemoteConfigHelper.AdConfig by lazy {
        FirebaseRemoteConfigHelper.getAdConfig(FirebaseRemoteConfigHelper.NATIVE_PROFILE)
    }

    /**
     * Fails early with a clear property name when the fragment is built without a profileId.
     */
    @AfterInject
    fun afterInject(): Unit {
        feedId = ActivitiesService.FeedId(profileId
                ?: throw UninitializedPropertyAccessException("profileId"))
    }

    /**
     * Page size for feed requests; this default is replaced by the integer resource in afterViews.
     */
    internal var perPage: Int = 5


    /**
     * Sets up the screen. The session-dependent steps sit inside onSessionReady so that the
     * profile id, username and photo are read only once a session exists.
     */
    @AfterViews
    fun afterViews(): Unit {
        (activity as MainActivity).hideFab()
        setHasOptionsMenu(true)

        perPage = resources.getInteger(R.integer.paging_items_per_page_in_feed)

        // The scroll listener asks for further pages as the user scrolls, so it is only attached
        // when the list view was found.
        if (list != null) {
            onListScrollListener = buildTimelineScrollListener()
            list?.addOnScrollListener(onListScrollListener)
        }

        swipeRefreshLayout?.isRefreshing = false

        client.sessionKernel.onSessionReady(object : SessionKernel.SessionReadyCallback {
            override fun onSessionReady(session: SessionData.Session?) {
                // Switches the feed to the session's own profile, whatever profileId was passed
                // in.
                feedId = ActivitiesService.FeedId(client.sessionKernel.session.profile.id)

                bindProfileDetails(client.sessionKernel)
                // Uses totals already cached in the session kernel if there are any, and fetches
                // them otherwise.
                if (client.sessionKernel.getTotals() != null) {
                    bindTotals(client.sessionKernel.getTotals())
                } else {
                    refreshTotals()
                }

                // When the service already holds items, a new adapter is built over them and the
                // fragment registers as observer; no request is made here.
                if (activitiesService.getTimelineFeedSize(feedId) >= 1) {
                    if (adapter == null) {
                        adapter = TimelineFeedAdapter(MyProfileActivitiesProvider(activitiesService!!, feedId!!), this@MyProfileViewFragment)
                    } else {
                        // Passing the old adapter's ads keeps ads that were already placed when
                        // the view is rebuilt.
                        adapter = TimelineFeedAdapter(MyProfileActivitiesProvider(activitiesService!!, feedId!!), this@MyProfileViewFragment, adapter?.ads)
                    }
                    adapter?.setOnNativeAdClickListener(this@MyProfileViewFragment)
                    activitiesService.addTimelineFeedObserver(feedId, this@MyProfileViewFragment)
                    list?.adapter = adapter
                } else {
                    // With an empty feed, an existing adapter is reattached and the first page is
                    // requested; activitiesObserver creates the adapter if there is none.
                    if (adapter != null) {
                        list?.adapter = adapter
                    }
                    maybeLoadNextPageOfFeed()
                }

                swipeRefreshLayout?.setOnRefreshListener { refreshData() }
                swipeRefreshLayout?.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.hornet_gui_orange))

            }
        })


    }

    /**
     * Request code 1698 is the one used by onEditProfileClick, so returning from profile settings
     * reloads the feed and totals and rebinds the header.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1698 -> {
                refreshData()
                bindProfileDetails(client.sessionKernel)
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile_tab, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_settings -> {
                FirebaseAnalytics.getInstance(context!!).logEvent("Navigation_tapSettingsMenu", null)
                Answers.getInstance().logCustom(CustomEvent("Navigation: Tap Settings Menu"))
                SettingsActivity_.intent(this).start()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Posted to the list so the scroll runs after any pending layout; with no adapter attached
     * there is nothing to scroll.
     */
    @Subscribe
    fun onNavigationTabReselected(event: NavigationTabReselectedEvent) {
        list?.post({
            if (list?.getAdapter() != null) {
                list?.smoothScrollToPosition(0)
            }
        })

    }

    /**
     * Clears the cached feed and reloads it from the first page, and refetches the totals; used by
     * pull-to-refresh and after editing the profile.
     */
    fun refreshData() {
        refreshOwnFeed()
        refreshTotals()
    }

    private fun refreshOwnFeed(): Unit {
        // Clearing first makes the next-page request start from an empty feed, and triggers
        // onItemsCleared so the adapter drops its ads.
        activitiesService.clearTimelineFeed(feedId)
        maybeLoadNextPageOfFeed()
    }

    /**
     * Also used for paging. A null observable means no request is started on this call.
     */
    internal fun maybeLoadNextPageOfFeed() {
        val nextPageObservable = activitiesService.requestNextPageOfTimelineFeed(feedId, perPage)
        if (nextPageObservable != null) {
            // The refresh spinner is shown only for a first page, not while later pages load under
            // existing items.
            if (activitiesService.getTimelineFeedSize(feedId) == 0) {
                swipeRefreshLayout?.isRefreshing = true
            }

            subscription += AppObservable.bindSupportFragment(this, nextPageObservable).subscribe(activitiesObserver)
        }
    }

    /**
     * A successful fetch updates the cached totals in the session kernel and the chat unread count
     * before drawing the numbers. Errors are only logged, so the previous numbers stay on screen.
     */
    fun refreshTotals() {
        subscription += AppObservable.bindSupportFragment(this, client.getUserTotals()).subscribe(
                 object: Observer<Totals> {

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        Crashlytics.logException(e)
                    }

                    override fun onNext(totals: Totals) {
                        client.sessionKernel.updateTotals(totals)
                        client.getChatKernel().setUnreadCount(totals.unreadMessages)
                        bindTotals(totals)
                    }
                })
    }

    fun bindTotals(totals: Totals) {
        myProfileFavourites?.text = totals.favourites.toString()
        myProfileFollowers?.text = totals.fans.toString()
        myProfileMatches?.text = totals.matches.toString()
    }

    /**
     * Sets the action bar title to "@" plus the username and loads the primary photo's large
     * thumbnail. The same placeholder is shown while the photo loads and if it fails to load.
     */
    fun bindProfileDetails(sessionKernel: SessionKernel) {
        val externalTexts = baseActivity.supportActionBar
        assert(externalTexts != null)
        if (sessionKernel.session != null) {
            externalTexts?.title = "@" + sessionKernel.session.account.username
            // Glide loads the photo only while the fragment has a view to draw into.
            if (view != null) {
                Glide.with(this).load(sessionKernel.getPrimaryPhoto().thumbnailLarge).placeholder(R.drawable.placeholder_user).error(R.drawable.placeholder_user).into(myProfilePhotoView)
            }
        } else {
            // With no session, nothing is bound and the case is only logged under TAG.
            Crashlytics.log(Log.DEBUG, TAG, "Cannot MyProfileViewFragment.bindProfileDetails(), session is null")
        }
    }


    /* Event listeners */
    @Click(R.id.my_profile_favourites)
    internal fun onFavouritesClick() {
        FirebaseAnalytics.getInstance(context!!).logEvent("Navigation_tapFavourites", null)
        Answers.getInstance().logCustom(CustomEvent("Navigation: Tap Favourites"))
        (getActivity() as MainActivity).getFragmentStacksController().push(
                FavouritesMainFragment_.builder()
                        .initialItem(0)
                        .build())
    }

    @Click(R.id.my_profile_followers)
    internal fun onFollowersClick() {
        FirebaseAnalytics.getInstance(context!!).logEvent("Navigation_tapFans", null)
        Answers.getInstance().logCustom(CustomEvent("Navigation: Tap Fans"))
        (getActivity() as MainActivity).getFragmentStacksController().push(
                FavouritesMainFragment_.builder()
                        .initialItem(1)
                        .build())
    }

    @Click(R.id.my_profile_matches)
    internal fun onMatchesClick() {
        FirebaseAnalytics.getInstance(context!!).logEvent("Navigation_tapMatches", null)
        Answers.getInstance().logCustom(CustomEvent("Navigation: Tap Matches"))
        (getActivity() as MainActivity).getFragmentStacksController().push(
                FavouritesMainFragment_.builder()
                        .initialItem(2)
                        .build())
    }

    /**
     * Lets other screens push new totals onto this header without a network call.
     */
    @Subscribe
    fun onUpdateMyProfileTotalsEvent(event: UpdateMyProfileTotalsEvent) {
        bindTotals(event.totals)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        uriRouterService = UriRouterService(this)
    }


    override fun onDetach() {
        super.onDetach()
        uriRouterService = null
    }


    /**
     * Detaches from feed updates when the support-fragment validator rejects the fragment, so the
     * service stops notifying an adapter that is going away.
     */
    override fun onPause() {
        super.onPause()
        if (!AppObservable.FRAGMENTV4_VALIDATOR.call(this)) {
            activitiesService.removeTimelineFeedObserver(feedId, this)
        }
    }

    @Click(R.id.my_account_edit_profile)
    internal fun onEditProfileClick() {
        ProfileSettingsActivity_.intent(this).startForResult(1698)
    }


    @Click(R.id.my_profile_photo)
    internal fun onOwnProfileClick() {
        // Opens the preview screen for the session's own profile id; mode 689 and request 667 are
        // passed through unchanged.
        ProfilePreviewsActivity_.intent(this)
                .id(client.sessionKernel.session.profile.id)
                .mode(689).startForResult(667)
    }


    override fun onRouterUrlClick(routeUrl: String, payload: Any?) {
        uriRouterService?.handleUri(routeUrl, getAnalyticsManager(), payload)
    }

    override fun onPhotoClick(photo: Activities.Activity.Photo, member: MemberList.MemberSearchResult) {
        FullScreenImageActivity_.intent(this).url(photo.fullLargeUrl).username(member.username).start()
    }

    /**
     * Logs the tap, then sends the reaction. A response that is not successful is turned into an
     * error, so HTTP failures and thrown errors both end in the same dialog.
     */
    override fun onReactionClicked(activityId: String, like: Boolean, onFail: Func0<Void>) {
        val params = Bundle(2)
        params.putString("Screen", "My Profile")
        params.putBoolean("Like", like)
        FirebaseAnalytics.getInstance(context!!).logEvent("Activities_tapLike", params)
        Answers.getInstance().logCustom(CustomEvent("Activities: Tap Like")
                .putCustomAttribute("Screen", "My Profile")
                .putCustomAttribute("Like", like.toString()))

        subscription += AppObservable.bindSupportFragment(this, client.reactToActivity(activityId, ActivityReaction(like))).subscribe(
                object : Subscriber<Response<Activities.Activity>>() {
                    override fun onNext(t: Response<Activities.Activity>) {
                        if (!t.isSuccessful()) {
                            onError(RuntimeException("Reaction request failed with HTTP " + t.code()))
                        }
                    }
                    override fun onError(e: Throwable) {
                        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog).let {
                            it.setMessage(R.string.global_error_generic)
                            it.setCancelable(true)

                            // Retry calls this method again from the start, so the analytics event
                            // is logged again and a new request is sent. Cancel, or dismissing the
                            // dialog, runs onFail so the caller can revert its state.
                            it.setPositiveButton(R.string.global_retry, { dialog, which -> onReactionClicked(activityId, like, onFail) })
                            it.setNegativeButton(android.R.string.cancel, { dialog, which -> onFail.call() })
                            it.setOnCancelListener { onFail.call() }
                            it.show()
                        }

                        Crashlytics.logException(e)
                    }

                    override fun onCompleted() {}
                })
    }

    override fun onDeleteOwnActivityClicked(activityId: String) {
        FeedsHelper.onDeleteOwnActivityClicked(activityId, this, activitiesService, subscription)
    }

    /* ActivityService.TimelineFeedObserver methods */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        // Changes that arrive before an adapter exists are dropped; the adapter reads its items
        // from the provider when it is attached.
        val adapter = adapter ?: return
        // Ads are considered only for a non-premium session, with native ads enabled and this
        // screen listed in the remote config.
        if (adPresenter.sessionExistsAndPremiumIsNotActive(client.sessionKernel.session) and
                                adConfig.enabled and
                                adConfig.screens.contains(getScreenName())) {
            // Ad count before this batch; it is used both to shift the start position and to count
            // only the ads added by this batch.
            var adSize = adapter.adsCount
            val fixedPosition = adConfig.fixedPosition
            if (positionStart <= fixedPosition && fixedPosition <= (itemCount - 1)) {
                // The ad space is reported to AATKit before an ad is requested, and it is reported
                // even when getAd then returns null.
                AATKit.reportAdSpaceForNativePlacement(adPresenter.getApplication(getActivity()!!.application).getBannerPlacementId(FirebaseRemoteConfigHelper.NATIVE_PROFILE))
                val ad = adPresenter.getAd(FirebaseRemoteConfigHelper.NATIVE_PROFILE, context)
                if (ad != null) {
                    adapter.add(ad, adConfig.fixedPosition)
                }
            }
            // The count includes only the ads added by this batch. With no earlier ads and one just
            // added, inserting 5 items at 0 notifies positions 0 to 5, a count of 6.
            adapter.notifyItemRangeInserted(positionStart + adSize, itemCount  + (adapter.getAdsCount() - adSize))
        } else {
            adapter.notifyItemRangeInserted(positionStart, itemCount)
        }
    }

    /**
     * Feed positions are shifted by the number of ads placed before them. For example, removing
     * from feed position 4 with one ad before it notifies adapter position 5. pruneAds runs after
     * the notification.
     */
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        adapter?.let {
            it.notifyItemRangeRemoved(
                    it.getNativeAdsCountBeforePosition(positionStart) + positionStart,
                    itemCount);
            it.pruneAds()
        }
    }

    /**
     * Ads are dropped together with the feed so that a reload places them again from scratch.
     */
    override fun onItemsCleared() {
        adapter?.clearAds()
        adapter?.notifyDataSetChanged()
    }

    /* Ads related methods */
    override fun getScreenName(): String {
        return AdScreens.PROFILE
    }

    override fun onClick(item: Any?) {
        // DO nothing
    }

    /**
     * The item must be a MembersGridFragment.NativeAd; any other type makes the cast throw.
     */
    override fun onRemoveAds(item: Any?) {
        getAnalyticsManager().removeAds(getScreenName(), (item as MembersGridFragment.NativeAd).houseAd)
        PremiumMembershipUtils.showPremiumMembershipScreen(activity, prefs)
    }

    override fun onClickHouseAds(item: MembersGridFragment.NativeAd) {
        getAnalyticsManager().adClicked(FirebaseRemoteConfigHelper.NATIVE_PROFILE, item.houseAd)
    }

    override fun onAdShown(house: Boolean) {
        getAnalyticsManager().adShown(FirebaseRemoteConfigHelper.NATIVE_PROFILE, house)
    }

    /**
     * Stops paging: the scroll listener is removed while the fragment is still valid, and the
     * field is cleared in every case, so no further pages are requested. The last row is then
     * redrawn to reflect that the end was reached.
     */
    override fun onReachedEnd() {
        if (onListScrollListener != null) {
            if (AppObservable.FRAGMENTV4_VALIDATOR.call(this)) {
                list?.removeOnScrollListener(onListScrollListener)
            }
            onListScrollListener = null
        }
        adapter?.let {
            it.notifyItemChanged(it.itemCount - 1)
        }
    }

    /**
     * Needs the list and a LinearLayoutManager; it is only called after checking that the list
     * exists.
     */
    fun buildTimelineScrollListener(): RecyclerView.OnScrollListener {
        val layoutManager = list!!.getLayoutManager() as LinearLayoutManager
        return TimelineScrollListener(this, layoutManager)
    }


    /**
     * Taps on the member's own profile in this feed are ignored, since that profile is already on
     * screen; all other ids open.
     */
    override fun shouldOpenProfile(id: Long): Boolean {
        return feedId.timelineId != id
    }

    /**
     * Handles each page response. It hides the refresh spinner first, whatever the outcome.
     */
    internal val activitiesObserver = object : Observer<Response<Activities.Wrapper>>{
        override fun onCompleted() {

        }

        override fun onError(e: Throwable) {
            swipeRefreshLayout?.setRefreshing(false)
            showRetryDialog()
        }

        override fun onNext(activitiesResponse: Response<Activities.Wrapper>) {
            swipeRefreshLayout?.setRefreshing(false)
            if (activitiesResponse.isSuccessful()) {
                // The first successful page creates the adapter and registers the fragment as feed
                // observer; later pages reuse both.
                if (adapter == null) {
                    adapter = TimelineFeedAdapter(MyProfileActivitiesProvider(activitiesService, feedId), this@MyProfileViewFragment)
                    activitiesService.addTimelineFeedObserver(feedId, this@MyProfileViewFragment)
                    adapter?.setOnNativeAdClickListener(this@MyProfileViewFragment)
                }
                list?.setAdapter(adapter)

                // Puts back the scroll listener that onReachedEnd removed, so paging resumes after
                // a refresh or a retry.
                if (onListScrollListener == null && list != null) {
                    onListScrollListener = buildTimelineScrollListener()
                    list!!.addOnScrollListener(onListScrollListener)
                }
            } else {
                showRetryDialog()
            }
        }

        // Retry asks for the same next page again; cancelling or dismissing calls onReachedEnd,
        // which turns paging off.
        private fun showRetryDialog() {
            AlertDialog.Builder(activity!!, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.profile_own_activity_failed_to_load)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry) { dialog, which -> maybeLoadNextPageOfFeed() }
                    .setNegativeButton(android.R.string.cancel) { dialog, which -> onReachedEnd() }
                    .setOnCancelListener { onReachedEnd() }
                    .show()
        }

    }

    companion object {
        /**
         * Tag used for the Crashlytics debug log in bindProfileDetails.
         */
        private val TAG = "HornetApp"
    }
}
