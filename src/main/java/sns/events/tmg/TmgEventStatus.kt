/*
 * Sealed result for one event, either Ok or Error, so a when over it needs no else branch.
 */
package sns.events.tmg

import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem

sealed class TmgEventStatus {
    data class Ok(
        val uuid: String,
        val originalEvent: TmgClientEventItem? = null
    ) : TmgEventStatus()

    /**
     * Only Error allows a null uuid, and its errors list defaults to empty.
     */
    data class Error(
        val message: String,
        val uuid: String?,
        val schemaName: String?,
        val schemaVersion: Int?,
        val errors: List<String> = emptyList()
    ) : TmgEventStatus()
}
