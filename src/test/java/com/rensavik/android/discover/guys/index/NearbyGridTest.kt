package com.rensavik.android.discover.guys.index

import android.app.Application
import android.os.Looper
import com.rensavik.android.R
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.EntitlementKernel
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.response.MemberList
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.repositories.discover.guys.MembersRepositoryImpl
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.JsonUtils
import com.rensavik.commons.feature.discover.MemberListId
import com.rensavik.testing.unused
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import com.rensavik.android.activity.settings.PremiumMembershipSettingsActivity_
import com.rensavik.android.utils.PrefsDecorator
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

/** Job 11: the grid of nearby members pages through the server's list (skipping repeated members) and opens a tapped member (a restricted cell leads to premium). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NearbyGridTest {

    private val activity = TestFirebase.activity()
    private val events = mutableListOf<String>()
    private val pages = ArrayDeque<Single<MemberList>>()
    private val scrolled = PublishSubject.create<Int>()
    private var displayed = 0
    private val gson = JsonUtils.getFullFeaturedGsonInstance()

    private fun page(vararg ids: Long): Single<MemberList> = Single.just(gson.fromJson(
        """{"members":[${ids.joinToString { """{"member":{"id":$it,"distance":1.5}}""" }}]}""", MemberList::class.java))

    private val client: HornetApiClient = object : HornetApiClient by unused() {
        override val isSessionAvailable = true
        override fun onResumeKernels() {}
        override val sessionKernel get() = SessionKernel.getInstance(activity)
        override val filterKernel get() = FilterKernel.getInstance(activity)
        override val lookupKernel get() = LookupKernel.getInstance(activity)
        override val entitlementKernel by lazy { EntitlementKernel(activity, this) }
        override fun getNearby(page: Int, perPage: Int): Single<MemberList> = Single.defer {
            events += "fetch:$page/$perPage"
            pages.removeFirst()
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
        override fun onMembersLoadFailure(error: Throwable) { events += "failed:${error.message}" }
        override fun onReachedEndOfGrid() { events += "end" }
        override fun showAppliedSearchCriteria(criteriaText: CharSequence, isClearPossible: Boolean, isAnyFilterEnabled: Boolean, isExploringTheWorld: Boolean) {
            events += "criteria:$criteriaText/$isClearPossible"
        }
    }
    private val router = object : Router by unused() {
        override fun openProfileViewer(profileId: Long, ownProfile: Boolean, options: android.os.Bundle?, memberListId: MemberListId, pageSize: Int, chatReferrerId: Long?) {
            events += "profile:$profileId/$memberListId/$pageSize"
        }
    }

    private fun presenter(): GuysGridPresenter {
        SessionKernel.getInstance(activity).setSession(gson.fromJson("""{"profile":{"id":1,"unit_of_measure":{"id":2}}}""", SessionData.Session::class.java))
        client.entitlementKernel.initialize().blockingAwait()
        MembersRepositoryImpl.clearMemberSearchResultsList(MemberListId.Nearby)
        return GuysGridPresenter(view, router, BehaviorSubject.createDefault<MemberListId>(MemberListId.Nearby), activity, client)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun theGridPagesUntilAnEmptyPageAndATapOpensTheProfile() {
        FilterKernel.getInstance(activity).filters = FilterList()
        pages += page(11, 12)
        pages += page(13)
        pages += page() // the end of the list
        val presenter = presenter()
        presenter.onViewCreated() // the list id arrives: the criteria show
        scrolled.onNext(0)
        idle()
        scrolled.onNext(2)
        idle()
        scrolled.onNext(3)
        idle()
        scrolled.onNext(3) // past the end: nothing more is asked
        idle()
        presenter.onMemberSearchResultClick(gson.fromJson("""{"id":13}""", MemberList.MemberSearchResult::class.java), 2)
        assertEquals(listOf(
            "criteria:${activity.getString(R.string.search_no_query_no_filters)}/false",
            "fetch:1/2", "shown:[11, 12]", "fetch:2/2", "shown:[13]", "fetch:3/2", "shown:[]", "end",
            "profile:13/Nearby/2"), events)
    }

    @Test
    fun aFailedPageIsShownAndAppliedFiltersAreSpelledOut() {
        FilterKernel.getInstance(activity).filters = FilterList().apply {
            filters = arrayListOf(FilterList.wrapFilter(MinMaxFilter("age", 0, 30)))
        }
        pages += Single.error(IOException("offline"))
        val presenter = presenter()
        presenter.onViewCreated() // the list id arrives: the criteria show
        scrolled.onNext(0)
        idle()
        val comma = activity.getString(R.string.comma)
        assertEquals(listOf(
            "criteria:${activity.getString(R.string.search_no_query_with_filters)}$comma${activity.getString(R.string.search_filter_below, "30")}/true",
            "fetch:1/2", "failed:offline"), events)
    }

    @Test
    fun aRestrictedCellAsksAnAnonymousMemberForAnAccountAndOpensPremiumOtherwise() {
        val presenter = presenter()
        val restricted = gson.fromJson("{}", MemberList.MemberSearchResult::class.java) // a cell without its member
        presenter.onMemberSearchResultClick(restricted, 0) // an anonymous (device) account
        idle()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
        PrefsDecorator(activity).providerType().put("email")
        presenter.onMemberSearchResultClick(restricted, 0)
        val premium = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(PremiumMembershipSettingsActivity_::class.java.name, "grid_member_cell"),
            listOf(premium.component!!.className, premium.getStringExtra("referrer")))
        assertEquals(emptyList<String>(), events.filter { it.startsWith("profile:") })
    }

    @Test
    fun repeatedMembersAreSkippedAndTheNextScrollAsksForTheFollowingPage() {
        FilterKernel.getInstance(activity).filters = FilterList()
        pages += page(11, 12)
        pages += page(11, 12) // the server repeats page 1 (members moved while paging)
        pages += page(13, 14)
        pages += page(15)
        val presenter = presenter()
        presenter.onViewCreated()
        presenter.onResume()
        for (row in listOf(0, 2, 4)) {
            scrolled.onNext(row)
            idle()
        }
        assertEquals(listOf("fetch:1/2", "shown:[11, 12]", "fetch:2/2", "fetch:3/2", "shown:[13, 14]", "fetch:4/2", "shown:[15]"),
            events.filterNot { it.startsWith("criteria:") })
    }
}
