package com.rensavik.android.features.onboarding

import android.content.DialogInterface
import android.widget.EditText
import android.widget.NumberPicker
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.SignInSteps.app
import com.rensavik.android.activity.SignInSteps.idleUntil
import com.rensavik.android.activity.SplashActivity
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.models.net.request.SessionRequest
import com.rensavik.android.net.HornetApiClientImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/**
 * After sign-up the new member gives his name and age, reads the photo rules, leaves the
 * photo for later, goes past "stay up to date" to Home, and there declines the newsletter.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingToHomeTest {

    private fun SplashActivity.step(tag: String) = idleUntil(tag) { supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }

    @Test
    fun aNewMemberNamesHimselfGivesHisAgeAndReachesHome() {
        Locale.setDefault(Locale("en", "DE")) // a GDPR country: Home asks about the newsletter
        val splash = SignInSteps.launch().get()
        val client = HornetApiClientImpl.getInstance(app)
        // The e-mail sign-up stops at its signature here (no "specials" library): the new member's
        // session comes from Google, and the splash goes on where the sign-up hands over.
        val google = SignInSteps.newGoogleAccount()
        client.login(SessionRequest(google, SignInSteps.googleIdToken(google, google), SessionRequest.LOGIN_GOOGLE), splash).blockingGet()
        splash.navigateToOnboarding()

        splash.step("onboarding_name")
        splash.findViewById<EditText>(R.id.nameEditText).setText("Kim")
        SignInSteps.tap(splash, R.id.button) // the step's continue button
        splash.step("onboarding_age")
        SignInSteps.tap(splash, R.id.ageEditText)
        ShadowDialog.getLatestDialog().findViewById<NumberPicker>(R.id.number_picker)!!.value = 30
        SignInSteps.answerDialog(DialogInterface.BUTTON_POSITIVE)
        SignInSteps.tap(splash, R.id.button)
        splash.step("onboarding_photo_rules")
        SignInSteps.tap(splash, R.id.okButton)
        splash.step("onboarding_photo_add")
        // The photo for later: the crop screen sizes the picture as it draws it, which this host doesn't do.
        SignInSteps.tap(splash, R.id.secondaryButton)
        splash.step("onboarding_stay_up_to_date")
        SignInSteps.tap(splash, R.id.primaryButton)

        val landing = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, landing.component!!.className)
        Robolectric.buildActivity(HomeActivity::class.java, landing).setup()
        SignInSteps.answerDialog(DialogInterface.BUTTON_NEGATIVE) // no newsletter
        idleUntil("the newsletter opt-out") { client.session!!.account.isEmailOptedOut }

        val member = client.getFullMember(client.profileId!!).blockingGet().member
        assertEquals("Kim", member.displayName)
        assertEquals(30, member.age)
    }
}
