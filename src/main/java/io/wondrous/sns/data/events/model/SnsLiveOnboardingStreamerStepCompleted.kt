/*
 * Models the body of a streamer onboarding step-completed event, with onboarding and state strings
 * serialized under those same keys.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsLiveOnboardingStreamerStepCompleted(
    @SerializedName("onboarding")
    val onboarding: String,
    @SerializedName("state")
    val state: String
) : TmgEventBody(schema = schema) {
    /**
     * The event name is the only difference from the NUE step event, which has the same fields and
     * version.
     */
    companion object {
        private const val EVENT_NAME = "s_mobile_tmglive_streamer_onboarding_step_completed"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
