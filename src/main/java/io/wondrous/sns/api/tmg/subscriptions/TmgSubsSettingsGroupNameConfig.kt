/*
 * Gson-read group-name length limit and cooldown, plus the time of the last update.
 */
package io.wondrous.sns.api.tmg.subscriptions

import com.google.gson.annotations.SerializedName

data class TmgSubsSettingsGroupNameConfig(
    @SerializedName("lengthLimit") val lengthLimit: Int,
    @SerializedName("cooldownExpiresAt") val cooldownExpiresAt: Long,
    @SerializedName("updateCooldownDurationMs") val updateCooldownMs: Long
) {
    /**
     * For example, an expiry of 9000 and a cooldown of 4000 give 5000; an expiry of 0 or less
     * yields 0.
     */
    val updatedAt: Long
        get() = if (cooldownExpiresAt > 0L) {
            cooldownExpiresAt - updateCooldownMs
        } else {
            0L
        }
}
