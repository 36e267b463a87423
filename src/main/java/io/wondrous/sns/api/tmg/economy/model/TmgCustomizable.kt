/*
 * Gson wrapper for the spotlight settings, which are null when the JSON leaves spotlight out.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgCustomizable(
    @SerializedName("spotlight")
    val spotlight: TmgCustomizableSpotlight?
)
