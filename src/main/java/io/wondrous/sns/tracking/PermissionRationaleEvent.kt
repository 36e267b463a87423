/*
 * Records one answer to a permission rationale prompt for a single permission.
 * PermissionsRationaleEvent.toEvents creates one of these per permission. asParams adds the
 * rationale kind and a grant or deny result to the base bundle. toEventBody builds a screen view
 * named after the permission, with the rationale kind as its type.
 */
package io.wondrous.sns.tracking

import android.os.Bundle
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventScreenView
import io.wondrous.sns.data.events.model.TmgEventBody

class PermissionRationaleEvent(
    permission: String,
    val action: Action,
    private val deniedRationale: Boolean = false,
    correlationInfo: SnsEventCorrelationInfo?
) : PermissionEvent(permission, correlationInfo) {

    /**
     * Used by both asParams and toEventBody, so the bundle and the event body always report the
     * same rationale kind.
     */
    private fun type() =
        if (deniedRationale) {
            ViewType.DENIED_RATIONALE
        } else {
            ViewType.RATIONALE
        }

    override fun asParams(): Bundle = super.asParams().apply {
        putString("type", type().name)
        // Only CONSENT is reported as "grant"; every other action, such as CANCEL, becomes "deny".
        putString("result", if (action == Action.CONSENT) "grant" else "deny")
    }

    override val eventName: String
        get() = "Permission rationale"

    override fun toEventBody(): TmgEventBody {
        val (elementValue, actualAction) = when (action) {
            Action.CONSENT ->
                action.toTmgSchemaFieldName() to "click"
            else ->
                action.toTmgSchemaFieldName() to "click"
        }
        return SnsEventScreenView(
            name = permission.toTmgPermissionEventName(),
            type = type().toTmgSchemaFieldName(),
            correlationInfo = correlationInfo
        )
    }
}
