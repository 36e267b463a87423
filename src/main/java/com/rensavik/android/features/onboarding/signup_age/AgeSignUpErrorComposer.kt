/*
 * Declares a class whose constructor takes the error fragment without storing it.
 */
package com.rensavik.android.features.onboarding.signup_age

class AgeSignUpErrorComposer(fragment: AgeSignUpErrorComposableFragment) {

}
