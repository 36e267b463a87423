/*
 * Declares typed lookups by name, each with a fallback value, plus nested container lookups, a
 * presence check and a way to attach Callbacks for observing lookups.
 */
package io.wondrous.sns.data.config

import androidx.annotation.RestrictTo

/**
 * Configuration container. Can contain primitives, lists of [String]
 * and other [ConfigContainer] that describe more specific configurations
 */
interface ConfigContainer {

    /**
     * When the caller omits defValue, the typed getters fall back to false, 0, 0L, null or an
     * empty list.
     */
    fun getBoolean(name: String, defValue: Boolean = false): Boolean

    fun getFloat(name: String, defValue: Float = 0f): Float

    fun getInt(name: String, defValue: Int = 0): Int

    fun getLong(name: String, defValue: Long = 0L): Long

    fun getString(name: String, defValue: String? = null): String?

    fun getStringList(name: String, defValue: List<String> = emptyList()): List<String>

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getContainer(name: String): ConfigContainer

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun getContainers(name: String): List<ConfigContainer>

    fun isSet(name: String): Boolean

    /**
     * Returns a ConfigContainer so that setting callbacks can be chained with other calls.
     */
    fun setCallbacks(callbacks: Callbacks?): ConfigContainer

    interface Callbacks {

        fun onHit(name: String, value: Any?)

        fun onMiss(name: String, defValue: Any?)

        fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String)
    }
}
