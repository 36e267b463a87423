/*
 * Marks the earn-credits screen as opened with an event that has no payload fields and is sent
 * under a fixed schema.
 */
package io.wondrous.sns.data.events.model

internal class SnsEventEarnCreditsOpened : TmgEventBody(schema) {
    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_mobile_tmglive_ui_earn_credits_clicked",
            version = 1
        )
    }
}
