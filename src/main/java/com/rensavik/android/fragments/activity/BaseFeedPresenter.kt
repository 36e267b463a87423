/*
 * Drives a paged activity feed for one FeedId between the shared ActivitiesService cache and a
 * BaseFeedView. Once a session exists, onViewCreated registers this presenter as the feed's
 * observer and creates the URI router. The service then pushes inserts, removals, clears and
 * end-of-feed through the observer callbacks, and these are forwarded to the view. requestFeedData
 * fetches the next page. refreshFeedData clears the cache first and then calls the
 * onFeedRefreshStart hook. Click handlers route URLs and log analytics through the companion
 * helpers.
 */
package com.rensavik.android.fragments.activity

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.rensavik.android.adapter.TimelineFeedAdapter.RouterUrlClickKind
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.Event
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.FeedEventLogger
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.profileId
import com.rensavik.android.analytics.source
import com.rensavik.android.analytics.storyId
import com.rensavik.android.commons.firebase.Answers
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.CompositeLifecycleBoundPresenter
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId.SearchHashtagsQuery
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.models.net.response.MemberList.MemberSearchResult
import com.rensavik.android.models.net.response.Photo
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.services.ActivitiesDelegate
import com.rensavik.android.services.ActivitiesService
import com.rensavik.android.services.TimelineFeedState
import com.rensavik.android.services.TimelineLoadState
import com.rensavik.android.services.UriRouterService
import com.rensavik.android.services.UriRouterService.NavigateToOnboardingAction
import com.rensavik.android.services.UriRouterService.ShowEventAction
import com.rensavik.android.services.UriRouterService.ShowPlaceAction
import com.rensavik.android.services.UriRouterService.ShowStoryAction
import com.rensavik.android.services.UriRouterService.StartActivityForIntentAction
import com.rensavik.android.utils.helpers.mainThreadLazy
import com.rensavik.android.utils.subscribeBy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import retrofit2.HttpException

/**
 * These values equal the literal screen names that logContentEvent switches on. A subclass whose
 * screenName returns one of them gets that screen's analytics events instead of the generic feed
 * ones.
 */
const val NOTIFICATIONS = "Notifications"
const val SOCIAL_PROFILE = "Social Profile"
const val FEED = "Feed"
const val MY_PROFILE = "My Profile"

