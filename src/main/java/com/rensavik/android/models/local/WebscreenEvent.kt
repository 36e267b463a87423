/*
 * Gson-mapped model of a web screen event, mapping snake_case JSON keys to fields and classifying
 * the event string into a Type enum.
 */
package com.rensavik.android.models.local

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
class WebscreenEvent(
    @SerializedName("event") @JvmField val event: String,
    @SerializedName("is_loading") @JvmField val isLoading: Boolean = true,
    @SerializedName("cta_enabled") @JvmField val ctaEnabled: Boolean = false,
    @SerializedName("cta_label") @JvmField val ctaLabel: String? = null,
    @SerializedName("cta_action") @JvmField val ctaAction: String? = null,
    @SerializedName("action") @JvmField val action: String? = null,
    @SerializedName("modal_size") @JvmField val modalSize: String? = null,
    @SerializedName("modal_title") @JvmField val modalTitle: String? = null,
    @SerializedName("analytics_payload") @JvmField val analyticsPayload: AnalyticsPayload? = null,
) {
    enum class Type {
        OPEN,
        CLOSE,
        SUBMIT,
        ANALYTICS,
        CONFIG,
        UNKNOWN
    }

    /**
     * Computed on each access from event: the five exact lowercase strings map to their types, and
     * any other value, including different case, gives UNKNOWN.
     */
    val type: Type
        get() = when (event) {
            "submit" -> Type.SUBMIT
            "open" -> Type.OPEN
            "close" -> Type.CLOSE
            "analytics" -> Type.ANALYTICS
            "config" -> Type.CONFIG
            else -> Type.UNKNOWN
        }

    /**
     * Names an analytics event and carries its parameters, which may be null.
     */
    @Suppress("PropertyName")
    class AnalyticsPayload(
        @SerializedName("event_name") @JvmField val eventName: String,
        @SerializedName("event_params") @JvmField val eventParams: Map<String, Any>?
    )
}
