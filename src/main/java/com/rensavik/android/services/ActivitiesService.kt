/*
 * Keeps a paged, in-memory list of activities for each feed id, loads further pages from the API
 * client, and reports changes to weakly held observers. requestNextPageOfTimelineFeed starts one
 * cached request per feed. On the main thread it reads the next-page token, appends the page and
 * notifies observers. Clear, release and delete change the same per-feed TimelineData entries held
 * in timelineDataMap. Callers must obtain the service through getInstance, which sets client
 * before any request method dereferences it.
 */
package com.rensavik.android.services

import android.content.Context
import android.util.Log

import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.net.response.Activities.Activity
import com.rensavik.android.models.net.response.Activities.Pagination
import com.rensavik.android.models.net.response.Activities.Wrapper
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.subscribeWithApiError

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver

import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Locale

import javax.support.v8.util.ObjectsCompat

/**
 * The constructor is private, so the companion's getInstance is the only way to create the single
 * instance.
 */
class ActivitiesService private constructor() {
    interface TimelineFeedObserver {
        fun onActivitiesInserted(activities: List<Activity>)
        fun onActivitiesCleared()
        fun onActivityRemoved(activityId: String)
        fun onReachedEndOfFeed()
    }

    // Unknown feed ids get an empty entry on first access
    private val timelineDataMap = object : HashMap<FeedId, TimelineData>() {
        // Because this never returns null, read-only calls such as getTimelineFeedSize or
        // hasTimelineFeedObserver also create an entry for an unseen id. That entry stays until
        // releaseTimelineFeed removes it.
        override operator fun get(key: FeedId): TimelineData {
            if (!containsKey(key)) {
                put(key, TimelineData())
            }

            return super.get(key)!!
        }
    }

    /**
     * Mutable per-feed state: the pending request, the pagination token, the accumulated
     * activities, two state flags and the observer list.
     */
    private class TimelineData {
        internal var currentTimelineFeedSubscription: Disposable? = null
        /**
         * On success this is reset to null. After an error it keeps the failed Single until the
         * next request replaces it.
         */
        internal var currentTimelineFeedRequest: Single<Wrapper>? = null
        internal var timelineFeedNextToken: String? = null
        internal val timelineFeed: ArrayList<Activity> = ArrayList()
        internal var timelineFeedState = TimelineFeedState.IDLE
        internal var timelineLoadState = TimelineLoadState.UP_TO_DATE
        /**
         * Weak references let observers be collected without unregistering. Cleared references are
         * skipped when notifying but stay in the list.
         */
        internal val timelineFeedObservers: LinkedList<WeakReference<TimelineFeedObserver>> = LinkedList()
    }

    internal var client: HornetApiClientImpl? = null

    internal fun afterInject() {
        // These two ids get fresh entries up front and are the only feeds releaseTimelineFeed
        // refuses to remove.
        timelineDataMap[FeedId.Global] = TimelineData()
        timelineDataMap[FeedId.Notifications] = TimelineData()
    }

    fun getTimelineFeed(feedId: FeedId): List<Activity> {
        return timelineDataMap[feedId].timelineFeed
    }

    fun getTimelineFeedSize(feedId: FeedId): Int {
        return timelineDataMap[feedId].timelineFeed.size
    }

    fun hasTimelineFeedObserver(feedId: FeedId, observer: TimelineFeedObserver): Boolean {
        // A collected observer maps to null, and comparing the non-null argument against null is
        // false, so such entries never match.
        val observers = timelineDataMap[feedId].timelineFeedObservers.map { it.get() }

        return observers.any { ObjectsCompat.equals(observer, it) }
    }

    fun releaseTimelineFeed(feedId: FeedId) {
        // Global and Notifications are kept for the service's lifetime. Any other feed is cleared
        // first, so its request is disposed and observers hear onActivitiesCleared before the
        // entry is dropped.
        if (when (feedId) {
            FeedId.Global, FeedId.Notifications -> false
            else -> true
            }
        ) {
            clearTimelineFeed(feedId)
            timelineDataMap.remove(feedId)
        }
    }

    fun clearTimelineFeed(feedId: FeedId) {
        Crashlytics.log(Log.VERBOSE, "HornetApp", "ActivitiesService.clearTimelineFeed($feedId)")
        with(timelineDataMap[feedId]) {
            timelineFeed.clear()
            // Disposing stops a page that is still in flight from being appended after the clear.
            // timelineLoadState is not reset here.
            currentTimelineFeedSubscription?.run { dispose() }
            // A null token makes the next request fetch from the first page again.
            timelineFeedNextToken = null
            timelineFeedState = TimelineFeedState.IDLE
            timelineFeedObservers.map { it.get() }.filterNotNull().forEach { it.onActivitiesCleared() }
        }
    }

