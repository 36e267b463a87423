/*
 * Drives the insights grid presenter and the members' moments grid presenter against hand-built
 * API client, view and router fakes. Every fake callback appends to one events list, so each test
 * checks the exact order of requests, shown pages, grid end and navigation. Moment pages are
 * queued in momentPages and handed out one per request. Fetching starts only when a row index is
 * pushed through the scrolled subject, and scroll idles the main looper so that work settles
 * before the next step. Each test sets a session with profile id 1 before it builds its presenter.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.discover.guys.profile.pages.posts.InsightsGridFragment.Companion.InsightsType
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.video.UserVideosWrapper
import com.rensavik.android.models.net.photo.FeedPhotoWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.routing.Router
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** My insights pages through my moments and my videos (with their likes) and opens one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InsightsTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    /**
     * The single ordered log every fake writes to. Assertions compare it whole, so an extra,
     * missing or reordered call fails the test.
     */
    private val events = mutableListOf<String>()
    private val scrolled = PublishSubject.create<Int>()
    /**
     * Grows by the size of each shown list and is reported back as the displayed count. JUnit
     * builds a new instance for each test, so it starts at 0 every time.
     */
    private var displayed = 0
    /**
     * A FIFO of page responses. Each moments request removes the first one, so a test must queue
     * exactly as many pages as it expects requests. An unplanned request finds the deque empty,
     * and removeFirst throws NoSuchElementException inside the deferred Single.
     */
    private val momentPages = ArrayDeque<Single<FeedPhotoWrapper.FeedPhotoListWrapper>>()

    /**
     * Builds one page from a JSON string. Moment n gets activity id n*10 and thumbnail "t"+n, so
     * moments(1) is shown as "10/t1/null": the insight's id is the activity id, and moments carry
     * no like count.
     */
    private fun moments(vararg ids: Long) = Single.just(gson.fromJson(
        """{"feed_photos":[${ids.joinToString { """{"feed_photo":{"id":$it,"activity_id":${it * 10},"thumbnail_large_url":"t$it"}}""" }}]}""",
        FeedPhotoWrapper.FeedPhotoListWrapper::class.java))

    private val client: HornetApiClient = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override val awsKernel by lazy { AwsKernel(activity, this) }
        // Deferred so the request is logged and a page dequeued only when the Single is
        // subscribed, once per subscription, including the retry's.
        override fun getFeedPhotos(page: Int, perPage: Int) = Single.defer {
            events += "moments:$page/$perPage"
            momentPages.removeFirst()
        }
        override fun getFeedPhotos(page: Int, perPage: Int, memberId: Long) = Single.defer {
            events += "moments of $memberId:$page/$perPage"
            momentPages.removeFirst()
        }
        // Not deferred: it logs when called and always answers one video with id 5, thumbnail v5
        // and 7 reactions, which the video test sees as "5/v5/7".
        override fun getUserVideos(page: Int, perPage: Int): Single<UserVideosWrapper> {
            events += "videos:$page/$perPage"
            return Single.just(gson.fromJson(
                """{"user_videos":[{"user_video":{"id":5,"thumbnail_url":"v5","user_video_reactions":{"total":7}}}]}""",
                UserVideosWrapper::class.java))
        }
    }
    private val view = object : InsightsGridContract.InsightsGridView {
        override val pagingObservable = scrolled
        override val displayedMomentsCount get() = displayed
        override val emptyListCount = 0
        // The page size shown in every request as "/2". A page holding fewer items than this is
        // the last one.
        override val perPage = 2
        override fun showProgressBar() {}
        override fun hideProgressBar() {}
        override fun onInsightsLoadSuccess(insightsList: List<InsightsGridPresenter.Insight>) {
            displayed += insightsList.size
            events += "shown:" + insightsList.map { "${it.id}/${it.imageUrl}/${it.likeCount}" }
        }
        override fun onMomentsLoadFailure(error: Throwable) { events += "failed" }
        override fun onReachedEndOfGrid() { events += "end" }
        override fun showRetryError() { events += "retry?" }
    }
    private val router = object : Router by unused() {
        override fun openSingleActivity(activityId: String) { events += "post:$activityId" }
        override fun openUserVideo(userVideoId: Long, insightsMode: Boolean, options: Bundle?) { events += "video:$userVideoId/$insightsMode" }
    }

    /**
     * Sets the session first, then builds the presenter and calls onViewCreated, so the presenter
     * is already listening to scrolled before the first scroll.
     */
    private fun presenter(type: InsightsType): InsightsGridPresenter {
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        return InsightsGridPresenter(view, router, 1L, true, type, activity, client,
            UserVideoInteractor(activity, client, AwardsInteractor(activity, client, AwardsInteractor.AwardTarget.VIDEO)))
            .apply { onViewCreated() }
    }

    /**
     * Pushes a row index and then runs everything posted to the main looper, so the request and
     * the view callbacks finish before the next step.
     */
    private fun scroll(row: Int) {
        scrolled.onNext(row)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The first queued page fails, which logs "failed" and "retry?". The retry dequeues a page of
     * one moment, fewer than 2, so the grid ends. scroll(1) then asks nothing, and clicking 10
     * opens post 10.
     */
    @Test
    fun aFailedPageOfMyMomentsCanBeRetriedAndAShortPageEndsTheGrid() {
        momentPages += Single.error(IOException("offline"))
        momentPages += moments(1)
        val presenter = presenter(InsightsType.MOMENT)
        scroll(0)
        presenter.retryLoadingMoments()
        // The retried page is delivered through the main looper, so it must be idled before
        // scrolling on.
        shadowOf(Looper.getMainLooper()).idle()
        scroll(1) // the short page was the last
        presenter.onPostClicked(10)
        assertEquals(listOf("moments:1/2", "failed", "retry?", "moments:1/2", "shown:[10/t1/null]", "end", "post:10"), events)
    }

    /**
     * A full first page of 2 makes row 2 ask for page 2. Page 2 holds 1 moment, so it is shown and
     * the grid ends.
     */
    @Test
    fun afterAFullFirstPageTheNextPageAskedIsPageTwo() {
        momentPages += moments(1, 2)
        momentPages += moments(3)
        presenter(InsightsType.MOMENT)
        scroll(0)
        scroll(2)
        assertEquals(listOf("moments:1/2", "shown:[10/t1/null, 20/t2/null]", "moments:2/2", "shown:[30/t3/null]", "end"), events)
    }

    /**
     * The same paging through the members' moments presenter for member 7, with a getter-style
     * view. scroll(3) after the end must request nothing, because no third page is queued.
     */
    @Test
    fun aMembersMomentsTabPagesByTheShownCountUntilAShortPage() {
        momentPages += moments(1, 2)
        momentPages += moments(3)
        val moments = object : MomentsGridContract.MomentsGridView {
            override fun onMomentsLoadSuccess(momentsList: List<FeedPhotoWrapper.FeedPhoto>) {
                displayed += momentsList.size
                events += "shown:" + momentsList.map { it.id }
            }
            override fun onMomentsLoadFailure(error: Throwable) { events += "failed" }
            override fun showProgressBar() {}
            override fun hideProgressBar() {}
            override fun showRetryError() { events += "retry?" }
            override fun getEmptyListCount() = 0
            override fun getDisplayedMomentsCount() = displayed
            override val perPage = 2
            override fun getPagingObservable() = scrolled
            override fun onReachedEndOfGrid() { events += "end" }
        }
        // Needed here as well, since this test does not go through presenter().
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        MomentsGridPresenter(moments, router, 7L, false, activity, client).onViewCreated()
        scroll(0)
        scroll(2)
        scroll(3) // past the end: nothing more is asked
        assertEquals(listOf("moments of 7:1/2", "shown:[1, 2]", "moments of 7:2/2", "shown:[3]", "end"), events)
    }

    /**
     * No moment pages are queued. One video is fewer than the page size of 2, so "end" follows it,
     * and clicking video 5 opens it with insights mode set to true.
     */
    @Test
    fun myVideosShowTheirLikesAndOpenInInsightsMode() {
        val presenter = presenter(InsightsType.VIDEO)
        scroll(0)
        presenter.onPostClicked(5)
        assertEquals(listOf("videos:1/2", "shown:[5/v5/7]", "end", "video:5/true"), events)
    }
}
