/*
 * Gson-mapped settings-update failure with per-field errors and an optional message; Throwable's
 * own message stays null.
 */
package io.wondrous.sns.api.tmg.subscriptions.error

import com.google.gson.annotations.SerializedName

class TmgSubsSettingsUpdateException(
    @SerializedName("errors")
    val errors: List<TmgSubsSettingsUpdateFieldException>,
    @SerializedName("message")
    val reason: String?
) : Throwable()
