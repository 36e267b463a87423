/*
 * Chat color theme read by Gson: an id, a required light variant and an optional dark one.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsColorTheme(
    @SerializedName("id")
    val id: String,
    @SerializedName("light")
    val light: TmgSubsColorVariant,
    @SerializedName("dark")
    val dark: TmgSubsColorVariant? = null
)
