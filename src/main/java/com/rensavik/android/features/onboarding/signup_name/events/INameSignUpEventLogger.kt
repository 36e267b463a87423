/*
 * Declares the first-name signup screen's analytics hooks for opening, next and skip.
 */
package com.rensavik.android.features.onboarding.signup_name.events

interface INameSignUpEventLogger {

    fun pageOpened()

    fun tapOnNext()

    fun tapOnSkip()
}
