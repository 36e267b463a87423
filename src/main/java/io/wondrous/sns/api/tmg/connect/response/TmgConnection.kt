/*
 * Gson model of one provider connection, read from JSON key "type".
 */
package io.wondrous.sns.api.tmg.connect.response

import com.google.gson.annotations.SerializedName

data class TmgConnection(
    @SerializedName("type")
    val type: String
)
