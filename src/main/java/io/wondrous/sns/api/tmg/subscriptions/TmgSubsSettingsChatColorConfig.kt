/*
 * Gson model wrapping a list of chat color themes read from the "options" key.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsSettingsChatColorConfig(
    @SerializedName("options")
    val options: List<TmgSubsColorTheme>
)
