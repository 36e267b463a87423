/*
 * Places the device at a fixed point, reads the Discover grid's names in order, then taps Jonas,
 * checks his profile's texts and pages once. The expected next name is taken from the grid's own
 * list, which ties the pager's order to the grid's.
 */
package com.rensavik.android.discover.guys.profile

import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member tapped in the grid opens his profile (the server's full member: name, age,
 * username, distance), and the pager goes on to the grid's next member.
 */
@RunWith(RobolectricTestRunner::class)
class ProfilePagerTest {

    private fun GuyProfilePagingActivity.shows(text: String) =
        focusedProfileFragment?.view?.let { SignInSteps.texts(it) }.orEmpty().any { it.startsWith(text) }

    @Test
    fun aGridMemberOpensHisProfileAndThePagerGoesOnToTheGridsNextMember() {
        DeviceLocation.at(52.5200, 13.4050)
        val home = SignInSteps.signInToHome().get()
        val grid = MemberSteps.discover(home)
        // The names are read before the tap; the page after Jonas is compared with the grid name
        // that follows his.
        val names = MemberSteps.members(grid).map { it.displayName }
        MemberSteps.tapMember(grid, "Jonas")

        val profiles = MemberSteps.next(home, GuyProfilePagingActivity::class.java)
        // All three texts must show together; "530 m" is the distance the profile displays for
        // this device location.
        idleUntil("Jonas's profile", stepMs = 20) { profiles.shows("Jonas, 29") && profiles.shows("@jonas_b") && profiles.shows("530 m") }
        profiles.findViewById<ViewPager>(R.id.pager).currentItem += 1
        // Assumes Jonas is not last in the grid; if he were, the index would be out of range and
        // the test would throw.
        val following = names[names.indexOf("Jonas") + 1]
        idleUntil("$following's profile", stepMs = 20) { profiles.shows("$following") }
    }
}
