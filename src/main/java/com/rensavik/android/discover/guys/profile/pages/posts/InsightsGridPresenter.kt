/*
 * Loads a member's moments or video stories into a paged grid one page at a time, and handles the
 * grid's taps and a heart-message action. Paging emissions from the view, bus events and retries
 * all go through loadInsights, which picks the moment or video request by insightsType. Each
 * request asks for the page after the items already shown, maps the results to Insight items and
 * passes them to the view. A short page clears hasMorePages, which ends all further loading.
 * onStart subscribes to the bus, onViewCreated wires paging and onDestroy drops the bus
 * subscription.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.MomentPostedEvent
import com.rensavik.android.bus.events.profile.LoadMomentEvent
import com.rensavik.android.core.LifecycleBoundPresenter
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.domain.discover.guys.MembersRepository
import com.rensavik.android.entities.feeds.FeedId
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.subscribeBy
import com.rensavik.android.commons.firebase.Crashlytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class InsightsGridPresenter(
    val view: InsightsGridContract.InsightsGridView,
    val router: Router,
    val memberId: Long,
    val isOwnProfile: Boolean,
    val insightsType: InsightsGridFragment.Companion.InsightsType,
    context: Context,
    client: HornetApiClient = HornetApiClientImpl.getInstance(context),
    val userVideoInteractor: UserVideoInteractor = UserVideoInteractor(context)
) : LifecycleBoundPresenter(context, client) {

    /**
     * Starts true and is only ever set to false, once a page comes back with fewer than perPage
     * items. After that, paging, retries and bus events no longer load anything.
     */
    private var hasMorePages = true
    private val membersRepository: MembersRepository = MembersRepositoryImpl
    /**
     * Holds only the event-bus subscription, apart from compositeDisposable, so that onStart can
     * reset it and onDestroy can end it on their own.
     */
    private var reloadDisposable = CompositeDisposable()

    /**
     * The next page after those the grid already shows (pages count from 1).
     * With 20 per page, 0 shown gives page 1 and 20 shown gives page 2.
     */
    val page: Int
        get() = view.displayedMomentsCount / view.perPage + 1

    override fun onStart() {
        if (ensureSessionExists(context, client)) {
            // A disposed CompositeDisposable disposes anything added to it straight away, so a new
            // one is made after onDestroy. clear() then drops the subscription from an earlier
            // onStart, so repeated starts never stack duplicate bus listeners.
            if (reloadDisposable.isDisposed) reloadDisposable = CompositeDisposable()
            reloadDisposable.clear()

            // Both event types request the next page through loadInsights, so they do nothing once
            // hasMorePages is false.
            reloadDisposable += RxEventBus.observable
                .subscribeBy { event ->
                    when (event) {
                        is LoadMomentEvent -> loadInsights()
                        is MomentPostedEvent -> loadInsights()
                    }
                }
        }
    }

    override fun onDestroy() {
        if (!reloadDisposable.isDisposed) reloadDisposable.dispose()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (ensureSessionExists(context, client)) {
            // Emissions are ignored after the end of the grid, and loadInsights checks the same
            // flag again.
            compositeDisposable += view.pagingObservable.subscribeBy { if (hasMorePages) loadInsights() }
        }
    }

    fun getProfileId(): Long? {
        return this.client.sessionKernel.session?.profile?.id
    }

    fun onPostClicked(postId: Long) {
        when (insightsType) {
            // Moments are opened by their id as a string, while videos are opened by their numeric
            // id.
            InsightsGridFragment.Companion.InsightsType.MOMENT -> router.openSingleActivity(postId.toString())
            InsightsGridFragment.Companion.InsightsType.VIDEO -> router.openUserVideo(postId, true, null)
        }
    }

    fun onPhotoClicked() {
        if (!isOwnProfile) {
            ProfileEventLogger.guyTapOnPhoto(memberId)
        }
    }

    fun openPostMoment() {
        router.openPostMoment()
    }

    fun stingMember() {
        // Nothing is sent when the session has no profile id. The heart goes to the member's
        // timeline, carrying the caller's own profile id. Errors are logged and success is
        // ignored.
        getProfileId()?.let {
            val singleMessage = client.chatsInteractor
                .sendMessage(HeartMessage(FeedId.Member(memberId).timelineId, it))
                .observeOn(AndroidSchedulers.mainThread())
            compositeDisposable += singleMessage.subscribeBy(
                onError = Crashlytics::logException,
                onSuccess = {}
            )
        }
    }

    fun retryLoadingMoments() {
        loadInsights()
    }

    fun loadInsights() {
        if (hasMorePages) {
            when (insightsType) {
                InsightsGridFragment.Companion.InsightsType.MOMENT -> getMoreMoments()
                InsightsGridFragment.Companion.InsightsType.VIDEO -> getMoreVideoStories()
            }
        }
    }

    private fun getMoreMoments() {
        view.showProgressBar()

        // Your own feed is requested without a member id, and any other member's feed passes
        // memberId.
        val feedPhotosObservable = if (isOwnProfile) {
            client.getFeedPhotos(page, view.perPage)
        } else {
            client.getFeedPhotos(page, view.perPage, memberId)
        }.observeOn(AndroidSchedulers.mainThread())

        compositeDisposable += feedPhotosObservable.subscribeBy(onError = { it ->
            view.hideProgressBar()
            view.onMomentsLoadFailure(it)
            view.showRetryError()
        }, onSuccess = { wrapper ->
            view.hideProgressBar()
            view.onInsightsLoadSuccess(
                wrapper.photos?.map { momentWrapper ->
                    Insight(momentWrapper.photo.activityId, momentWrapper.photo.thumbnailLarge, null)
                }.orEmpty()
            )
            if ((wrapper.photos?.size ?: 0) < view.perPage) {
                // With perPage 20, a page of 12 photos gives 12 < 20 and ends the grid. Null
                // photos count as 0. A full page of 20 keeps paging, so an empty next page is what
                // ends it.
                hasMorePages = false
                view.onReachedEndOfGrid()
            }
        }, retry = {
            // reload after 0.5s
            Handler(Looper.getMainLooper()).postDelayed({
                // Going through loadInsights instead of calling this method directly re-checks
                // hasMorePages and recomputes page from what is shown at that moment, 500 ms later
                // on the main thread.
                loadInsights()
            }, 500L)
        })
    }

    private fun getMoreVideoStories() {
        view.showProgressBar()

        val userVideosObservable =
            userVideoInteractor.getUserVideos(page, view.perPage).observeOn(AndroidSchedulers.mainThread())

        // Unlike moments, video items carry a like count taken from the video's total likes.
        compositeDisposable += userVideosObservable.subscribeBy(onError = { it ->
            view.hideProgressBar()
            view.onMomentsLoadFailure(it)
            view.showRetryError()
        }, onSuccess = {
            val videos = it.map { video -> Insight(video.id, video.thumbnail, video.reactions.totalLikes) }

            view.hideProgressBar()
            view.onInsightsLoadSuccess(videos)

            if (it.size < view.perPage) {
                // The same end-of-grid rule as for moments: a list shorter than perPage stops
                // paging for good.
                hasMorePages = false
                view.onReachedEndOfGrid()
            }
        }, retry = {
            // reload after 0.5s
            Handler(Looper.getMainLooper()).postDelayed({
                // Delayed reload through loadInsights, with the same page recomputation and flag
                // check as the moment retry.
                loadInsights()
            }, 500L)
        })
    }

    fun getFullMember(): FullMemberWrapper.FullMember? {
        // Returns null when the repository has no entry for memberId.
        return membersRepository.getMember(memberId)
    }

    fun getMemberName(): String? {
        return getFullMember()?.let { fullMember -> return fullMember.account?.username }
    }

    /**
     * One grid cell. likeCount stays null for moments and is set only for videos.
     */
    class Insight(
        val id: Long, val imageUrl: String, val likeCount: Int? = null
    )
}
