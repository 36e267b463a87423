package com.rensavik.android.discover.guys.search

import android.app.Application
import android.os.Looper
import com.rensavik.android.TestFirebase
import com.rensavik.android.kernels.FilterKernel
import com.rensavik.android.kernels.LookupKernel
import com.rensavik.android.kernels.SessionKernel
import com.rensavik.android.models.net.FilterList
import com.rensavik.android.models.net.filters.BooleanFilter
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.response.SessionData
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.JsonUtils
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 13: filtering the grid (edits, the unset sentinels, the roll-back, the premium gate). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GridFiltersTest {

    private val activity = TestFirebase.activity()
    private val shown = mutableListOf<String>()
    private val view = object : FiltersView by unused() {
        override fun disablePremiumFilters() { shown += "premium-off" }
        override fun setAgeFilter(min: Int, max: Int) { shown += "age:$min-$max" }
        override fun setHeightFilter(min: Int, max: Int, metricUnits: Boolean) { shown += "height:$min-$max/$metricUnits" }
        override fun setWeightFilter(min: Int, max: Int, metricUnits: Boolean) { shown += "weight:$min-$max" }
        override fun setEthnicityFilter(selected: List<Int>, localLookups: List<Lookup>) { shown += "ethnicity:$selected" }
        override fun setSexualPreferenceFilter(selected: List<Int>, localLookups: List<Lookup>) { shown += "identity:$selected" }
        override fun setLookingForFilter(selected: List<Int>, localLookups: List<Lookup>) { shown += "lookingFor:$selected" }
        override fun setRelationshipFilter(selected: List<Int>, localLookups: List<Lookup>) { shown += "relationship:$selected" }
        override fun setOnlyPositiveKYSFilter(enabled: Boolean) { shown += "kys:$enabled" }
        override fun hideOnlyPositiveKYSFilter() { shown += "kys-hidden" }
        override fun setOnlyOnlineFilter(enabled: Boolean) { shown += "online:$enabled" }
    }

    private fun presenter(premium: Boolean, hivStatus: Int, features: String = ""): FiltersPresenter {
        val session = JsonUtils.getFullFeaturedGsonInstance().fromJson(
            """{"account":{"premium":{"active":$premium}},"settings":{"features":[$features]},
               "profile":{"unit_of_measure":{"id":1},"know_your_status":{"hiv_status":{"id":$hivStatus}}}}""",
            SessionData.Session::class.java
        )
        SessionKernel.getInstance(activity).setSession(session)
        val client = object : HornetApiClient by unused() {
            override val isSessionAvailable = true
            override val sessionKernel = SessionKernel.getInstance(activity)
            override val filterKernel = FilterKernel.getInstance(activity)
            override val lookupKernel = LookupKernel.getInstance(activity)
        }
        return FiltersPresenter(view, activity, client)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun editsShowOnTheScreenAndAreRolledBackWhenNotApplied() {
        val kernel = FilterKernel.getInstance(activity)
        kernel.filters = FilterList().apply { filters = arrayListOf(FilterList.wrapFilter(MinMaxFilter("age", 20, 30))) }
        val presenter = presenter(premium = true, hivStatus = 3)
        presenter.onViewCreated()
        assertEquals(listOf("height:0-0/false", "weight:0-0", "identity:[]", "online:false", "lookingFor:[]",
            "relationship:[]", "age:20-30", "ethnicity:[]", "kys:false"), shown)

        shown.clear()
        presenter.onAgeFilterChange(25, 40) // replaces the stored range
        presenter.onHeightFilterChange(0, 0) // 0..0 is "unset": nothing stored
        presenter.onEthnicityFilterChange(listOf(2, 5))
        presenter.onOnlyOnlineFilterSwitch(true)
        presenter.onOnlyPositiveKYSFilterSwitch(true)
        idle()
        assertEquals(listOf("age:25-40", "height:0-0/false", "ethnicity:[2, 5]", "online:true", "kys:true"), shown)
        assertEquals(25, kernel.ageFilter!!.data.min)
        assertEquals(null, kernel.heightFilter)
        assertEquals(4, kernel.filters!!.filters.size)

        shown.clear()
        presenter.onEthnicityFilterChange(emptyList()) // an empty choice removes the filter
        presenter.onOnlyOnlineFilterSwitch(false) // off removes it rather than storing false
        idle()
        assertEquals(listOf("ethnicity:[]", "online:false"), shown)
        assertEquals(listOf("age", "only_positive_kys"), kernel.filters!!.filters.map { it.filter.key })

        presenter.onDestroy() // left without applying: the list the screen opened with comes back
        assertEquals(listOf("age"), kernel.filters!!.filters.map { it.filter.key })
        assertEquals(30, kernel.ageFilter!!.data.max)
    }

    @Test
    fun freeMembersGetThePremiumFiltersDisabled() {
        FilterKernel.getInstance(activity).filters = FilterList().apply {
            filters = arrayListOf(FilterList.wrapFilter(BooleanFilter(true, "only_online")))
        }
        presenter(premium = false, hivStatus = 1).onViewCreated()
        assertEquals(listOf("premium-off", "age:0-0", "ethnicity:[]", "kys-hidden"), shown)

        shown.clear() // the session may lift the paywall on the online filter only
        presenter(premium = false, hivStatus = 5, features = "\"online_filter_no_paywall\"").onViewCreated()
        assertEquals(listOf("premium-off", "online:true", "age:0-0", "ethnicity:[]", "kys:false"), shown)
    }
}
