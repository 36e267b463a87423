/*
 * Turns a sent batch and the server's error list into one status per event. Errors are indexed by
 * uuid, and those without a uuid are dropped from the index. Each sent event gets its matching
 * error status or Ok. Errors matching no sent uuid are listed first.
 */
package sns.events.tmg

import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem
import io.wondrous.sns.api.tmg.events.response.TmgEventErrorItem

class TmgEventsResults(
        sentEvents: List<TmgClientEventItem>,
        responseErrors: List<TmgEventErrorItem>
) {

    private val errorsById: Map<String, TmgEventErrorItem> = responseErrors
            .filter { it.uuid != null }
            .associate {
                it.uuid!! to it
            }

    private val sentIds = sentEvents.map { it.uuid }

    private val errorIds = errorsById.keys

    private val successIds = sentIds.minus(errorIds)

    private val sentEventsStatus: List<TmgEventStatus> = sentEvents.map { event ->
        errorsById[event.uuid]?.let { return@map it.asEventStatus() }
        TmgEventStatus.Ok(event.uuid, event)
    }

    /**
     * Example: sent a and b, errors for b and x, gives [Error x, Ok a, Error b].
     */
    val eventStatus = responseErrors
            .filter { !sentIds.contains(it.uuid) }
            .map { it.asEventStatus() }
            .plus(sentEventsStatus)

    override fun toString(): String {
        return "TmgEventsResults{sent=${sentIds.size}, errors=${errorIds.size}, success=${successIds.size}; status=$eventStatus}"
    }

}
