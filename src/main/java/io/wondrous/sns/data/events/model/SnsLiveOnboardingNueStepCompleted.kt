/*
 * Models the body of a live onboarding step-completed event, with onboarding and state strings
 * serialized by Gson under those same keys.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsLiveOnboardingNueStepCompleted(
    @SerializedName("onboarding")
    val onboarding: String,
    @SerializedName("state")
    val state: String
) : TmgEventBody(schema = schema) {
    /**
     * The companion is public, but each of its members is private to this class.
     */
    companion object {
        private const val EVENT_NAME = "s_mobile_tmglive_live_onboarding_step_completed"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
