/*
 * Holds a share-moment toggle parsed from JSON, with default_state read into defaultState.
 */
package com.rensavik.android.models.net.response.session_models

import com.google.gson.annotations.SerializedName
import java.util.Locale

class AmbassadorShareMomentToggle(
        val enabled: Boolean? = null,
        val text: String?,
        @SerializedName("default_state")
        val defaultState: Boolean?
) {
    override fun toString(): String {
        // Locale.US keeps the output independent of the device locale, and null fields print as
        // "null".
        return String.format(Locale.US, "enabled=%s, text=%s, defaultState=%s", enabled, text, defaultState)
    }
}
