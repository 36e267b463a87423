/*
 * Gson-mapped Rive animation whose URL is read from the JSON key src.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgRiveAnimation(
    @SerializedName("src")
    val url: String
)
