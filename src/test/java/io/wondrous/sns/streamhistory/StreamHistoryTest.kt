package io.wondrous.sns.streamhistory

import android.app.Application
import androidx.paging.PageKeyedDataSource
import io.reactivex.Single
import io.wondrous.sns.data.StreamHistoryRepository
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.data.model.SnsStreamHistoryPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Collections
import java.util.Date

/** Job 52: a streamer's past streams load page by page, and a failed page can be asked for again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StreamHistoryTest {

    private val log = Collections.synchronizedList(mutableListOf<String>())
    private var pageTwoFails = true

    private fun stream(id: String) = SnsStreamHistoryData(id, Date(0), Date(60_000), 5, 10, 1, null, null)

    /** The live gateway's stream-history endpoint: two pages, the second failing once. */
    private val repository = Proxy.newProxyInstance(StreamHistoryRepository::class.java.classLoader, arrayOf(StreamHistoryRepository::class.java)) { _, m, args ->
        if (m.name != "getStreamHistory") return@newProxyInstance null
        log += "request:${args[0]}/${args.getOrNull(1)}"
        when {
            args.getOrNull(1) == null -> Single.just(SnsStreamHistoryPage(listOf(stream("b1")), "cursor-2"))
            pageTwoFails -> { pageTwoFails = false; Single.error(IOException("gateway down")) }
            else -> Single.just(SnsStreamHistoryPage(listOf(stream("b2")), null))
        }
    } as StreamHistoryRepository

    private fun awaitLog(size: Int) = repeat(500) { if (log.size < size) Thread.sleep(10) }

    @Test
    fun pagesFollowTheCursorAndAFailedPageIsRetriedWithTheSameCursor() {
        val source = StreamHistoryDataSource.Factory(repository).newInstance()
        source.initialLoadListener = { log += "first:${it.status}" }
        source.pageLoadListener = { log += "next:${it.status}" }

        source.loadInitial(PageKeyedDataSource.LoadInitialParams(10, false), object : PageKeyedDataSource.LoadInitialCallback<String, SnsStreamHistoryData>() {
            override fun onResult(data: List<SnsStreamHistoryData>, position: Int, totalCount: Int, previousPageKey: String?, nextPageKey: String?) = Unit
            override fun onResult(data: List<SnsStreamHistoryData>, previousPageKey: String?, nextPageKey: String?) {
                log += "got:${data.map { it.broadcastId }}->$nextPageKey"
            }
        })
        val next = object : PageKeyedDataSource.LoadCallback<String, SnsStreamHistoryData>() {
            override fun onResult(data: List<SnsStreamHistoryData>, adjacentPageKey: String?) {
                log += "got:${data.map { it.broadcastId }}->$adjacentPageKey"
            }
        }
        source.loadAfter(PageKeyedDataSource.LoadParams("cursor-2", 10), next)
        awaitLog(7)
        source.retry()
        awaitLog(11)

        assertEquals(listOf(
            "first:LOADING", "request:10/null", "got:[b1]->cursor-2", "first:SUCCESS",
            "next:LOADING", "request:10/cursor-2", "next:FAILED",
            "next:LOADING", "request:10/cursor-2", "got:[b2]->null", "next:SUCCESS",
        ), log.toList())
    }
}
