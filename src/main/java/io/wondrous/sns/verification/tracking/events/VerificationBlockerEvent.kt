/*
 * Gson-serialized tracking bodies for the verification blocker, all under one event schema at
 * version 1; the tap case is a singleton and the shown case is a data class with an optional
 * source.
 */
package io.wondrous.sns.verification.tracking.events

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.events.model.TmgEventBody
import io.wondrous.sns.data.events.model.TmgEventSchema

sealed class VerificationBlockerEvent(
    @SerializedName("event_action")
    private val action: String
) : TmgEventBody(
    schema = TmgEventSchema(
        eventName = "s_mobile_tmg_verification_blocker",
        version = 1
    )
) {

    /**
     * Same fixed category for every subclass; only the action differs.
     */
    @SerializedName("event_category")
    private val category = "verification_blocker"

    object Clicked : VerificationBlockerEvent(action = "verify_tapped")

    data class Displayed(
        @SerializedName("event_source")
        private val source: String? = null
    ) : VerificationBlockerEvent(action = "shown")
}
