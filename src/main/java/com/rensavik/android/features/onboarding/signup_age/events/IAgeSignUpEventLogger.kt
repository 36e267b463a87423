/*
 * Declares the three age sign-up screen events that a logger must record.
 */
package com.rensavik.android.features.onboarding.signup_age.events

interface IAgeSignUpEventLogger {
    fun pageOpened()
    fun tapOnBack()
    fun tapOnNext()
}
