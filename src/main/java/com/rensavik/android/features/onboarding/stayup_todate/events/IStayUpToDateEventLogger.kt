/*
 * Declares the news opt-in screen's analytics hooks: opening, receive-news, back and no-thanks
 * taps.
 */
package com.rensavik.android.features.onboarding.stayup_todate.events

interface IStayUpToDateEventLogger {

    fun pageOpened()

    fun tapOnReceiveNews()

    fun tapOnBack()

    fun tapOnNoThanks()
}
