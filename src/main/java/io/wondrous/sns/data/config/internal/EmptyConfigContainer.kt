/*
 * Stands in for a configuration source with no entries: every typed getter returns its default and
 * reports a miss to any set callbacks. Nested containers extend the dotted prefix, so
 * getContainer("a").getContainer("b") reports a lookup of "x" as "a.b.x".
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer

/**
 * A [ConfigContainer] that has no values and reports every lookup as a miss to the callbacks set via [setCallbacks].
 */
class EmptyConfigContainer(prefix: String? = null) : ConfigContainer {

    /**
     * A null prefix becomes "", so top-level names are reported unchanged; "a" becomes "a.",
     * giving "a.name".
     */
    private val prefix = prefix?.let { "$it." } ?: ""

    override fun isSet(name: String): Boolean = false

    private var callbacks: ConfigContainer.Callbacks? = null

    override fun setCallbacks(callbacks: ConfigContainer.Callbacks?) = apply { this.callbacks = callbacks }

    /**
     * apply hands back defValue unchanged after the callback runs; inside the block, this is the
     * default.
     */
    override fun getBoolean(name: String, defValue: Boolean): Boolean = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    override fun getInt(name: String, defValue: Int): Int = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    override fun getLong(name: String, defValue: Long): Long = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    override fun getFloat(name: String, defValue: Float): Float = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    override fun getString(name: String, defValue: String?): String? = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    override fun getStringList(name: String, defValue: List<String>): List<String> = defValue.apply {
        callbacks?.onMiss(prefix + name, this)
    }

    /**
     * The child is a new instance with no callbacks, so its misses go unreported until
     * setCallbacks is called on it.
     */
    override fun getContainer(name: String): EmptyConfigContainer = EmptyConfigContainer(prefix + name)

    override fun getContainers(name: String): List<ConfigContainer> = listOf()

    /**
     * Equality rests on the prefix alone, so callbacks do not affect it.
     */
    override fun equals(other: Any?) = if (other is EmptyConfigContainer) {
        prefix == other.prefix
    } else super.equals(other)

    override fun hashCode(): Int = prefix.hashCode()
}
