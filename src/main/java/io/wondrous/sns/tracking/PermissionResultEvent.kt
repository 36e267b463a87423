/*
 * Records the system dialog's outcome for one permission, and PermissionsResultEvent creates one
 * for each entry of a result map. asParams adds a grant or deny result to the base bundle.
 * toEventBody reports a SYSTEM screen view named after the permission.
 */
package io.wondrous.sns.tracking

import android.os.Bundle
import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.SnsEventScreenView
import io.wondrous.sns.data.events.model.TmgEventBody

class PermissionResultEvent(
    permission: String,
    val action: Action,
    correlationInfo: SnsEventCorrelationInfo?
) : PermissionEvent(permission, correlationInfo) {

    override fun asParams(): Bundle = super.asParams().apply {
        // CONSENT gives "grant" and any other action gives "deny", so a false result (mapped to
        // CANCEL upstream) logs as "deny".
        putString("result", if (action == Action.CONSENT) "grant" else "deny")
    }

    override val eventName: String
        get() = "Permission result"

    override fun toEventBody(): TmgEventBody {
        val (elementValue, actualAction) = when (action) {
            Action.CONSENT ->
                action.toTmgSchemaFieldName() to "click"
            else ->
                action.toTmgSchemaFieldName() to "click"
        }
        return SnsEventScreenView(
            name = permission.toTmgPermissionEventName(),
            type = ViewType.SYSTEM.toTmgSchemaFieldName(),
            correlationInfo = correlationInfo
        )
    }
}
