/*
 * Holds a game's JSON "type" value, which may be null.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class Game(
    @SerializedName("type")
    val type: String?
)
