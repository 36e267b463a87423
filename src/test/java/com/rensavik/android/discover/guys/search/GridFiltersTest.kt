/*
 * Runs a full signed-in session: opens the search's filters, sets the age's lower bound to 40 with
 * the number picker, applies it, and then checks both the grid and the filters the server holds
 * for the account.
 */
package com.rensavik.android.discover.guys.search

import android.content.DialogInterface
import android.widget.NumberPicker
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.models.net.filters.MinMaxFilter
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the grid the member opens the search's filters, sets the age to 40 and over and
 * applies it: the server keeps the filter for his account and the grid shows only members of 40
 * and over.
 */
@RunWith(RobolectricTestRunner::class)
class GridFiltersTest {

    @Test
    fun anAgeFilterIsKeptForTheAccountAndNarrowsTheGrid() {
        DeviceLocation.at(52.5200, 13.4050)
        val home = SignInSteps.signInToHome().get()
        val grid = MemberSteps.discover(home)
        // Requires at least one member aged 18 to 39 before filtering, so the later check that
        // everyone is 40 or over can fail.
        assertTrue(MemberSteps.members(grid).any { it.age in 18..39 })

        val search = MemberSteps.openSearch(home)
        SignInSteps.tapText(search, search.getString(R.string.search_filters_title))
        SignInSteps.tap(search, R.id.ageFilterView)
        // Sets the picker in the latest dialog before the positive answer confirms it.
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.number_picker_from).value = 40
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        SignInSteps.menu(search, R.id.menu_apply_filters)
        idleUntil("the filters applied", stepMs = 20) { search.isFinishing }
        MemberSteps.returnResult(search, home)

        idleUntil("the filtered grid", stepMs = 20) { MemberSteps.members(grid).let { it.isNotEmpty() && it.all { m -> m.age >= 40 } } }
        // Reads the filters back from the service. single fails if there is no age MinMaxFilter or
        // more than one.
        val saved = HornetApiClientImpl.getInstance(app).service.getFilters().blockingGet().filters
            .map { it.filter }.filterIsInstance<MinMaxFilter>().single { it.key == "age" }
        assertEquals(40, saved.data.min)
    }
}
