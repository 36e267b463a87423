/*
 * Models the body of a viewer onboarding step event. Unlike the other onboarding step events, it
 * records a step string rather than a state.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

data class SnsLiveOnboardingViewerStepCompleted(
    @SerializedName("onboarding")
    val onboarding: String,
    @SerializedName("step")
    val step: String

) : TmgEventBody(schema = schema) {
    companion object {
        private const val EVENT_NAME = "s_tmg_onboarding_viewer_step_completed"
        private const val EVENT_VERSION = 1

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
