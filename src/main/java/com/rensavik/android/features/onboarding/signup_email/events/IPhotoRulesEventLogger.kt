/*
 * Declares the photo-rules screen's analytics hooks, including the see-rules tap.
 */
package com.rensavik.android.features.onboarding.signup_email.events

interface IPhotoRulesEventLogger {

    fun pageOpened()

    fun tapOnSeeRules()

    fun tapOnNext()

    fun tapOnBack()

}
