package io.wondrous.sns.data.config.internal

import androidx.annotation.RestrictTo
import java.util.Properties

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PropertiesConfigContainer(
        props: Properties = Properties(),
        path: String = "$"
) : KeyValueConfigContainer<Properties>(props, path) {

    /**
     * stringPropertyNames() returns a snapshot, so adding properties inside these loops is
     * allowed. Original keys stay next to their normalized copies.
     */
    init {
        // Start off by normalizing the keys with the given path
        for (key in props.stringPropertyNames()) {
            val normalized = normalizePrefix(path, key)
            if (normalized != key) {
                props.setProperty(normalized, props.getProperty(key))
            }
        }

        // This runs after prefixing, so index mapping also sees the prefixed keys added above.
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

    override fun Properties.filterKeys(prefix: String): Properties {
        return Properties().also {
            stringPropertyNames()
                    .filterTo(ArrayList()) { it.startsWith(absolutePath(prefix)) }
                    .forEach { key -> it.setProperty(key, getProperty(key)) }
        }
    }

    override fun Properties.getKeys(): Set<String> {
        return stringPropertyNames()
    }

    override fun Properties.getValue(key: String): Any? {
        return getProperty(absolutePath(key))
    }

    override fun Properties.hasKey(key: String): Boolean {
        return containsKey(absolutePath(key))
    }

    override fun Properties.isEmpty(): Boolean {
        // Calls Hashtable.isEmpty, because a member function wins over an extension with the same
        // name, so this does not recurse.
        return this.isEmpty()
    }

    override fun Any?.toBackingType(): Properties? {
        // A plain Map is copied into a new Properties. Any other value yields null.
        return when (this) {
            is Properties -> this
            is Map<*, *> -> Properties().also { it.putAll(this) }
            else -> null
        }
    }
}
