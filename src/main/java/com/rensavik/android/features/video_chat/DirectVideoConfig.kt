/*
 * Reads the "direct_video_call" entry from the shared AtomicConfig map and turns it into typed
 * call settings, using the constructor defaults when the entry cannot be parsed.
 */
package com.rensavik.android.features.video_chat

import com.google.gson.annotations.SerializedName
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.firebase.Crashlytics
import com.rensavik.android.core.config.AtomicConfig

data class DirectVideoConfig(
    @SerializedName("id") val id: String = "",
    @SerializedName("feedback_survey_link") val feedbackLink: String = "",
    @SerializedName("default_mic_on") val defaultMicOn: Boolean = true,
    @SerializedName("default_video_on") val defaultVideoOn: Boolean = true,
    @SerializedName("call_me_back_input_bar") val callMeButton: Boolean? = false,
    @SerializedName("call_me_back_pop_up") val callMeDialog: Boolean? = false
){
    companion object {
        fun build(): DirectVideoConfig {
            val raw = AtomicConfig.getConfig().map["direct_video_call"]
            // The raw map value is serialized back to JSON so that Gson can parse it into this
            // data class.
            val json = SimpleDi.gson.toJson(raw)
            return try {
                // A missing entry serializes to "null" and fails here, falling back to defaults
                SimpleDi.gson.fromJson(json, DirectVideoConfig::class.java)!!
            } catch (e: Exception) {
                // On a parse failure, the exception is logged and an all-default config is
                // returned instead of the error being thrown.
                Crashlytics.logException(e)
                DirectVideoConfig()
            }
        }
    }
}
