/*
 * Sends one analytics event per photo-rules screen action to the injected IAnalytics, each a newly
 * built EventIn.Signup PictureRules event, so callers only choose which action happened.
 */
package com.rensavik.android.features.onboarding.signup_email.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class PhotoRulesEventLogger(private val analytics: IAnalytics): IPhotoRulesEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.PictureRules_opened())
    }

    override fun tapOnSeeRules() {
        analytics.log(EventIn.Signup.PictureRules_tapOnSeeRules())
    }

    override fun tapOnNext() {
        analytics.log(EventIn.Signup.PictureRules_tapOnNext())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.PictureRules_tapOnBack())
    }
}
