package com.rensavik.android.discover.guys.index

import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.settings.PremiumMembershipSettingsActivity_
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.start.OtherMember
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The link /discover/new_guys opens the list of the members who joined in the last week,
 * the newest first;
 * a member who looked at the profile is in "Who checked you out" (from the search's card), hidden
 * behind the premium gate: his cell opens the premium screen (the store answers unpaid here).
 */
@RunWith(RobolectricTestRunner::class)
class MemberListsTest {

    private fun StandaloneMembersGridFrameActivity.grid() =
        supportFragmentManager.fragments.filterIsInstance<StandaloneMembersGridFragment>().firstOrNull()

    @Test
    fun newGuysByLinkAndTheViewersBehindThePremiumGate() {
        val home = SignInSteps.signInToHome().get()
        val me = HornetApiClientImpl.getInstance(SignInSteps.app).profileId!!

        val ben = OtherMember("ben") // joins now

        val newGuys = MemberSteps.next(MemberSteps.openLink("hrnt://discover/new_guys"), StandaloneMembersGridFrameActivity::class.java)
        idleUntil("the new guys", stepMs = 20) { newGuys.grid()?.let { MemberSteps.members(it) }.orEmpty().isNotEmpty() }
        val ids = MemberSteps.members(newGuys.grid()!!).map { it.id }
        assertEquals(ben.id, ids.first()) // the newest first
        assertFalse(MemberSteps.members(newGuys.grid()!!).any { it.username == "jonas_b" }) // joined 400 days ago

        ben.views(me)
        MemberSteps.discover(home)
        val search = MemberSteps.openSearch(home)
        idleUntil("the viewers' card", stepMs = 20) { SignInSteps.texts(search).contains("Who checked you out") }
        val seeAll = search.getString(R.string.abc_activity_chooser_view_see_all)
        // the second card's "See all" (the first is the new guys')
        val buttons = mutableListOf<android.view.View>()
        fun collect(v: android.view.View) { if (v is android.widget.Button && v.text.toString().equals(seeAll, true)) buttons += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) } }
        collect(search.window.decorView)
        buttons[1].performClick()
        val viewers = MemberSteps.next(search, StandaloneMembersGridFrameActivity::class.java)
        idleUntil("the viewers", stepMs = 20) { viewers.grid()?.let { MemberSteps.members(it) }.orEmpty().isNotEmpty() }
        val viewer = MemberSteps.members(viewers.grid()!!).single()
        assertNull(viewer.id)
        MemberSteps.tapMember(viewers.grid()!!, viewer.displayName)
        assertEquals(PremiumMembershipSettingsActivity_::class.java.name, SignInSteps.nextScreen(viewers).component!!.className)
    }
}
