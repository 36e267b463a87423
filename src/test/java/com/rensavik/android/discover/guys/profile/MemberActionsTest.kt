/*
 * Drives one signed-in session through four profile actions and checks each against the server
 * through the same API client the app uses. `profileOf` opens a member from the Discover grid and
 * waits for his loaded profile, and `overflow` taps the profile's menu and then one of its items
 * by text. The dialogs that follow are answered through the sign-in steps' dialog helper. After
 * the report and after the block the profile screen finishes, and its result is handed back to
 * Home before the grid is read again, so the final checks see the grid after both removals. A
 * second class recreates the profile screen while its menu sheet is open.
 */
package com.rensavik.android.discover.guys.profile

import android.content.DialogInterface
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.start.DeviceLocation
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * On a profile the member follows Jonas and writes a note on him (the server's full
 * member then says so), reports the next member of the pager and blocks Jonas: each of them
 * leaves the grid (and the server's list of members near).
 */
@RunWith(RobolectricTestRunner::class)
class MemberActionsTest {

    /**
     * A getter, so each use asks the app for the client again instead of holding one from
     * construction.
     */
    private val client get() = HornetApiClientImpl.getInstance(SignInSteps.app)

    /**
     * True once any text in the focused profile's view starts with [text]; false while the
     * fragment or its view is still null, so it can be polled while the page loads.
     */
    private fun GuyProfilePagingActivity.shows(text: String) =
        focusedProfileFragment?.view?.let { SignInSteps.texts(it) }.orEmpty().any { it.startsWith(text) }

    /**
     * The wait matches text starting with "name,", the form in which the profile shows the
     * member's name, so callers get a profile that has loaded.
     */
    private fun profileOf(home: HomeActivity, name: String): GuyProfilePagingActivity {
        MemberSteps.tapMember(MemberSteps.discover(home), name)
        return MemberSteps.next(home, GuyProfilePagingActivity::class.java).also { p -> idleUntil("$name's profile", stepMs = 20) { p.shows("$name,") } }
    }

    /**
     * Callers pass the resolved item text, with the member's name formatted in where the string
     * resource takes one.
     */
    private fun GuyProfilePagingActivity.overflow(item: String) {
        SignInSteps.tap(this, R.id.overflowClickable)
        SignInSteps.tapText(this, item)
    }

    @Test
    fun followNoteReportAndBlock() {
        DeviceLocation.at(52.5230, 13.4110) // where Jonas is
        val home = SignInSteps.signInToHome().get()
        var profile = profileOf(home, "Jonas")
        // Jonas's id is read from the profile's search result so the server checks below can use
        // it.
        val jonas = profile.focusedProfileFragment!!.memberSearchResult.id!!

        profile.focusedProfileFragment!!.requireView().findViewById<android.view.View>(R.id.followButton).performClick()
        // Polls the server's full member rather than the button, so the follow counts only once
        // the server holds it.
        idleUntil("the follow", stepMs = 20) { client.getFullMember(jonas).blockingGet().member.isFavourite }

        profile.overflow(profile.getString(R.string.profile_overflow_note))
        // The note is typed into the latest dialog's field before the positive button sends it.
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.noteText).setText("Met at the climbing gym")
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("the note", stepMs = 20) { client.getFullMember(jonas).blockingGet().member.note == "Met at the climbing gym" }
        idleUntil("the note shown again", stepMs = 20) { // once the profile has the server's member again
            profile.overflow(profile.getString(R.string.profile_overflow_note))
            val shown = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.noteText).text.toString()
            // Each try closes the dialog with the negative button, so the next poll opens the menu
            // again with no dialog left open.
            SignInSteps.answerDialog(DialogInterface.BUTTON_NEGATIVE)
            shown == "Met at the climbing gym"
        }

        // Moves the pager one page on from Jonas to the next member.
        profile.findViewById<ViewPager>(R.id.pager).currentItem += 1
        // Waits for both a different member and a created view on the focused fragment, since the
        // steps below read that fragment.
        idleUntil("the next profile", stepMs = 20) { profile.focusedProfileFragment?.memberSearchResult?.id != jonas && profile.focusedProfileFragment?.view != null }
        val next = profile.focusedProfileFragment!!.memberSearchResult
        // The report item's text carries the member's display name, so it is built from the same
        // resource with that name.
        profile.overflow(profile.getString(R.string.profile_overflow_report, next.displayName))
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE) // the first reason, "Spam", needs no text
        // The screen finishing is taken as the sign that the report went through.
        idleUntil("the report", stepMs = 20) { profile.isFinishing }
        // Hands the finished screen's result back to Home before the next profile opens from its
        // grid.
        MemberSteps.returnResult(profile, home)

        // `profile` is reassigned: the reporting screen has finished, so Jonas is opened anew from
        // the grid.
        profile = profileOf(home, "Jonas")
        profile.overflow(profile.getString(R.string.profile_overflow_block, "Jonas"))
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        idleUntil("the block", stepMs = 20) { profile.isFinishing }
        MemberSteps.returnResult(profile, home)

        // Both the app's grid and the server's nearby list from `getNearby(1, 200)` are checked,
        // so a member removed from only one of them fails the test.
        val grid = MemberSteps.members(MemberSteps.discover(home)).map { it.id }
        // The message carries the grid's ids and both members' ids to show which member stayed.
        assertFalse("grid $grid has $jonas or ${next.id}", jonas in grid || next.id in grid)
        val near = client.getNearby(1, 200).blockingGet().members.map { it.member.id }
        assertFalse("near $near has $jonas or ${next.id}", jonas in near || next.id in near)
    }
}

/** A profile's menu that the system builds anew, when the device turns, closes instead of failing. */
@RunWith(RobolectricTestRunner::class)
class MemberMenuTurnTest {
    @Test
    fun theMenuClosesWhenTheDeviceTurns() {
        DeviceLocation.at(52.5230, 13.4110) // where Jonas is
        val home = SignInSteps.signInToHome().get()
        MemberSteps.tapMember(MemberSteps.discover(home), "Jonas")
        // The profile is built through a controller from the intent Home started, rather than
        // through `MemberSteps.next`, so the test can call `recreate` on it.
        val controller = Robolectric.buildActivity(GuyProfilePagingActivity::class.java, SignInSteps.nextScreen(home)).setup()
        idleUntil("Jonas's profile", stepMs = 20) { controller.get().focusedProfileFragment?.view?.let { SignInSteps.texts(it) }.orEmpty().any { it.startsWith("Jonas,") } }
        SignInSteps.tap(controller.get(), R.id.overflowClickable)
        idleUntil("the menu") { controller.get().supportFragmentManager.fragments.any { it is ProfileOverflowBottomSheet } }
        controller.recreate() // the system builds the menu anew, without its member and listener
        // Passes only once the recreated activity's fragment manager holds no menu sheet, that is,
        // once the rebuilt sheet has closed itself.
        idleUntil("the menu closed") { controller.get().supportFragmentManager.fragments.none { it is ProfileOverflowBottomSheet } }
    }
}
