/*
 * Logs each action on the news opt-in signup screen (opening, receive-news, back and no-thanks) to
 * the injected IAnalytics as its own newly built EventIn.Signup News event.
 */
package com.rensavik.android.features.onboarding.stayup_todate.events

import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.IAnalytics

class StayUpToDateEventLogger(private val analytics: IAnalytics): IStayUpToDateEventLogger {

    override fun pageOpened() {
        analytics.log(EventIn.Signup.News_opened())
    }

    override fun tapOnReceiveNews() {
        analytics.log(EventIn.Signup.News_tapOnReceiveNews())
    }

    override fun tapOnBack() {
        analytics.log(EventIn.Signup.News_tapOnBack())
    }

    override fun tapOnNoThanks() {
        analytics.log(EventIn.Signup.News_tapOnNoThanks())
    }
}
