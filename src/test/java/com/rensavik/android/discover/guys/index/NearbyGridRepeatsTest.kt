package com.rensavik.android.discover.guys.index

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 11: when the server repeats members already shown, the grid skips them and never asks for a page twice. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyGridRepeatsTest {

    init {
        TestFirebase.start(ApplicationProvider.getApplicationContext())
    }

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val events = mutableListOf<String>()
    private val scrolled = PublishSubject.create<Int>()
    private var displayed = 0
    private val gson = JsonUtils.getFullFeaturedGsonInstance()

    /** The server's pages of two: page 2 repeats page 1 (members moved while paging). */
    private val pages = mapOf(1 to listOf(11L, 12L), 2 to listOf(11L, 12L), 3 to listOf(13L, 14L), 4 to listOf(15L))

    private val client: HornetApiClient = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override fun onResumeKernels() {}
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override val filterKernel get() = FilterKernel.getInstance(activity)
        override val lookupKernel get() = LookupKernel.getInstance(activity)
        override val entitlementKernel by lazy { EntitlementKernel(activity, this) }
        override fun getNearby(page: Int, perPage: Int): Single<MemberList> = Single.fromCallable {
            events += "fetch:$page"
            gson.fromJson("""{"members":[${pages[page].orEmpty().joinToString { """{"member":{"id":$it}}""" }}]}""", MemberList::class.java)
        }
    }
    private val view = object : GuysGridView by unused() {
        override val emptyListCount = 0
        override val displayedMembersCount get() = displayed
        override val pagingObservable = scrolled
        override val perPage = 2
        override fun getScreenName() = "nearby"
        override fun showGridLoadingIndicator() {}
        override fun hideGridLoadingIndicator() {}
        override fun updateDynamicGridSearchText() {}
        override fun onMembersLoadSuccess(memberSearchResults: List<MemberList.MemberSearchResult>) {
            displayed += memberSearchResults.size
            events += "shown:" + memberSearchResults.map { it.id }
        }
        override fun onReachedEndOfGrid() { events += "end" }
        override fun showAppliedSearchCriteria(criteriaText: CharSequence, isClearPossible: Boolean, isAnyFilterEnabled: Boolean, isExploringTheWorld: Boolean) {}
    }

    @Test
    fun repeatedMembersAreSkippedAndTheNextScrollAsksForTheFollowingPage() {
        FilterKernel.getInstance(activity).filters = FilterList()
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1,"unit_of_measure":{"id":2}}}""", SessionData.Session::class.java))
        client.entitlementKernel.initialize().blockingAwait()
        MembersRepositoryImpl.clearMemberSearchResultsList(MemberListId.Nearby)
        val presenter = GuysGridPresenter(view, unused(), BehaviorSubject.createDefault<MemberListId>(MemberListId.Nearby), activity, client)
        presenter.onViewCreated()
        presenter.onResume()
        for (row in listOf(0, 2, 4)) {
            scrolled.onNext(row)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("fetch:1", "shown:[11, 12]", "fetch:2", "fetch:3", "shown:[13, 14]", "fetch:4", "shown:[15]"), events)
    }
}
