/*
 * Contract for an analytics sink, through which implementations receive every event via the single
 * log method.
 */
package com.rensavik.android.analytics

interface IAnalytics {
    fun log(event: Event)
}
