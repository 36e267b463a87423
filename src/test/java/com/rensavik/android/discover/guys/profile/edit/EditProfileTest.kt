/*
 * Signs in, edits the name and bio from the profile tab and saves, then waits for the tab to show
 * both. It then launches the app again and repeats the check on the new Home. `showsProfile`
 * switches to the profile tab on every call, so each poll reads the tab's texts anew.
 */
package com.rensavik.android.discover.guys.profile.edit

import android.widget.EditText
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.features.home.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * On the profile tab the member edits his name and bio and saves; the profile tab shows
 * them, and again once the app is opened anew (the stored session, the server's profile).
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest {

    private fun HomeActivity.showsProfile(vararg texts: String): Boolean {
        MemberSteps.tab(this, R.id.profile_nav_item)
        // Both texts must be present as whole texts, not as prefixes.
        return SignInSteps.texts(this).containsAll(texts.toList())
    }

    @Test
    fun anEditedNameAndBioAreKeptAndShownAgainAfterARestart() {
        val home = SignInSteps.signInToHome().get()
        MemberSteps.tab(home, R.id.profile_nav_item)
        // The "Edit" text shows that the tab has been drawn, so the tap below can find it.
        idleUntil("the profile tab", stepMs = 20) { SignInSteps.texts(home).contains("Edit") }
        SignInSteps.tapText(home, "Edit")
        val edit = MemberSteps.next(home, EditProfileActivity::class.java)
        edit.findViewById<EditText>(R.id.nameEditText).setText("Kim")
        edit.findViewById<EditText>(R.id.bioEditText).setText("Climber and coffee drinker")
        SignInSteps.menu(edit, R.id.action_save)
        // The edit screen finishing marks the save as done.
        idleUntil("the profile saved", stepMs = 20) { edit.isFinishing }
        idleUntil("the new name on the profile tab", stepMs = 20) { home.showsProfile("Kim", "Climber and coffee drinker") }

        // `launch` starts the app from scratch; reaching Home here, with no new sign-in, shows
        // that the stored session was used.
        val again = MemberSteps.next(SignInSteps.launch().get(), HomeActivity::class.java)
        idleUntil("the name after the restart", stepMs = 20) { again.showsProfile("Kim", "Climber and coffee drinker") }
    }
}
