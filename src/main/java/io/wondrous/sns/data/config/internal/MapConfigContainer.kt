/*
 * Stores configuration in a flat map whose keys are rewritten at construction into absolute,
 * bracket-indexed paths under the container's path, so every lookup compares full key strings.
 * Keys passed to the accessors are resolved with absolutePath first, and narrowing is a prefix
 * filter on those absolute keys.
 */
package io.wondrous.sns.data.config.internal

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP

/**
 * An implementation of a [ConfigContainer] backed by a Map<String, Any> (possibly constructed as key-value pairs).
 *
 * @constructor Create a [MapConfigContainer] for the [values] using a top level [path]
 */
@RestrictTo(LIBRARY_GROUP)
class MapConfigContainer(values: Map<String, Any?>, path: String = "$") :
    KeyValueConfigContainer<Map<String, Any?>>(
        values.normalizeKeys(path),
        path
    ) {

    /**
     * If pairs repeat a key, mapOf keeps the last one.
     */
    constructor(vararg pairs: Pair<String, Any?>, path: String = "$") : this(mapOf(*pairs), path)

    override fun hasKey(backing: Map<String, Any?>, key: String): Boolean {
        return backing.containsKey(absolutePath(key))
    }

    override fun getValue(backing: Map<String, Any?>, key: String): Any? {
        return backing[absolutePath(key)]
    }

    override fun getKeys(backing: Map<String, Any?>): Set<String> {
        return backing.keys
    }

    override fun filterKeys(backing: Map<String, Any?>, prefix: String): Map<String, Any?> {
        return backing.filterKeys { key ->
            key.startsWith(absolutePath(prefix))
        }
    }

    override fun createContainer(
        values: Map<String, Any?>,
        path: String
    ): MapConfigContainer {
        return MapConfigContainer(values, path)
    }

    /**
     * Only maps qualify. Their keys become strings and are made absolute when the child is
     * constructed, so {"x": 1} under path "$.a[0]" holds "$.a[0].x".
     */
    override fun toBackingType(value: Any?): Map<String, Any?>? {
        return if (value is Map<*, *>) value.mapKeys {
            it.key.toString()
        } else null
    }

    override fun isEmpty(backingType: Map<String, Any?>): Boolean = backingType.isEmpty()
}

/**
 * Keys that normalize to the same string, such as "a" and "$.a", collapse into one entry, and
 * toMap keeps the later one.
 */
internal fun Map<String, Any?>.normalizeKeys(prefix: String): Map<String, Any?> {
    return asSequence()
            .map { (k, v) -> KeyValueConfigContainer.normalizePrefix(prefix, k) to v }
            .toMap()
            .normalizeIndices()
}

private fun Map<String, Any?>.normalizeIndices(): Map<String, Any?> {
    return KeyValueConfigContainer.normalizeIndices { toMapper ->
        asSequence()
                .map { (k, v) -> toMapper(k) to v }
                .toMap()
    }
}
