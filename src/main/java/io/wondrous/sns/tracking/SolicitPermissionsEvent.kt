/*
 * Maps each listed permission to its own SolicitPermissionEvent carrying the shared correlation
 * info. An empty list produces no events.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo

class SolicitPermissionsEvent(
    val permissions: List<String>,
    val correlationInfo: SnsEventCorrelationInfo?
) : PermissionMultiEvent {

    override fun toEvents(): List<PermissionEvent> {
        return permissions.map { permission ->
            SolicitPermissionEvent(permission, correlationInfo)
        }
    }
}
