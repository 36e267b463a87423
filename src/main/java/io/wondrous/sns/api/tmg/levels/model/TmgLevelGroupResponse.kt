/*
 * Gson model for one level group: its id, localized label, primary and optional secondary hex
 * colors, decoration and display flags.
 */
package io.wondrous.sns.api.tmg.levels.model

import com.google.gson.annotations.SerializedName

/**
 * Fields bind by serialized name, so localizedName reads the JSON key text and hexColor reads
 * color.
 */
data class TmgLevelGroupResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("text")
        val localizedName: String,
        @SerializedName("color")
        val hexColor: String,
        @SerializedName("secondaryColor")
        val secondaryHexColor: String?,
        @SerializedName("decoration")
        val decoration: String?,
        @SerializedName("isHidden")
        val isHidden: Boolean = false,
        @SerializedName("displayInChat")
        val displayInChat: Boolean = false
)
