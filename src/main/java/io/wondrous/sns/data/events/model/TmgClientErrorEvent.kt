/*
 * Client error report body: the caller gives a Severity enum, and a lowercased string of it is
 * stored for the severity key beside description, feature and optional subFeature.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class TmgClientErrorEvent(
    @SerializedName("description")
    val description: String,
    val severityValue: Severity,
    @SerializedName("feature")
    val feature: String,
    @SerializedName("subFeature")
    val subFeature: String? = null
) : TmgEventBody(TmgEventSchema("s_tmg_client_error", 1)) {
    /**
     * Locale.ROOT keeps the text stable on any device locale, e.g. MAJOR becomes major.
     */
    @SerializedName("severity")
    val severity: String = severityValue.toString().lowercase(Locale.ROOT)

    enum class Severity {
        MINOR,
        MAJOR,
        CRITICAL,
        BLOCKER
    }
}
