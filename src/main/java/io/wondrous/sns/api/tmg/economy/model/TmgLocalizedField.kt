/*
 * Wraps a single nullable name string read from the JSON key "name".
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgLocalizedField(
    @SerializedName("name") val name: String? = null
)
