/*
 * Runs two searches from the grid in one signed-in session, each through a new search screen whose
 * result is handed back to home. An "@" query should leave exactly one member, and a "#" query the
 * members with that interest.
 */
package com.rensavik.android.discover.guys.search

import com.rensavik.android.activity.SignInSteps
import androidx.appcompat.widget.SearchView
import com.rensavik.android.R
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the grid's search the member searches a username (the grid then shows the
 * members whose username or name has it), then a hashtag (the members with that interest,
 * nearest first).
 */
@RunWith(RobolectricTestRunner::class)
class MemberSearchTest {

    @Test
    fun aUsernameAndAHashtagEachSetWhatTheGridShows() {
        DeviceLocation.at(52.5200, 13.4050)
        val home = SignInSteps.signInToHome().get()
        val grid = MemberSteps.discover(home)

        val byName = MemberSteps.openSearch(home)
        idleUntil("the search field", stepMs = 20) { byName.findViewById<SearchView>(R.id.searchInputView) != null }
        // Passing true submits the query at once, which should close the search screen.
        byName.findViewById<SearchView>(R.id.searchInputView).setQuery("@theo", true)
        idleUntil("the search chosen", stepMs = 20) { byName.isFinishing }
        MemberSteps.returnResult(byName, home)
        // Compares whole lists, so any member besides "theo" fails the check.
        idleUntil("the members named theo", stepMs = 20) { MemberSteps.members(grid).map { it.username } == listOf("theo") }

        val byTag = MemberSteps.openSearch(home)
        idleUntil("the search field", stepMs = 20) { byTag.findViewById<SearchView>(R.id.searchInputView) != null }
        byTag.findViewById<SearchView>(R.id.searchInputView).setQuery("#surfing", true)
        idleUntil("the search chosen", stepMs = 20) { byTag.isFinishing }
        MemberSteps.returnResult(byTag, home)
        idleUntil("the surfers", stepMs = 20) { MemberSteps.members(grid).map { it.username }.toSet() == setOf("pedro_lx", "tiago") }
        // Every member must carry a distance (the !! throws otherwise), and the order must already
        // be ascending.
        val distances = MemberSteps.members(grid).map { it.distance!! }
        assertEquals(distances.sorted(), distances)
    }
}
