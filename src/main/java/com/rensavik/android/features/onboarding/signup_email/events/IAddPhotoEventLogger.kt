/*
 * Declares the add-photo screen's analytics hooks: opening, skip, back and add-picture taps.
 */
package com.rensavik.android.features.onboarding.signup_email.events

interface IAddPhotoEventLogger {

    fun pageOpened()

    fun tapOnSkip()

    fun tapOnBack()

    fun tapOnAddAPicture()

}
