/*
 * Gson-mapped payload saying whether another user can be subscribed to, plus that user's
 * subscription settings.
 */
package io.wondrous.sns.api.tmg.subscriptions.response

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.subscriptions.TmgSubsOtherUserSettings

data class TmgSubsAbout(
        @SerializedName("subscribable")
        val subscribable: Boolean,
        @SerializedName("settings")
        val settings: TmgSubsOtherUserSettings
)
