package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

/**
 * Tap event recording which action was taken on a screen.
 */
internal data class SnsEventScreenAction(
    @SerializedName("screen_name") val screenName: String,
    @SerializedName("target") val action: String
) : TmgEventBody(schema) {

    private companion object {
        /**
         * Tap schema; note the action is sent under the key "target", not "action".
         */
        private val schema = TmgEventSchema("s_tmg_mobile_live_tap", 1)
    }
}
