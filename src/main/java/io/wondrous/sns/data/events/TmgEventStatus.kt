/*
 * Models an event's outcome: success carries the uuid, and failure carries a message, optional
 * schema details and an error list that is empty by default.
 */
package io.wondrous.sns.data.events

import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem

sealed class TmgEventStatus {

    data class Ok(
        val uuid: String,
        internal val originalEvent: TmgClientEventItem? = null,
    ) : TmgEventStatus()

    data class Error(
        val message: String,
        val uuid: String?,
        val schemaName: String?,
        val schemaVersion: Int?,
        val errors: List<String> = emptyList(),
    ) : TmgEventStatus()
}
