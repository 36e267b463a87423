/*
 * Gson model for the app-update part of the config: an optional app_update object whose snake_case
 * keys fill the dialog text, action and button fields.
 */
package com.rensavik.android.core.config

import com.google.gson.annotations.SerializedName

class AppUpdateConfig(
    @SerializedName("app_update")
    val appUpdate: AppUpdate?
) {
    /**
     * id has no val, so the class keeps no field for it.
     */
    class AppUpdate(
        id: String?,
        val title: String?,
        val message: String?,
        val action: String?,
        @SerializedName("action_title")
        val actionTitle: String?,
        @SerializedName("force_update")
        val isForceUpdate: Boolean,
        @SerializedName("cancel_title")
        val cancelTitle: String?,
        /** Where the update button sends the member; null means the store listing. */
        @SerializedName("store_url")
        val storeUrl: String? = null
    )
}
