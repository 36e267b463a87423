/*
 * Declares the welcome screen's analytics hooks for opening, get-started and sign-in taps.
 */
package com.rensavik.android.features.onboarding.welcome

interface IWelcomeEventLogger {

    fun pageOpened()

    fun tapOnGetStarted()

    fun tapOnSign()
}
