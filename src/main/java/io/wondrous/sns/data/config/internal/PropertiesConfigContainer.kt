/*
 * Backs a KeyValueConfigContainer with java.util.Properties. Construction rewrites keys in place:
 * it first adds a copy under normalizePrefix(path, key), then a copy under whatever mapping
 * normalizeIndices supplies, and keeps the old keys alongside. filterKeys copies matching entries
 * into a fresh Properties, so a child container built by createContainer no longer tracks the
 * parent. For nesting, Map values are converted to Properties and other values yield null.
 */
package io.wondrous.sns.data.config.internal

import androidx.annotation.RestrictTo
import java.util.Properties

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PropertiesConfigContainer(
        props: Properties = Properties(),
        path: String = "$"
) : KeyValueConfigContainer<Properties>(props, path) {

    init {
        // Start off by normalizing the keys with the given path
        for (key in props.stringPropertyNames()) {
            val normalized = normalizePrefix(path, key)
            if (normalized != key) {
                props.setProperty(normalized, props.getProperty(key))
            }
        }

        normalizeIndices { toMapper ->
            for (key in props.stringPropertyNames()) {
                val mapped = toMapper(key)
                if (mapped != key) {
                    props.setProperty(mapped, props.getProperty(key))
                }
            }
        }
    }

    override fun createContainer(values: Properties, path: String): PropertiesConfigContainer {
        return PropertiesConfigContainer(values, path)
    }

    override fun filterKeys(backing: Properties, prefix: String): Properties = backing.run {
        return@run Properties().also {
            stringPropertyNames()
                    .filterTo(ArrayList()) { it.startsWith(absolutePath(prefix)) }
                    .forEach { key -> it.setProperty(key, getProperty(key)) }
        }
    }

    override fun getKeys(backing: Properties): Set<String> = backing.run {
        return@run stringPropertyNames()
    }

    override fun getValue(backing: Properties, key: String): Any? = backing.run {
        return@run getProperty(absolutePath(key))
    }

    override fun hasKey(backing: Properties, key: String): Boolean = backing.run {
        // containsKey sees every entry, whereas getKeys uses stringPropertyNames, which skips
        // entries whose key or value is not a String.
        return@run containsKey(absolutePath(key))
    }

    override fun isEmpty(backing: Properties): Boolean = backing.run {
        // Calls Hashtable.isEmpty on the backing properties.
        return@run this.isEmpty()
    }

    override fun toBackingType(value: Any?): Properties? = value.run {
        return@run when (this) {
            is Properties -> this
            is Map<*, *> -> Properties().also { it.putAll(this) }
            else -> null
        }
    }
}
