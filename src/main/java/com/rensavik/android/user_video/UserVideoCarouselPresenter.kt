/*
 * Presents a feed of user video entries to a view, loading pages from UserVideoInteractor and
 * keeping only entries owned by the user or not yet expired. The view reads entries by position
 * and count, asks for further pages, and reports taps through the UserVideoFeedListener methods;
 * taps become analytics events and Router navigation. Once onViewCreated confirms a session, event
 * bus messages replace the entry at index 0 and refresh that item in the view. All subscriptions
 * are added to compositeDisposable from LifecycleBoundPresenter.
 */
package com.rensavik.android.user_video

import android.content.Context

import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Activity_Id
import com.rensavik.android.analytics.Profile_Id
import com.rensavik.android.analytics.Source
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.UserVideoFeedEntryCreatedEvent
import com.rensavik.android.bus.events.UserVideoFeedEntryUpdatedEvent
import com.rensavik.android.bus.events.UserVideoPendingEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.android.models.net.video.UserVideoFeedEntry
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.user_video.consume.UserVideoAnalyticsLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import org.threeten.bp.ZonedDateTime

class UserVideoCarouselPresenter(context: Context,
                                 val router: Router,
                                 client: HornetApiClient = HornetApiClientImpl.getInstance(context),
                                 val userVideoInteractor: UserVideoInteractor = UserVideoInteractor.getInstance(context)
) : LifecycleBoundPresenter(context, client), UserVideoFeedListener {
    private var view: UserVideoView? = null
    /**
     * Order matches view positions; updateOwnEntry treats index 0 as the user's own entry.
     */
    private val userVideoFeedEntries: MutableList<UserVideoFeedEntry> = ArrayList()

    override val isVideoProcessing: Boolean
        get() = userVideoInteractor.isUserVideoCreating()

    /**
     * Registers the presenter as the feed listener only when a different view is attached, so
     * re-setting the same view does nothing.
     */
    fun setView(view: UserVideoView) {
        if (this.view != view) {
            this.view = view
            view.setUserVideoFeedListener(this)
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // If ensureSessionExists returns false, no bus subscription is made and own-entry updates
        // never arrive.
        if (LifecycleBoundPresenter.ensureSessionExists(context, client)) {
            observeEvents()
        }
    }

    /**
     * Clearing first makes the refreshed page start at index 0 rather than being appended after
     * stale entries.
     */
    fun refreshVideoFeedData() {
        userVideoFeedEntries.clear()
        getUserVideoCollections(0, NUMBER_OF_VIDEOS_TO_LOAD, true)
    }

    /**
     * Results arrive on the main thread and are appended. If 10 entries are held and 4 survive the
     * filter, the view gets videosLoaded(10, 14). A non-owned entry with a null expiresAt is
     * dropped, since the comparison is not true.
     */
    private fun getUserVideoCollections(page: Int = 0, perPage: Int, refresh: Boolean = false) {
        compositeDisposable += userVideoInteractor.getUserVideoFeedEntries(page, perPage, refresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { error ->
                            view?.errorLoadingVideos(error)
                        }, onSuccess = { feedEntries ->
                    // Keep own entries and entries that have not expired yet
                    val filteredEntryList = feedEntries.filter { it.ownedByMe || it.expiresAt?.isAfter(ZonedDateTime.now()) == true }
                    val startIndex = userVideoFeedEntries.size
                    val endIndex = startIndex + filteredEntryList.size
                    userVideoFeedEntries.addAll(filteredEntryList)
                    view?.videosLoaded(startIndex, endIndex)
                })
    }

    override fun getUserVideoFeedEntry(position: Int): UserVideoFeedEntry = userVideoFeedEntries[position]

    override val userVideoFeedEntriesCount: Int
        get() = userVideoFeedEntries.size

    /**
     * Page numbers and sizes come from the view; results are appended in arrival order.
     */
    override fun requestMoreFeedEntries(page: Int, perPage: Int) {
        getUserVideoCollections(page, perPage)
    }

    override fun onProfileTapped(id: Long) {
        Analytics.log(EventIn.Feed.TapOnGuy(being(Activity_Id, id), being(Profile_Id, id), being(Source, "user_video_story")))
        router.openProfileViewer(id, memberListId = MemberListId.Single(id))
    }

    override fun onCreateUserVideoTapped() {
        Analytics.log(EventIn.Feed.TapOnShareUserVideo())
        router.openUserVideoRecording(null)
    }

    override fun onUserVideoFeedEntrySelected(position: Int) {
        userVideoFeedEntries[position]?.let {
            UserVideoAnalyticsLogger.feedTapOnUserVideoStory(it)
            router.openUserVideoFeed(it.id)
        }
    }

    /**
     * Falls back to an empty string when there is no session photo or it has no large URL.
     */
    override val ownProfilePicture: String
        get() {
        val photo = client?.sessionKernel?.primaryPhoto
        return when {
            photo == null -> ""
            photo.fullLargeUrl == null -> ""
            else -> photo.fullLargeUrl
        }
    }

    /**
     * Swaps the new entry into index 0. With a null entry the list is unchanged, but the view is
     * still told to redraw its own item. With an empty list nothing happens and false is returned,
     * so events arriving before the first load are lost.
     */
    private fun updateOwnEntry(feedEntry: UserVideoFeedEntry?): Boolean {
        if (userVideoFeedEntries.size > 0) {
            feedEntry?.let {
                userVideoFeedEntries.removeAt(0)
                userVideoFeedEntries.add(0, it)
            }

            view?.updateOwnFeedItem()
            return true
        }

        return false
    }

    private fun observeEvents() {
        compositeDisposable += RxEventBus.observable
                .filter { true }
                .subscribeBy {
                    when (it) {
                        is UserVideoFeedEntryUpdatedEvent -> updateOwnEntry(it.userVideoCollection)
                        is UserVideoFeedEntryCreatedEvent -> updateOwnEntry(it.userVideoCollection)
                        is UserVideoFeedEntryCreatedEvent -> updateOwnEntry(it.userVideoCollection)
                        is UserVideoPendingEvent -> updateOwnEntry(null)
                    }
                }
    }

    companion object {
        /**
         * Page size used by refreshVideoFeedData.
         */
        const val NUMBER_OF_VIDEOS_TO_LOAD = 10
    }
}
