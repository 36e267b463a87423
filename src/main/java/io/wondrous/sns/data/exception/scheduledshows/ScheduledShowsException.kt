package io.wondrous.sns.data.exception.scheduledshows

import io.wondrous.sns.data.exception.SnsException

open class ScheduledShowsException : SnsException() {

    /** What made a show invalid, so that the form can highlight the matching field. */
    sealed class Error {
        object DescriptionLength : Error()
        object TitleLength : Error()
        object DateLaterThanNow : Error()
        object DateEarlierThanParent : Error()
        object DateLaterThanParent : Error()
        object OverlapsExistingPrivate : Error()
        object ViewerOverlapsNewPublic : Error()
        object OverlapsExistingPublic : Error()
    }

    class CreateShowException(val error: Error, val isError: Boolean = true) : ScheduledShowsException()
}
