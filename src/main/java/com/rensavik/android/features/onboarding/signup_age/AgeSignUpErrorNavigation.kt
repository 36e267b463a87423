package com.rensavik.android.features.onboarding.signup_age

import android.app.Activity
import android.content.Context
import com.rensavik.android.activity.SplashActivity

/** Back to the sign-up screen of the splash that shows the age error; elsewhere nothing happens. */
fun Activity?.startSignUp() {
    (this as? SplashActivity)?.navigateToSignUpFragment()
}

/** To the login screen of the splash that shows the age error; [isInLibrary] shows its back button. */
fun Context.startLogin(isInLibrary: Boolean) {
    (this as? SplashActivity)?.navigateToLoginFragment(showBackButton = isInLibrary)
}
