package com.rensavik.android.discover.guys.index

import android.view.View
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.discover.MemberSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With the device in Berlin's centre, Home's Discover tab shows the members near it,
 * nearest first (the distances that the server computed from the location the app sent), and
 * scrolled to its end the grid loads the next page.
 */
@RunWith(RobolectricTestRunner::class)
class NearbyGridTest {

    @Test
    fun theDiscoverTabShowsTheMembersNearTheDeviceNearestFirstPageByPage() {
        DeviceLocation.at(52.5200, 13.4050)
        val grid = MemberSteps.discover(SignInSteps.signInToHome().get())

        assertEquals(20, MemberSteps.members(grid).size)
        MemberSteps.scrollToEnd(grid)
        // the search bar stays on screen while the grid scrolls
        assertEquals(View.VISIBLE, grid.requireView().findViewById<View>(R.id.gridSearchBarLayout).visibility)
        idleUntil("the next page", stepMs = 20) { MemberSteps.members(grid).size > 20 }

        val members = MemberSteps.members(grid)
        assertEquals(members.size, members.map { it.id }.toSet().size)
        val placed = members.mapNotNull { it.distance }
        assertEquals(placed.sorted(), placed)
        // members of the stand-in's data file, 0.5, 1.3 and 2.5 km from the device
        val known = members.filter { it.username in setOf("jonas_b", "malik.k", "theo") }
        assertEquals(listOf("Jonas", "Malik", "Theo"), known.map { it.displayName })
        assertEquals(0.53f, known.first().distance!!, 0.01f)
    }
}
