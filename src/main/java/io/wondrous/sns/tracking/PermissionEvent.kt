/*
 * Base for logged permission events: each subclass supplies its event name and a TmgEventBody,
 * while the shared code reuses the event name as the symbol and builds a params Bundle. The
 * companion holds the keys and values shared by these events.
 */
package io.wondrous.sns.tracking

import android.os.Bundle

import androidx.core.os.bundleOf

import io.wondrous.sns.data.events.model.SnsEventCorrelationInfo
import io.wondrous.sns.data.events.model.TmgEventBody
import io.wondrous.sns.logger.SnsLoggedEventWithParams

sealed class PermissionEvent(val permission: String, val correlationInfo: SnsEventCorrelationInfo?) : SnsLoggedEventWithParams {

    companion object {
        const val KEY_PERMISSION = "permission"
        const val KEY_RESULT = "result"
        const val VALUE_RESULT_GRANT = "grant"
        const val VALUE_RESULT_DENY = "deny"
        const val VALUE_ACTION_CLICK = "click"

        const val KEY_TYPE = "type"
        const val KEY_CORRELATION_ID = "correlation_id"
        const val KEY_CORRELATION_SOURCE = "correlation_source"
    }

    abstract override val eventName: String

    abstract fun toEventBody(): TmgEventBody

    /**
     * The same constant name is used for every subclass, unlike eventName.
     */
    fun tmgEventName(): String {
        return "Permission event"
    }

    override val symbol: String
        get() = eventName

    /**
     * The bundle always holds the permission; correlation id and source are added only when
     * correlationInfo is non-null.
     */
    override fun asParams(): Bundle = bundleOf(
        KEY_PERMISSION to permission
    ).also { bundle ->
        correlationInfo?.let { info ->
            bundle.putString(KEY_CORRELATION_ID, info.id)
            bundle.putString(KEY_CORRELATION_SOURCE, info.source)
        }
    }
}
