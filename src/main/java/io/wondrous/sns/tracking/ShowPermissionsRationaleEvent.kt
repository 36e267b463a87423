/*
 * Expands one rationale-shown notice into a ShowPermissionRationaleEvent per permission, all
 * sharing the denied flag and correlation info. An empty list yields no events.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo

class ShowPermissionsRationaleEvent(
    val permissions: List<String>,
    val deniedRationale: Boolean = false, val correlationInfo: SnsEventCorrelationInfo?
) : PermissionMultiEvent {

    override fun toEvents(): List<PermissionEvent> {
        return permissions.map { permission ->
            ShowPermissionRationaleEvent(permission, deniedRationale, correlationInfo)
        }
    }
}
