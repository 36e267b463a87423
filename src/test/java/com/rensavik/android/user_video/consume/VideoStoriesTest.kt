/*
 * Drives UserVideoPagerPresenter against a fake API client and a fake paging view, and both write
 * into one event list so the final check sees fetches and shown entries in their real order. The
 * static repository is cleared and seeded with a first page before the presenter is built. The
 * presenter shows the kept seeded entries first. Each handleShouldLoadNextViewPage call then
 * fetches with the latest cursor from a queue of canned pages, until an empty page ends the
 * paging.
 */
package com.rensavik.android.user_video.consume

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.features.awards.AwardsInteractor
import com.rensavik.android.kernels.AwsKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.models.net.video.UserVideoFeedEntriesWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.user_video.UserVideoRepositoryImpl
import com.rensavik.android.user_video.UserVideoInteractor
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video stories pager shows mine and unexpired ones, then pages on with the server's cursor until a page is empty. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoStoriesTest {

    private val activity = TestFirebase.activity()
    private val gson = JsonUtils.getFullFeaturedGsonInstance()
    /**
     * A single ordered list, so the last assertion checks how fetches and displays interleave, not
     * just what happened.
     */
    private val events = mutableListOf<String>()
    /**
     * Running total of ids handed to the view; getUserVideoFeedEntryCount reports it back, so the
     * presenter sees how many entries are on screen.
     */
    private var shown = 0

    /**
     * Each entry is wrapped under user_video_feed_entry, and a null next becomes a JSON null
     * because the let yields null. For example, page("t3") has no entries and a next cursor of
     * "t3".
     */
    private fun page(next: String?, vararg entries: String) = gson.fromJson(
        """{"user_video_feed_entries":[${entries.joinToString { """{"user_video_feed_entry":$it}""" }}],
            "pagination":{"next":${next?.let { "\"$it\"" }}}}""", UserVideoFeedEntriesWrapper::class.java)

    /**
     * Consumed in order, one per fetch: entry 4 with a far-future expiry and cursor t2, then an
     * empty page with cursor t3; a third fetch would make removeFirst throw
     * NoSuchElementException.
     */
    private val pages = ArrayDeque(listOf(page("t2", """{"id":4,"expires_at":"2099-01-01T00:00:00Z"}"""), page("t3")))

    /**
     * Every client method not overridden here goes to unused(), which throws
     * UnsupportedOperationException naming the method.
     */
    private val client: HornetApiClient = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override val awsKernel by lazy { AwsKernel(activity, this) }
        override fun getUserVideoFeedEntries(token: String?, perPage: Int): Single<UserVideoFeedEntriesWrapper> {
            // Records the cursor and page size, e.g. "fetch:t1/10".
            events += "fetch:$token/$perPage"
            return Single.just(pages.removeFirst())
        }
    }
    private val view = object : UserVideoPagingContract.UserVideoPagingView by unused() {
        override fun addUserVideoFeedEntry(userVideoFeedEntryIds: List<Long>, first: Boolean) {
            shown += userVideoFeedEntryIds.size
            events += "shown:$userVideoFeedEntryIds/$first"
        }
        override fun getUserVideoFeedEntryCount() = shown
    }

    @Test
    fun myAndUnexpiredStoriesShowAndTheFeedPagesOnUntilAnEmptyPage() {
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1}}""", SessionData.Session::class.java))
        // The repository is static and shared between tests, so it is emptied before seeding.
        UserVideoRepositoryImpl.clearUserVideoFeedEntries()
        // Entry 1 is owned, entry 2 expired long ago and entry 3 expires in the far future, so
        // only ids 1 and 3 are expected on screen; the cursor t1 is what the first fetch must
        // send.
        UserVideoRepositoryImpl.addUserVideoFeedEntries(page("t1",
            """{"id":1,"owned_by_me":true}""",
            """{"id":2,"expires_at":"2001-01-01T00:00:00Z"}""",
            """{"id":3,"expires_at":"2099-01-01T00:00:00Z"}""").userVideoCollections.map { it.userVideoCollection },
            com.rensavik.android.models.net.video.UserVideoFeedEntry.Pagination(next = "t1"))
        val videos = UserVideoInteractor(activity, client, AwardsInteractor(activity, client, AwardsInteractor.AwardTarget.VIDEO))
        val presenter = UserVideoPagerPresenter(view, activity, client, videos)
        presenter.onViewCreated()
        // Runs the work posted to the main looper so the Rx results reach the view before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
        // Fetches with t1, gets entry 4 and cursor t2, and shows [4] as a non-first batch.
        assertTrue(presenter.handleShouldLoadNextViewPage())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(presenter.handleShouldLoadNextViewPage())
        shadowOf(Looper.getMainLooper()).idle()
        // After the empty t2 page the call returns false and fetches nothing more, so the events
        // list holds only two fetches.
        assertFalse(presenter.handleShouldLoadNextViewPage())
        assertEquals(listOf("shown:[1, 3]/true", "fetch:t1/10", "shown:[4]/false", "fetch:t2/10", "shown:[]/false"), events)
    }
}
