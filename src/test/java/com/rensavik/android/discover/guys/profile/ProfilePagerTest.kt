package com.rensavik.android.discover.guys.profile

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.request.ViewedMeRequest
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Completable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Duration

/** Job 16: paging through members' profiles from the grid, and the "viewed me" report. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfilePagerTest {

    private val activity = TestFirebase.activity()
    private val events = mutableListOf<String>()
    private var displayed = 0
    private var retry: () -> Unit = {}
    private val pages = ArrayDeque<Single<MemberList>>()

    private fun page(vararg ids: Long): Single<MemberList> = Single.just(JsonUtils.getFullFeaturedGsonInstance().fromJson(
        """{"members":[${ids.joinToString { """{"member":{"id":$it}}""" }}]}""", MemberList::class.java))

    private val client = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override fun getRecent(page: Int, perPage: Int): Single<MemberList> = Single.defer {
            events += "fetch:$page/$perPage" // like a network call, each subscription asks again
            pages.removeFirst()
        }
        override fun sendViewedProfiles(viewedMeRequest: ViewedMeRequest): Completable {
            events += "viewed:${viewedMeRequest.viewed}"
            return Completable.complete()
        }
    }
    private val view = object : GuyProfilePagingContract.GuyProfilePagingView {
        override fun addMemberSearchResults(memberSearchResults: List<MemberList.MemberSearchResult>?) {
            displayed += memberSearchResults!!.size
            events += "shown:" + memberSearchResults.map { it.id }
        }
        override fun gridEntitlementExpired() { events += "expired" }
        override fun onMemberIdsLoadFailure(retryCallback: () -> Unit, cancelCallback: () -> Unit) {
            events += "failed"
            retry = retryCallback
        }
        override val displayedMembersCount get() = displayed
        override val perPage = 2
        override fun setCurrentMemberId(memberId: Long) { events += "current:$memberId" }
        override fun cancelAndFinish() { events += "finish" }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun pagesLoadUntilAnEmptyPageAndQuickSwipesAreNotReportedAsViews() {
        pages += page(11, 12)
        pages += Single.error(IOException("offline"))
        pages += page(13, 14)
        pages += page() // the end of the list
        MembersRepositoryImpl.clearMemberSearchResultsList(MemberListId.NewGuys)
        val presenter = GuyProfilePagerPresenter(view, MemberListId.NewGuys, 12L, activity, client,
            ProductInteractor.getInstance(activity))
        presenter.onViewCreated()
        idle()
        assertEquals(listOf("fetch:1/2", "current:12", "shown:[11, 12]"), events)

        events.clear()
        assertTrue(presenter.handleShouldLoadNextViewPage())
        idle()
        retry() // the same page is asked for again
        idle()
        assertEquals(listOf("fetch:2/2", "failed", "fetch:2/2", "shown:[13, 14]"), events)

        events.clear()
        assertTrue(presenter.handleShouldLoadNextViewPage())
        idle()
        assertFalse(presenter.handleShouldLoadNextViewPage())
        assertEquals(listOf("fetch:3/2", "shown:[]"), events)

        events.clear()
        presenter.trackProfileView(11)
        later(3)
        presenter.trackProfileView(12)
        later(1)
        presenter.trackProfileView(13) // 12 was only flicked past
        presenter.onPause()
        presenter.onPause() // a sent batch is not sent again
        assertEquals(listOf("viewed:[11, 13]", "viewed:[]"), events)
    }
}
