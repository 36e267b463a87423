package io.wondrous.sns.tracking

/**
 * A permission event about several permissions at once, logged as one event per permission.
 */
interface PermissionMultiEvent {

    fun toEvents(): List<PermissionEvent>
}
