/*
 * Fans one rationale answer out into a PermissionRationaleEvent for each listed permission. All of
 * them share the action, the denied flag and the correlation info, and an empty list yields no
 * events.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo

class PermissionsRationaleEvent(
    val permissions: List<String>,
    val action: Action,
    val deniedRationale: Boolean = false,
    val correlationInfo: SnsEventCorrelationInfo?
) : PermissionMultiEvent {

    override fun toEvents(): List<PermissionEvent> {
        return permissions.map { permission ->
            PermissionRationaleEvent(permission, action, deniedRationale, correlationInfo)
        }
    }
}
