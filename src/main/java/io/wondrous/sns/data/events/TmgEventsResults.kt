/*
 * Matches a batch of sent client events against the error items returned for it, by uuid. It
 * exposes the sent, failed and succeeded ids, plus one status per event, all computed once at
 * construction.
 */
package io.wondrous.sns.data.events

import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem
import io.wondrous.sns.api.tmg.events.response.TmgEventErrorItem

class TmgEventsResults(
    sentEvents: List<TmgClientEventItem>,
    responseErrors: List<TmgEventErrorItem>
) {
    /**
     * Error items without a uuid are dropped here; if two share a uuid, the later one wins.
     */
    private val errorsById: Map<String, TmgEventErrorItem> = responseErrors
        .filter { it.uuid != null }
        .map { it.uuid!! to it }
        .toMap()

    private val sentIds: List<String> = sentEvents.map { it.uuid }
    private val errorIds: Set<String> = errorsById.keys
    private val successIds: List<String> = sentIds - errorIds

    private val sentEventsStatus =
        sentEvents.map {
            if (errorsById.containsKey(it.uuid))
                getAsEventStatus(errorsById.getValue(it.uuid))
            else
                TmgEventStatus.Ok(it.uuid, it)
        }

    // Errors reported for events that were not part of the sent batch
    private val unexpectedStatus = responseErrors.filter { !sentIds.contains(it.uuid) }
        .map { getAsEventStatus(it) }

    /**
     * Statuses for unmatched errors, including uuid-less ones, come first, then the sent events in
     * send order.
     */
    private val eventStatus = unexpectedStatus + sentEventsStatus

    fun getErrorIds() = errorIds

    fun getEventStatus(): List<TmgEventStatus> = eventStatus

    fun getSentIds() = sentIds

    fun getSuccessIds() = successIds

    override fun toString(): String {
        return "TmgEventsResults{sent=${sentIds.size}, errors=${errorIds.size}, success=${successIds.size}; status=$eventStatus}"
    }
}
