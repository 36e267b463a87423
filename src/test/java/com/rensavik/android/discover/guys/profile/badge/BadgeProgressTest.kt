package com.rensavik.android.discover.guys.profile.badge

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The link hrnt://badge opens the badge programme: a card per step, those not yet done
 * with their button. "Edit profile" on "Say hello" opens the profile's edit; with a bio saved the
 * programme (fetched again) counts that step done.
 */
@RunWith(RobolectricTestRunner::class)
class BadgeProgressTest {

    /** The button of the card [title], scrolled to as a finger does. */
    private fun HornetBadgeActivity.button(title: String): View? {
        val list = findViewById<RecyclerView>(R.id.recyclerView)
        for (position in 1 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (row.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == title) return row.findViewById(R.id.button)
        }
        return null
    }

    @Test
    fun aStepDoneThroughItsButtonCountsAsDone() {
        SignInSteps.signInToHome().get()
        val screen = Robolectric.buildActivity(HornetBadgeActivity::class.java, SignInSteps.nextScreen(MemberSteps.openLink("hrnt://badge"))).setup()
        val badge = screen.get()
        idleUntil("the programme's steps", stepMs = 20) { badge.button("Say hello")?.isShown == true && badge.button("Get verified")?.isShown == true }

        badge.button("Say hello")!!.performClick() // "Edit profile"
        val edit = MemberSteps.next(badge, EditProfileActivity::class.java)
        edit.findViewById<EditText>(R.id.bioEditText).setText("Climber and coffee drinker")
        SignInSteps.menu(edit, R.id.action_save)
        idleUntil("the profile saved", stepMs = 20) { edit.isFinishing }

        screen.pause().resume() // back on the programme
        idleUntil("the step done", stepMs = 20) { badge.button("Say hello")?.isShown == false }
        assertTrue(badge.button("Get verified")!!.isShown)
    }
}
