/*
 * Sorts requirement definitions into the lists named any, all and none, which Gson fills from the
 * matching JSON keys.
 */
package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmStatic

data class TmgRequirements(
        @SerializedName("any")
        val any: List<TmgRequirementDefinition> = emptyList(),
        @SerializedName("all")
        val all: List<TmgRequirementDefinition> = emptyList(),
        @SerializedName("none")
        val none: List<TmgRequirementDefinition> = emptyList(),
) {
    companion object {
        /**
         * JvmStatic lets Java callers get an instance with all three lists empty without going
         * through Companion.
         */
        @JvmStatic
        fun defaultRequirements() = TmgRequirements()
    }
}
