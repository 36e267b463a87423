/*
 * Maps a server error item to an Error status, stringifying each nested error.
 */
package sns.events.tmg

import io.wondrous.sns.api.tmg.events.response.TmgEventErrorItem

internal fun TmgEventErrorItem.asEventStatus() = TmgEventStatus.Error(
        message,
        uuid,
        schemaName,
        schemaVersion,
        errors.map { it.toString() }
)
