/*
 * Holds the subscriber-note length limit read from lengthLimit.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsSettingsNoteConfig(
    @SerializedName("lengthLimit") val lengthLimit: Int
)
