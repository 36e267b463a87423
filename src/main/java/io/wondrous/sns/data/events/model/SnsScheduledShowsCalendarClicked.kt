package io.wondrous.sns.data.events.model

/**
 * The user tapped the calendar button of the scheduled shows screen.
 */
class SnsScheduledShowsCalendarClicked : TmgEventBody(schema) {
    private companion object {
        private val schema = TmgEventSchema(
            eventName = "s_mobile_tmglive_ui_scheduled_shows_calendar_clicked",
            version = 1
        )
    }
}
