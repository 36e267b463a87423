/*
 * Turns each user action on the add-photo signup screen into one analytics event. Every call
 * builds a fresh EventIn.Signup Picture event object and passes it to the injected IAnalytics.
 */
package com.rensavik.android.features.onboarding.signup_email.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class AddPhotoEventLogger(private val analytics: IAnalytics): IAddPhotoEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.Picture_opened())
    }

    override fun tapOnAddAPicture() {
        analytics.log(EventIn.Signup.Picture_tapOnAddAPicture())
    }

    override fun tapOnSkip() {
        analytics.log(EventIn.Signup.Picture_tapOnSkip())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.Picture_tapOnBack())
    }
}
