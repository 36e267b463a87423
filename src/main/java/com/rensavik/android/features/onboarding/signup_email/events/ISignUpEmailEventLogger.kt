/*
 * Declares the email signup screen's analytics hooks for opening, next and back.
 */
package com.rensavik.android.features.onboarding.signup_email.events

interface ISignUpEmailEventLogger {

    fun pageOpened()

    fun tapOnNext()

    fun tapOnBack()

}
