/*
 * Drives the name and age sign-up presenters directly, with a scripted profile updater and a view
 * that records every call. Both fakes append to one shared log, so the asserts pin the exact
 * interleaving of view calls and update requests.
 */
package com.rensavik.android.features.onboarding

import android.app.Application
import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractorInterface
import com.rensavik.android.features.onboarding.signup_age.AgeSignUpContracts
import com.rensavik.android.features.onboarding.signup_age.AgeSignUpPresenter
import com.rensavik.android.features.onboarding.signup_name.NameSignUpContracts
import com.rensavik.android.features.onboarding.signup_name.NameSignUpPresenter
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper
import com.rensavik.testing.unused
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The name and age steps' rules: a network error is retried once, only adult ages unlock Continue (OnboardingToHomeTest goes through the steps). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingStepsTest {

    /**
     * The shared log for the updater and the view. Each scenario clears it before it starts.
     */
    private val calls = mutableListOf<String>()

    /** Answers each update with the next outcome: "ok", "fail" or "network". */
    private fun profileUpdates(vararg outcomes: String) = object : UpdateProfileInteractorInterface {
        // Outcomes are consumed in order, one per update. An update with nothing left queued
        // throws from removeAt(0), so a scenario fails if the presenter calls more often than
        // scripted.
        val queue = outcomes.toMutableList()
        override fun onDestroy() { calls += "destroy" }
        override fun updateUsername(newUsername: String, onSuccess: () -> Unit, onFailure: (Int) -> Unit) = error("not used")
        override fun updateProfile(profileUpdateWrapper: ProfileSelectiveUpdateWrapper, onSuccess: () -> Unit, onFailure: () -> Unit, retry: () -> Unit) {
            // The string form of newValues, for example {age=30}, is what the asserts compare.
            calls += "update:" + profileUpdateWrapper.profileSelectiveUpdate.newValues
            // "network", or any other string, takes the retry path.
            when (queue.removeAt(0)) { "ok" -> onSuccess(); "fail" -> onFailure(); else -> retry() }
        }
    }

    /**
     * One object implements both contracts, so the same recording view serves both presenters.
     */
    private val view = object : NameSignUpContracts.View, AgeSignUpContracts.View {
        override fun showProgress() { calls += "progress" }
        override fun hideProgress() { calls += "hide" }
        override fun disableContinue() { calls += "off" }
        override fun enableContinue() { calls += "on" }
        override fun navigateToNextScreen() { calls += "next" }
        override fun showGenericError() { calls += "error" }
        override fun navigateBack() { calls += "back" }
    }

    @Test
    fun aNetworkErrorIsRetriedOnceAndOtherErrorsAreShownAtOnce() {
        // Trace: "network" triggers retry, the presenter shows progress again and re-sends the
        // same name, then "ok" hides progress and moves on.
        NameSignUpPresenter(view, unused(), profileUpdates("network", "ok")).onContinueClicked("Kim")
        assertEquals(listOf("progress", "update:{display_name=Kim}", "progress", "update:{display_name=Kim}", "hide", "next"), calls)

        calls.clear()
        // Two "network" outcomes: the retry's second network error ends in hide and error, with no
        // third attempt.
        val retried = AgeSignUpPresenter(view, unused(), profileUpdates("network", "network"), null)
        retried.profileSelectiveUpdate.addChange("age", 30) // what the step's age field writes
        retried.onContinueClicked()
        assertEquals(listOf("progress", "update:{age=30}", "progress", "update:{age=30}", "hide", "error"), calls)

        calls.clear()
        val age = AgeSignUpPresenter(view, unused(), profileUpdates("fail"), null)
        // With no age added, the update carries an empty map. "fail" is not retried.
        age.onContinueClicked()
        // The presenter's onDestroy reaches the updater's onDestroy, which logs last.
        age.onDestroy()
        assertEquals(listOf("progress", "update:{}", "hide", "error", "destroy"), calls)
    }

    @Test
    fun onlyAdultAgesUnlockContinueAndTheGreetingUsesAName() {
        // No outcomes are queued because validation must never send an update.
        val presenter = AgeSignUpPresenter(view, unused(), profileUpdates(), null)
        // The accepted range is 18 to 199 inclusive, checked at both edges.
        assertFalse(presenter.isAgeValid("17"))
        assertTrue(presenter.isAgeValid("18"))
        assertTrue(presenter.isAgeValid("199"))
        assertFalse(presenter.isAgeValid("200"))
        // Text and a number beyond Int range are both rejected.
        assertFalse(presenter.isAgeValid("eighteen"))
        assertFalse(presenter.isAgeValid("99999999999"))
        // The empty field turns Continue off and a valid age turns it on: exactly one view call
        // each.
        presenter.validateAge("")
        presenter.validateAge("30")
        assertEquals(listOf("off", "on"), calls)
        // A name is joined to the greeting with ", ". Without a name only the greeting is
        // returned.
        assertEquals("Hi, Kim", presenter.getGreetings("Hi", "Kim"))
        assertEquals("Hi", presenter.getGreetings("Hi"))
    }
}
