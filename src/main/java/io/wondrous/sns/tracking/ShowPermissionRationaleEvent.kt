/*
 * Records that a rationale prompt was shown for one permission. The denied flag chooses between
 * DENIED_RATIONALE and RATIONALE. asParams puts that choice in the bundle under "type", and
 * toEventBody uses it as the type of a screen view named after the permission.
 */
package io.wondrous.sns.tracking

import android.os.Bundle
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventScreenView
import io.wondrous.sns.data.events.model.TmgEventBody

class ShowPermissionRationaleEvent(
    permission: String,
    private val deniedRationale: Boolean = false,
    correlationInfo: SnsEventCorrelationInfo?
) : PermissionEvent(permission, correlationInfo) {

    private fun type() =
        if (deniedRationale) {
            ViewType.DENIED_RATIONALE
        } else {
            ViewType.RATIONALE
        }

    override fun asParams(): Bundle = super.asParams().apply {
        // The bundle gets the enum constant's name, while the event body uses toTmgSchemaFieldName
        // of the same value.
        putString("type", type().name)
    }

    override val eventName: String
        get() = "Show permission rationale"

    override fun toEventBody(): TmgEventBody {
        return SnsEventScreenView(
            name = permission.toTmgPermissionEventName(),
            type = type().toTmgSchemaFieldName(),
            correlationInfo = correlationInfo
        )
    }
}