abstract class BaseFeedPresenter(
    open val view: BaseFeedView,
    val router: Router,
    val feedId: FeedId,
    context: Context,
    client: HornetApiClient,
    vararg presenters: LifecycleBoundPresenter
) : CompositeLifecycleBoundPresenter(context, client, *presenters), ActivitiesService.TimelineFeedObserver,
    ActivitiesDelegate {

    abstract val screenName: String

    val activitiesService by mainThreadLazy {
        ActivitiesService.getInstance(context)
    }

    /**
     * This is null until onViewCreated finds a session, and null again after onDestroyView. Every
     * use goes through ?., so routing does nothing while it is null.
     */
    private var uriRouterService: UriRouterService? = null
    /**
     * When set, it receives the title of each page that loads successfully.
     */
    var dynamicFeedTileCallBack: ((title: String) -> Unit)? = null
    private val isDynamicFeed: Boolean
        get() = dynamicFeedTileCallBack != null


    override fun onViewCreated() {
        super.onViewCreated()

        // Without a session, the presenter neither observes the service nor requests data.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            activitiesService.addTimelineFeedObserver(feedId, this)
            uriRouterService = UriRouterService(router, context, client.sessionKernel.session!!)

            // Show the cached feed if the view is empty, otherwise load the next page.
            if (getTimelineFeedSize() >= 1 && view.getDisplayedActivitiesCount() == 0) {
                view.addActivities(activitiesService.getTimelineFeed(feedId))
            } else {
                requestFeedData()
            }
        }
    }

    override fun onDestroyView() {
        activitiesService.removeTimelineFeedObserver(feedId, this)
        uriRouterService = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            val feedState = activitiesService.getTimelineFeedState(feedId)

            // Make sure the feed state wasn't still moving/loading
            when (feedState) {
                // IDLE and REACHED_END mean no request is in flight, so any indicator left showing
                // is cleared. LOADING shows the indicator again, since a request started before
                // the pause may still be running.
                TimelineFeedState.IDLE, TimelineFeedState.REACHED_END -> {

                    // Make sure loading indicator is not currently active
                    hideRefreshingIndicatorInView()

                    // Just in case the view somehow got reset...
                    if (getTimelineFeedSize() >= 1 && view.getDisplayedActivitiesCount() == 0) {
                        view.addActivities(activitiesService.getTimelineFeed(feedId))
                    }

                    // And show a little bar thing to show the user no more data is available.
                    if (feedState == TimelineFeedState.REACHED_END) {
                        view.onReachedEndOfFeed()
                    }
                }
                TimelineFeedState.LOADING -> showRefreshingIndicatorInView()
                else -> {
                }
            }

            // The Global feed's load state is checked whatever feedId this presenter has. When it
            // is BEHIND, this feed is refreshed and Global is marked UP_TO_DATE, so later resumes
            // skip the refresh until the state is set to BEHIND again.
            when (activitiesService.getTimelineLoadState(FeedId.Global)) {
                TimelineLoadState.BEHIND -> {
                    refreshFeedData()
                    activitiesService.setTimelineLoadState(FeedId.Global, TimelineLoadState.UP_TO_DATE)
                }
                else -> {
                }
            }
        }
    }

    open fun requestFeedData() {
        // A null result means the service started no request, and then nothing else happens. The
        // indicator is shown only for an empty feed, so loading later pages does not show it.
        activitiesService.requestNextPageOfTimelineFeed(feedId, view.perPage)?.let { single ->
            if (activitiesService.getTimelineFeedSize(feedId) == 0) {
                showRefreshingIndicatorInView()
            }
            compositeDisposable += single.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                onError = { error ->
                    Crashlytics.logException(error)
                    view.showRetryFeedLoadDialog(::requestFeedData, view::onReachedEndOfFeed)
                },
                onSuccess = {
                    dynamicFeedTileCallBack?.invoke(it.title)
                    hideRefreshingIndicatorInView()
                }) {
                // Request the page again after a short delay
                Handler(Looper.getMainLooper()).postDelayed({ requestFeedData() }, 500)
            }
        }
    }

    /**
     * Returns the HTTP status of a retrofit HttpException, or 0 for any other error or for a
     * missing response.
     */
    private fun getErrorCode(error: Throwable): Int {
        return (error as? HttpException)?.response()?.code() ?: 0
    }

    open fun refreshFeedData() {
        // The clear comes before the request so the next page starts from a cleared cache. If
        // clearing leaves the size at zero, requestFeedData also shows the refreshing indicator.
        activitiesService.clearTimelineFeed(feedId)
        requestFeedData()
        onFeedRefreshStart()
    }

    /**
     * This hook runs after a refresh request starts. Subclasses use it to mark their content read
     * and to hide their new-content button.
     */
    open fun onFeedRefreshStart() {

    }

    /**
     * True once the cache holds at least one item for this feed.
     */
    override fun shouldShowLoadingIndicator(): Boolean = getTimelineFeedSize() >= 1

    open fun showRefreshingIndicatorInView() {
        view.setRefreshingIndicator(true)
    }

    open fun hideRefreshingIndicatorInView() {
        view.setRefreshingIndicator(false)
    }

    /**
     * The confirm call and the routing are independent, and each runs only when its own argument
     * is non-null. The confirm result is subscribed without handlers and is disposed with the
     * presenter's other subscriptions.
     */
    fun handleFeedCampaignClicked(routeUrl: String?, clickKind: RouterUrlClickKind, confirmEndpoint: String?) {
        confirmEndpoint?.let {
            compositeDisposable += client.confirmFeedCampaign(it).observeOn(AndroidSchedulers.mainThread()).subscribe()
        }
        routeUrl?.let {
            handleRouterUrl(it, clickKind, null)
        }
    }

    /**
     * The click is logged even when the router is null and no navigation happens.
     */
    fun handleRouterUrl(routeUrl: String, clickKind: RouterUrlClickKind, payload: Any?) {
        uriRouterService?.handleUri(routeUrl, payload)
        logRouterUrlClick(context, screenName, routeUrl, clickKind, payload)
    }

    fun handleHashtag(hashtag: String) {
        router?.openDiscoverGuys(SearchHashtagsQuery(hashtag))
    }

    fun handlePhotoClick(activity: Activity, photo: Photo, member: MemberSearchResult?) {
        // The action is matched from the activity's own action URL. The onboarding, place, event,
        // story and intent-starting kinds are logged and run in place of the photo viewer. Any
        // other match, or no match, opens the photo viewer.
        val action = uriRouterService?.matchUri(activity.action)

        if (action is NavigateToOnboardingAction
            || action is ShowPlaceAction
            || action is ShowEventAction
            || action is ShowStoryAction
        ) {
            logContentEvent(activity.action, screenName, activity)
            action.run()
        } else if (action is StartActivityForIntentAction) {
            logContentEvent(activity.action, screenName, activity)
            action.run()
        } else {
            view.openPhotoView(photo, member)
        }

        // The photo tap itself is logged whichever branch ran above.
        logPhotoClick(context, screenName)

        when (activity.action) {
            "/interests" -> Analytics.log(EventIn.Feed.TapOnAddInterests())
            else -> {
            }
        }
    }

    /**
     * The four observer callbacks below pass every cache change on to the view, which keeps the
     * displayed list in step with ActivitiesService.
     */
    override fun onActivitiesInserted(activities: List<Activity>) {
        view.addActivities(activities)
    }

    override fun onActivityRemoved(activityId: String) {
        view.removeActivity(activityId)
    }

    override fun onActivitiesCleared() {
        view.clearActivities()
    }

    override fun onReachedEndOfFeed() {
        view.onReachedEndOfFeed()
    }

    override fun getTimelineFeedState() = activitiesService.getTimelineFeedState(feedId)

    override fun getTimelineFeedSize() = activitiesService.getTimelineFeedSize(feedId)

    /**
     * Scroll listeners check this before asking for more data. Only an IDLE feed qualifies, so
     * scrolling during a load or after REACHED_END requests nothing.
     */
    val shouldDetectScrollsForNewData: Boolean
        get() = activitiesService.getTimelineFeedState(feedId) == TimelineFeedState.IDLE

    companion object {
        /**
         * Delegates to logContentEvent, using the route as the URL.
         */
        fun logRouterUrlClick(
            context: Context,
            screenName: String,
            routeUrl: String,
            clickKind: RouterUrlClickKind,
            payload: Any?
        ) {
            logContentEvent(routeUrl, screenName, payload)
        }

        /**
         * Sends a custom Answers event named by key and tagged with the screen name.
         */
        fun logPhotoClick(context: Context, screenName: String) {
            val key = "Activities: Tap on Photo"
            val params = Bundle(1).apply { putString("screen", screenName) }
            Answers.logCustom(key, "Screen" to screenName)
        }

        /**
         * Only an Activity of type viewed_me_carousel has a source. Every other payload gives
         * null, which is passed on to FeedEventLogger.
         */
        private fun getSourceFrom(payload: Any?): String? {
            return if (payload is Activity && payload.activityType == "viewed_me_carousel") {
                "who_checked_you_out_carousel"
            } else {
                null
            }
        }

        fun logContentEvent(routeUrl: String, screenName: String, payload: Any?) {
            // Only Activity payloads are logged. Profile routes log a tap on a guy. Otherwise, an
            // Activity with a bottom heading or of type new_blog_article logs a tap on a story,
            // and anything else logs nothing.
            if (payload is Activity) {
                if (routeUrl.startsWith("/members") || routeUrl.startsWith("/profiles")) {
                    // The guy id is the last path segment parsed as a Long, so "/members/123"
                    // gives 123. Nothing is logged if that segment is not numeric.
                    val guyId = routeUrl.split("/").last().toLongOrNull() ?: return
                    val sourceFrom = getSourceFrom(payload)
                    when (screenName) {
                        "My Profile" -> Analytics.log(EventIn.MyProfile.TapOnGuy(profileId being guyId))
                        "Social Profile" -> Analytics.log(EventIn.Guy.TapOnGuy(profileId being guyId))
                        "Notifications" -> Analytics.log(EventIn.Notifications.TapOnGuy(profileId being guyId))
                        else -> {
                            // Screens other than the three named ones use FeedEventLogger. It may
                            // return null, and then nothing is logged.
                            val event = FeedEventLogger.getTapOnGuy(payload, guyId, sourceFrom)
                            event?.let { Analytics.log(it) }
                        }
                    }
                } else if (payload.bottomHeading != null || payload.activityType == "new_blog_article") {
                    // Only routes under /discover/stories/ count as in-app stories. For example,
                    // "/discover/stories/42" gives storyId "42" and the in-app source value, while
                    // any other route gives source "3rd_party" and a null storyId.
                    val isExternal = !routeUrl.startsWith("/discover/stories/")
                    val source = source being (if (isExternal) "3rd_party" else "hornet")
                    val storyId = storyId being (if (isExternal) null else routeUrl.split("/").last())
                    val event: Event? = when (screenName) {
                        "My Profile" -> EventIn.MyProfile.TapOnStory(storyId, source)
                        "Social Profile" -> EventIn.Guy.TapOnStory(storyId, source)
                        "Notifications" -> EventIn.Notifications.TapOnStory(storyId, source)
                        else -> FeedEventLogger.getTapOnStory(payload, !isExternal)
                    }
                    event?.let { Analytics.log(it) }
                }
            }
        }
    }
}
