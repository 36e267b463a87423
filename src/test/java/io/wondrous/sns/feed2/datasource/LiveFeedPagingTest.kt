/*
 * Checks the paging rules of AbsSnsDataSourceLiveFeed through a subclass whose fetchPage serves a
 * prepared Flowable for each score key. The status callback, the fetch override and both load
 * callbacks append to one shared log, so each assertion pins the exact interleaving of status
 * updates, fetches and shown pages. loadInitial always starts at score "0", and each page's score
 * becomes the key for the next load.
 */
package io.wondrous.sns.feed2.datasource

import android.app.Application
import androidx.paging.PageKeyedDataSource
import io.reactivex.Flowable
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.VideoRepository
import io.wondrous.sns.data.paging.PaginationStatus
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.feed2.model.DiscoverFeedHeaderFeedItem
import io.wondrous.sns.feed2.model.LiveFeedItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** The live feed pages by score, never shows a stream twice, and reports empty or failed pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveFeedPagingTest {

    /**
     * Shared by every source a test builds, so entries from several sources in one test line up in
     * call order.
     */
    private val log = mutableListOf<String>()
    /**
     * A proxy answering null to every call; the fetchPage override below never uses it.
     */
    private val videos = Proxy.newProxyInstance(VideoRepository::class.java.classLoader, arrayOf(VideoRepository::class.java)) { _, _, _ -> null } as VideoRepository
    private val status = object : PaginationStatusDataSource.StatusCallback {
        // An Error status logs its throwable's class name, e.g. "status:IOException"; any other
        // status logs its own class name, e.g. "status:Loading".
        override fun updateStatus(status: PaginationStatus) { log += "status:" + (status as? PaginationStatus.Error)?.throwable?.javaClass?.simpleName.orEmpty().ifEmpty { status.javaClass.simpleName } }
    }

    private fun stream(name: String) = DiscoverFeedHeaderFeedItem(name, "live")

    /** The live gateway's feed endpoint, as a held-out feed (fresh, nearby, ...) asks it, answering by score. */
    private fun feed(pages: Map<String, Flowable<ScoredCollection<LiveFeedItem>>>) = object : AbsSnsDataSourceLiveFeed(videos, null, null, status) {
        // getValue throws for a score that isn't served, and the fetch is logged only after the
        // lookup succeeds.
        override fun fetchPage(repository: VideoRepository, score: String, pageSize: Int) = pages.getValue(score).also { log += "fetch:$score/$pageSize" }
    }

    /**
     * Only the variant without a position is logged, as "shown:[titles]->next key".
     */
    private val initial = object : PageKeyedDataSource.LoadInitialCallback<String, LiveFeedItem>() {
        override fun onResult(data: List<LiveFeedItem>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) = Unit
        override fun onResult(data: List<LiveFeedItem>, previousPageKey: String?, nextPageKey: String?) {
            log += "shown:${data.map { (it as DiscoverFeedHeaderFeedItem).title }}->$nextPageKey"
        }
    }
    private val next = object : PageKeyedDataSource.LoadCallback<String, LiveFeedItem>() {
        override fun onResult(data: List<LiveFeedItem>, adjacentPageKey: String?) {
            log += "shown:${data.map { (it as DiscoverFeedHeaderFeedItem).title }}->$adjacentPageKey"
        }
    }

    /**
     * b is served again on the s1 page but shown only once, and the s1 page's next key is s2.
     * Asking again for score "0" after the start logs an IllegalArgumentException with no fetch,
     * and the failed s2 fetch surfaces as its IOException.
     */
    @Test
    fun pagesFollowTheScoreAndDropStreamsAlreadyShown() {
        val source = feed(mapOf(
            "0" to Flowable.just(ScoredCollection(listOf(stream("a"), stream("b")), "s1")),
            "s1" to Flowable.just(ScoredCollection(listOf(stream("b"), stream("c")), "s2")),
            "s2" to Flowable.error(IOException("gateway down")),
        ))
        // Logs "Loading" before the fetch and "NotEmpty" once the first page has been shown; later
        // loads log no Loading entry.
        source.loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), initial)
        source.loadAfter(PageKeyedDataSource.LoadParams("s1", 20), next)
        source.loadAfter(PageKeyedDataSource.LoadParams("0", 20), next)
        source.loadAfter(PageKeyedDataSource.LoadParams("s2", 20), next)
        assertEquals(listOf(
            "status:Loading", "fetch:0/20", "shown:[a, b]->s1", "status:NotEmpty",
            "fetch:s1/20", "shown:[c]->s2",
            "status:IllegalArgumentException",
            "fetch:s2/20", "status:IOException",
        ), log)
    }

    @Test
    fun anEmptyFeedOrOneThatRestartsAtZeroIsReported() {
        // An empty first page is still handed on, with its next key, followed by an Empty status.
        feed(mapOf("0" to Flowable.just(ScoredCollection(emptyList(), "s1")))).loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), initial)
        // A first page whose next score is "0" again shows nothing and is reported as an
        // IllegalStateException.
        feed(mapOf("0" to Flowable.just(ScoredCollection(listOf(stream("a")), "0")))).loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), initial)
        // A fetch that completes without a page is reported as a NoSuchElementException.
        feed(mapOf("0" to Flowable.empty())).loadInitial(PageKeyedDataSource.LoadInitialParams(20, false), initial)
        assertEquals(listOf(
            "status:Loading", "fetch:0/20", "shown:[]->s1", "status:Empty",
            "status:Loading", "fetch:0/20", "status:IllegalStateException",
            "status:Loading", "fetch:0/20", "status:NoSuchElementException",
        ), log)
    }
}
