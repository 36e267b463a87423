/*
 * Holds no state; the fragment uses only its coroutine scope.
 */
package com.rensavik.android.features.onboarding.signup_age

import androidx.lifecycle.ViewModel

class AgeSignUpErrorViewModel : ViewModel()
