/*
 * Models the body of a login event under schema version 2, carrying an optional device id that
 * defaults to null.
 */
package io.wondrous.sns.data.events.model

import com.google.gson.annotations.SerializedName

class SnsLogin(
    @SerializedName("device_id")
    val deviceId: String? = null
) : TmgEventBody(schema = schema) {

    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_login"
        private const val EVENT_VERSION = 2

        private val schema = TmgEventSchema(EVENT_NAME, EVENT_VERSION)
    }
}
