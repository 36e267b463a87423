/*
 * Merges several config containers into one view: each scalar lookup reads the first child, in
 * iteration order, that sets the name, else returns the caller's default. Nested containers are
 * wrapped in a new composite with an extended prefix, so layering holds at every depth. Callbacks
 * given to setCallbacks hear each hit and miss; nested composites created here do not get them.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.config.internal.EmptyConfigContainer

class CompositeConfigContainer(private val containers: Iterable<ConfigContainer>,
                               prefix: String? = null) : ConfigContainer {

    constructor(containers: Array<ConfigContainer>,
                prefix: String? = null) : this(listOf(*containers), prefix)

    /**
     * A prefix of "chat" becomes "chat.", so a miss on "size" is reported as "chat.size". Hits
     * report the bare name.
     */
    private val prefix = prefix?.let { "$it." } ?: ""

    private var callbacks: ConfigContainer.Callbacks? = null
    override fun setCallbacks(callbacks: ConfigContainer.Callbacks?): ConfigContainer {
        this.callbacks = callbacks
        return this
    }

    /**
     * Earlier containers win, so if the first and second both set a name, only the first is read.
     */
    private fun firstContainer(name: String) =
        containers.firstOrNull { it.isSet(name) }

    override fun getBoolean(name: String, defValue: Boolean) =
        firstContainer(name)?.run {
            getBoolean(name, defValue).also { value -> callbacks?.onHit(name, value) }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }

    /**
     * Collects the named container from every child that sets it, not just the first; with none,
     * an empty container is returned.
     */
    override fun getContainer(name: String) : ConfigContainer =
        containers.filter { it.isSet(name) }.map { it.getContainer(name) }.let { containers ->
            if (containers.isNotEmpty()) CompositeConfigContainer(containers, "$prefix$name")
                .also { callbacks?.onHit(name, it) }
                else EmptyConfigContainer().also { callbacks?.onMiss("$prefix$name", it) }
        }

    /**
     * Concatenates every child's list in order; a miss is reported only when the combined list is
     * empty.
     */
    override fun getContainers(name: String) =
        containers.run {
            mutableListOf<ConfigContainer>().also { list ->
                forEach { list.addAll(it.getContainers(name)) }
                if (list.isEmpty()) {
                    callbacks?.onMiss("$prefix$name", list)
                } else {
                    callbacks?.onHit(name, list)
                }
            }
        }

    override fun getFloat(name: String, defValue: Float) =
        firstContainer(name)?.run {
            getFloat(name, defValue).also { value -> callbacks?.onHit(name, value) }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }

    override fun getInt(name: String, defValue: Int) =
        firstContainer(name)?.run {
            getInt(name, defValue).also { value -> callbacks?.onHit(name, value) }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }

    override fun getLong(name: String, defValue: Long) =
        firstContainer(name)?.run {
            getLong(name, defValue).also { value -> callbacks?.onHit(name, value) }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }

    /**
     * If a set entry's value comes back null, the getter still falls through to the default and
     * reports a miss.
     */
    override fun getString(name: String, defValue: String?) : String? =
        firstContainer(name)?.run {
            getString(name, defValue)?.run {
                also { value -> callbacks?.onHit(name, value) }
            }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }

    override fun getStringList(name: String, defValue: List<String>) =
        firstContainer(name)?.run {
            getStringList(name, defValue)?.run {
                also { value -> callbacks?.onHit(name, value) }
            }
        } ?: defValue.also { callbacks?.onMiss("$prefix$name", defValue) }


    override fun isSet(name: String) =
        containers.any { it.isSet(name) }
}
