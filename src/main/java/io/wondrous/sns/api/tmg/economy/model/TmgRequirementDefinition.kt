/*
 * Gson-mapped single requirement whose type, target and value all arrive as raw strings.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

data class TmgRequirementDefinition(
        @SerializedName("value")
        val value: String,
        @SerializedName("target")
        val target: String,
        @SerializedName("type")
        val type: String,
)
