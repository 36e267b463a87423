/*
 * Turns a permission-to-granted map into one PermissionResultEvent per entry, in the map's
 * iteration order. A true value becomes CONSENT and false becomes CANCEL, and an empty map yields
 * no events.
 */
package io.wondrous.sns.tracking

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo

class PermissionsResultEvent(
    val result: Map<String, Boolean>,
    val correlationInfo: SnsEventCorrelationInfo?
) : PermissionMultiEvent {

    override fun toEvents(): List<PermissionEvent> {
        return result.map { stringBooleanEntry ->
            PermissionResultEvent(
                stringBooleanEntry.key,
                if (stringBooleanEntry.value) Action.CONSENT else Action.CANCEL,
                correlationInfo
            )
        }
    }
}