    fun deleteOwnActivityFromAllTimelineFeeds(activityId: String): Completable {
        Crashlytics.log(Log.VERBOSE, "HornetApp", "ActivitiesService.deleteOwnActivityFromAllTimelineFeeds($activityId)")

        // cache() shares one delete call between the internal subscriber below and any subscribers
        // of the returned Completable. The internal subscribe starts the call even if the caller
        // never subscribes.
        return client!!.deleteOwnActivity(activityId)
                .cache()
                .also {
                    it.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : DisposableCompletableObserver() {
                                override fun onComplete() {
                                    // Local removal happens only after the server reports success,
                                    // and it covers every feed entry currently in the map.
                                    timelineDataMap.values.forEach {
                                        removeActivityById(activityId, it.timelineFeed, it.timelineFeedObservers)
                                    }
                                }

                                override fun onError(throwable: Throwable) {
                                    Crashlytics.log(Log.ERROR, "HornetApp", "Failed to delete own activity id $activityId")
                                    Crashlytics.logException(throwable)
                                }

                                private fun removeActivityById(
                                    activityId: String,
                                    activityList: MutableList<Activity>,
                                    observers: List<WeakReference<TimelineFeedObserver>>
                                ) {
                                    // Returning right after removeAt ends the iteration over the
                                    // list just modified. Only the first activity with a matching
                                    // id is removed, and observers of that feed alone are told.
                                    activityList.forEachIndexed { index, activity ->
                                        if (activity.id == activityId) {
                                            activityList.removeAt(index)
                                            observers.map { it.get() }
                                                    .filterNotNull()
                                                    .forEach { it.onActivityRemoved(activityId) }

                                            return
                                        }
                                    }
                                }
                            })
                }
    }

    fun findActivityInTimelineFeed(feedType: FeedId, check: (Activity) -> Boolean): Activity? {
        return timelineDataMap[feedType].timelineFeed.firstOrNull(check)
    }

    fun addTimelineFeedObserver(feedId: FeedId, observer: TimelineFeedObserver) {
        // No duplicate check is made, so adding the same observer twice delivers each callback
        // twice.
        timelineDataMap[feedId].timelineFeedObservers.add(WeakReference<TimelineFeedObserver>(observer))
    }

    fun removeTimelineFeedObserver(feedId: FeedId, observer: TimelineFeedObserver) {
        val iterator = timelineDataMap[feedId].timelineFeedObservers.iterator()
        while (iterator.hasNext()) {
            // Only the first matching entry is removed. A twice-added observer still has one
            // registration left.
            if (ObjectsCompat.equals(observer, iterator.next().get())) {
                iterator.remove()
                break
            }
        }
    }

    fun getTimelineFeedState(feedId: FeedId) = timelineDataMap[feedId].timelineFeedState

    /**
     * The service stores this value for callers through setTimelineLoadState and never changes it
     * on its own.
     */
    fun getTimelineLoadState(feedId: FeedId) = timelineDataMap[feedId].timelineLoadState

    fun setTimelineLoadState(feedId: FeedId, state: TimelineLoadState) {
        timelineDataMap[feedId].timelineLoadState = state
    }

    fun requestNextPageOfTimelineFeed(feedId: FeedId, perPage: Int): Single<Wrapper>? {
        // These ids return null before the map is touched, so no entry is created for them.
        if (feedId is FeedId.Story || feedId is FeedId.Place || feedId is FeedId.Event) {
            return null
        }
        val data = timelineDataMap[feedId]

        // A request starts only from IDLE. While LOADING, or once REACHED_END, the call returns
        // null, which prevents overlapping page loads and stops loading at the end.
        if (data.timelineFeedState == TimelineFeedState.IDLE) {
            data.timelineFeedState = TimelineFeedState.LOADING
            // The first page is requested with a null token. Later pages use the token from the
            // previous response.
            val apiEndpoint = getApiEndpointForFeedId(feedId, data.timelineFeedNextToken, perPage)
            data.currentTimelineFeedRequest = apiEndpoint.cache()

            val requestTask =
                data.currentTimelineFeedRequest!!.observeOn(AndroidSchedulers.mainThread())
                        .doFinally {
                            // doFinally runs after success, error or disposal. It puts the feed
                            // back to IDLE so another page or a retry can be requested, unless the
                            // response marked the end.
                            if (data.timelineFeedState != TimelineFeedState.REACHED_END) {
                                data.timelineFeedState = TimelineFeedState.IDLE
                            }
                        }

            data.currentTimelineFeedSubscription =
                    requestTask.subscribeWithApiError(object : DisposableSingleObserver<Wrapper>() {
                        override fun onSuccess(wrapper: Wrapper) {
                            Crashlytics.log(Log.DEBUG, "HornetApp", String.format(Locale.US, "Got feed response, feed id: %s", feedId.toString()))
                            // Pagination is read before activities so that REACHED_END is already
                            // set when readActivities checks it. For example, a last page of 5
                            // items with an empty next token gives observers onActivitiesInserted
                            // with 5 items, then onReachedEndOfFeed.
                            readPagination(wrapper.pagination)
                            readActivities(wrapper.activities)
                            data.currentTimelineFeedRequest = null
                        }

                        override fun onError(e: Throwable) {
                            Crashlytics.log(Log.DEBUG, "HornetApp", String.format("Feed request failed, message: %s, feed id: %s", e.message, feedId.toString()))
                            Crashlytics.logException(e)
                        }

                        private fun readPagination(pagination: Pagination) {
                            data.timelineFeedNextToken = pagination.next
                            // A null or empty next token means no further pages, and the state
                            // then blocks future requests until clearTimelineFeed resets it.
                            if (TextUtils.isEmpty(data.timelineFeedNextToken)) {
                                data.timelineFeedState = TimelineFeedState.REACHED_END
                            }
                        }

                        private fun readActivities(activityWrappers: ArrayList<Activity.Wrapper>) {
                            val activities = activityWrappers.map { activityWrapper -> activityWrapper.activity }
                            data.timelineFeed.addAll(activities)

                            // An empty page is only logged, and observers get no insert call.
                            if (activities.size >= 1) {
                                Crashlytics.log(Log.VERBOSE, "HornetApp", "ActivitiesService.requestNextPageOfTimelineFeed($feedId) got ${activities.size} activities")
                                data.timelineFeedObservers.map { it.get() }.filterNotNull().forEach { it.onActivitiesInserted(activities) }
                            } else {
                                Crashlytics.log(Log.VERBOSE, "HornetApp", "ActivitiesService.requestNextPageOfTimelineFeed($feedId) got no activities")
                            }

                            if (data.timelineFeedState == TimelineFeedState.REACHED_END) {
                                Crashlytics.log(Log.VERBOSE, "HornetApp", "ActivitiesService.requestNextPageOfTimelineFeed($feedId) reached end of feed")
                                data.timelineFeedObservers.map { it.get() }.filterNotNull().forEach { it.onReachedEndOfFeed() }
                            }
                        }
                    })

            // Callers receive the cached Single, so subscribing to it replays the same response
            // rather than sending a second network call.
            return data.currentTimelineFeedRequest
        }

        return null
    }

    private fun getApiEndpointForFeedId(feedId: FeedId, token: String?, perPage: Int): Single<Wrapper> {
        // Story, Place and Event map to a failing Single. requestNextPageOfTimelineFeed returns
        // early for those ids and does not call this with them.
        return when (feedId) {
            FeedId.Global -> client!!.getTimelineFeedAfterToken(token, perPage)
            FeedId.Notifications -> client!!.getNotificationsAfterToken(token, perPage)
            is FeedId.Member -> client!!.getMemberTimelineFeedAfterToken(feedId.timelineId, token, perPage)
            is FeedId.Story -> Single.error<Wrapper>(NoSuchElementException())
            is FeedId.Place -> Single.error<Wrapper>(NoSuchElementException())
            is FeedId.Event -> Single.error<Wrapper>(NoSuchElementException())
            is FeedId.Dynamic -> client!!.getDynamicFeed(feedId.path, token, perPage)
        }
    }

    companion object {
        private var instance: ActivitiesService? = null

        /**
         * Locking the companion means concurrent first calls create one instance, and client and
         * afterInject are set before any caller gets it.
         */
        fun getInstance(context: Context): ActivitiesService {
            synchronized(this) {
                if (instance == null) {
                    instance = ActivitiesService()
                    instance!!.client = HornetApiClientImpl.getInstance(context)
                    instance!!.afterInject()
                }

                return instance!!
            }
        }
    }
}
