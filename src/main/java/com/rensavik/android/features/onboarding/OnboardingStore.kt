/*
 * Keeps in private SharedPreferences whether onboarding is still in progress, so the flag outlives
 * the process.
 */
package com.rensavik.android.features.onboarding

import android.content.Context
import android.content.SharedPreferences

class OnboardingStore(val context: Context) {
    private val sharedPref: SharedPreferences =
        context.getSharedPreferences( OnboardingStore::class.java.name + "-v.001", Context.MODE_PRIVATE)

    var isOnboardingInProgress: Boolean
        get() = sharedPref.getBoolean("isOnboardingInProgress", false)
        set(value) {
            // commit writes synchronously, so an immediate read sees the new value; an unset flag
            // reads false.
            sharedPref.edit().putBoolean("isOnboardingInProgress", value).commit()
        }


}
