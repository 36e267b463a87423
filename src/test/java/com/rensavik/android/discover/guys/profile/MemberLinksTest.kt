/*
 * Opens two deep links after sign-in, one by username and one by id, and waits until each profile
 * screen shows the member's name and age. The id link's member is first fetched by username
 * through the API client, so the link uses whatever id the server holds.
 */
package com.rensavik.android.discover.guys.profile

import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.discover.MemberSteps
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app opened from a link to a member (/member-by-username/{name}, /members/{id})
 * shows that member's profile.
 */
@RunWith(RobolectricTestRunner::class)
class MemberLinksTest {

    /**
     * False while the focused fragment or its view is null, so the waits below can poll it as the
     * profile loads.
     */
    private fun GuyProfilePagingActivity.shows(text: String) =
        focusedProfileFragment?.view?.let { SignInSteps.texts(it) }.orEmpty().any { it.startsWith(text) }

    @Test
    fun linksToAUsernameAndToAMemberIdOpenTheirProfiles() {
        SignInSteps.signInToHome().get()
        val theo = MemberSteps.next(MemberSteps.openLink("hrnt://member-by-username/theo"), GuyProfilePagingActivity::class.java)
        // Matching is by prefix, so the text "Theo, 22" passes even when more follows it on the
        // same line.
        idleUntil("Theo's profile", stepMs = 20) { theo.shows("Theo, 22") }

        val ruben = HornetApiClientImpl.getInstance(SignInSteps.app).getFullMemberByUsername("ruben_x").blockingGet().member
        val profile = MemberSteps.next(MemberSteps.openLink("hrnt://members/${ruben.id}"), GuyProfilePagingActivity::class.java)
        idleUntil("Rubén's profile", stepMs = 20) { profile.shows("Rubén, 41") }
    }
}
