package com.rensavik.android.discover.guys.search

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.start.Maps
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the grid's search the member opens the map (Location), which opens where he is;
 * he moves the map to Lisbon and explores there: the grid shows the members nearest Lisbon first (their distance from there).
 */
@RunWith(RobolectricTestRunner::class)
class ExploreMapTest {

    @Test
    fun exploringLisbonOnTheMapShowsTheMembersThereFirst() {
        DeviceLocation.at(52.5200, 13.4050)
        val home = SignInSteps.signInToHome().get()
        val grid = MemberSteps.discover(home)

        val search = MemberSteps.openSearch(home)
        idleUntil("the search's rows", stepMs = 20) { SignInSteps.shows(search, "Location") }
        SignInSteps.tapText(search, "Location")
        idleUntil("the map where the member is", stepMs = 20) { Maps.maps.lastOrNull()?.camera?.target?.latitude?.let { Math.abs(it - 52.52) < 0.01 } == true }

        Maps.maps.last().camera = CameraPosition(LatLng(38.7223, -9.1393), 12f, 0f, 0f) // his finger moves the map to Lisbon
        SignInSteps.menu(search, R.id.explore)
        idleUntil("the place chosen", stepMs = 20) { search.isFinishing }
        MemberSteps.returnResult(search, home)
        idleUntil("the members in Lisbon", stepMs = 20) { MemberSteps.members(grid).take(3).map { it.username }.toSet() == setOf("tiago", "pedro_lx", "nuno") }
        val distances = MemberSteps.members(grid).map { it.distance!! }
        assertEquals(distances.sorted(), distances)
    }
}
