/*
 * Screen view event body. Each instance gets a fresh random UUID unless one is passed in. Only
 * name and type are required, and the transition, previous-screen and correlation fields default
 * to null. Correlation is a var, so it can be filled in after construction.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * Screen view event, including the screen that was previously active and how the transition happened.
 */
internal data class SnsEventScreenView(
    @SerializedName("id")
    val id: UUID = UUID.randomUUID(),
    @SerializedName("name") val name: String,
    @SerializedName("type") val type: String,
    @SerializedName("transition_type") val transitionType: String? = null,
    @SerializedName("transition_source") val transitionSource: String? = null,
    @SerializedName("previous_id") val previousId: String? = null,
    @SerializedName("previous_name") val previousName: String? = null,
    @SerializedName("previous_type") val previousType: String? = null,
    @SerializedName("correlation") var correlationInfo: SnsEventCorrelationInfo? = null,
) : TmgEventBody(schema) {

    private companion object {
        /**
         * One schema at version 1 is shared by every instance.
         */
        private val schema = TmgEventSchema("s_tmg_mobile_screen_view", 1)
    }
}
