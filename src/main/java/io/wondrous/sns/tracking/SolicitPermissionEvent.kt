/*
 * Records that the system permission dialog was shown for one permission, as a SYSTEM screen view
 * named after that permission. It does not override asParams, so its bundle is the inherited one
 * with nothing added.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventScreenView
import io.wondrous.sns.data.events.model.TmgEventBody

class SolicitPermissionEvent(
    permission: String,
    correlationInfo: SnsEventCorrelationInfo?
) : PermissionEvent(permission, correlationInfo) {

    override val eventName: String
        get() = "Solicit permission"

    override fun toEventBody(): TmgEventBody {
        return SnsEventScreenView(
            name = permission.toTmgPermissionEventName(),
            type = ViewType.SYSTEM.toTmgSchemaFieldName(),
            correlationInfo = correlationInfo
        )
    }
}
