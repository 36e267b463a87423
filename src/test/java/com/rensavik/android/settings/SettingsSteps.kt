package com.rensavik.android.settings

import android.app.Activity
import android.widget.ListView
import com.rensavik.android.R
import com.rensavik.android.activity.SignInSteps
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.activity.settings.SettingsActivity_
import com.rensavik.android.features.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A member's way to the settings screens: sign in with Google, then the profile tab's settings button. */
object SettingsSteps {

    /** Signs a new Google account in from the launcher; returns Home. */
    fun home(): HomeActivity {
        val landing = SignInSteps.signInWithGoogle(SignInSteps.launch().get(), SignInSteps.newGoogleAccount())
        return Robolectric.buildActivity(HomeActivity::class.java, landing).setup().get()
    }

    /** Settings, as the profile tab's settings button opens it (SettingsActivity_). */
    fun open(from: Activity): SettingsActivity {
        from.startActivity(SettingsActivity_.intent(from).get())
        val settings = Robolectric.buildActivity(SettingsActivity_::class.java, shadowOf(from).nextStartedActivity).setup().get()
        SignInSteps.idleUntil("the settings list") { settings.findViewById<ListView>(R.id.list)?.childCount ?: 0 > 0 }
        return settings
    }

    /** Taps the row [item] of the settings list. */
    fun row(settings: SettingsActivity, item: SettingsFragment.SettingsItem) {
        val list = settings.findViewById<ListView>(R.id.list)
        val at = (0 until list.adapter.count).first { list.adapter.getItem(it) == item }
        list.performItemClick(list.adapter.getView(at, null, list), at, list.adapter.getItemId(at))
        SignInSteps.idleUntil("the row's screen") { true }
    }
}
