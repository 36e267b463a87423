/*
 * Base for every next-date realtime message, fixing the application to NEXT_DATE and defaulting
 * unsupported-feature handling to IGNORE.
 */
package io.wondrous.sns.data.model.nextdate.realtime

import io.wondrous.sns.data.realtime.RealtimeMessage
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

interface NextDateRealtimeMessage : RealtimeMessage {

    override val application: String
        get() = NEXT_DATE

    /**
     * A default only; implementers can override it, as NextDateStartedMessage does through its
     * constructor.
     */
    override val incompatibleAction: UnsupportedFeatureAction
        get() = UnsupportedFeatureAction.IGNORE

    companion object {
        const val NEXT_DATE = "nextDate"
    }
}
