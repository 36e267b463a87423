/*
 * Declares the captcha screen's analytics hooks for opening, next and back.
 */
package com.rensavik.android.features.onboarding.signup_email.events

interface ICaptchaEventLogger {

    fun opened()

    fun tapOnNext()

    fun tapOnBack()

}
