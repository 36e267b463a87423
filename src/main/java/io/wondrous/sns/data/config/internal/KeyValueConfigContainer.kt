/*
 * Answers typed configuration lookups by walking dotted key paths through an abstract key-value
 * store, scoped to one absolute path such as "$" or "$.a[0]". A lookup goes through get, which
 * splits off the first segment and narrows the store with getContainer or getContainers into a
 * child container one level deeper, repeating until a single key remains for hasKey and getValue.
 * The typed getters then coerce the raw value and report each lookup to the shared callbacks as a
 * hit, miss or unexpected conversion, always under the absolute path. Subclasses supply storage
 * access, and the companion helpers rewrite keys into absolute, bracket-indexed form.
 */
package io.wondrous.sns.data.config.internal

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP
import androidx.annotation.VisibleForTesting
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.ConfigContainer.Callbacks

/**
 * A [ConfigContainer] abstraction that knows how to respond to queries based on a path-hierarchy
 * within a data structure given by [BackingType].
 *
 * @constructor Create a [KeyValueConfigContainer] for the [values] store at the top layer
 *
 * @param values The backing type of the data structure.
 * @param path The top layer where queries should be made against from this container.
 *
 */

@RestrictTo(LIBRARY_GROUP)
abstract class KeyValueConfigContainer<BackingType>(
    @get:VisibleForTesting internal val values: BackingType,
    @get:VisibleForTesting internal val path: String = "$"
) :
    ConfigContainer {

    abstract fun hasKey(backing: BackingType, key: String): Boolean

    abstract fun getValue(backing: BackingType, key: String): Any?

    abstract fun getKeys(backing: BackingType): Set<String>

    /**
     * Must return only the entries under prefix; an empty result is how getContainers detects the
     * end of an array.
     */
    abstract fun filterKeys(backing: BackingType, prefix: String): BackingType

    abstract fun createContainer(values: BackingType, path: String): KeyValueConfigContainer<BackingType>

    /**
     * Returns null for values that cannot act as a nested store, and getContainers drops those
     * list elements.
     */
    abstract fun toBackingType(value: Any?): BackingType?

    abstract fun isEmpty(backingType: BackingType): Boolean

    /**
     * Passed to every child made through internalCreateContainer, so nested lookups report to the
     * same listener; null leaves reporting off.
     */
    private var callbacks: Callbacks? = null

    private fun internalCreateContainer(backing: BackingType, prefix: String): KeyValueConfigContainer<BackingType> {
        // Copies the callbacks current at creation time, so a child made earlier keeps the
        // callbacks it was given even if setCallbacks is called again here.
        return createContainer(backing, prefix).also { it.setCallbacks(this.callbacks) }
    }

    private fun onHit(key: String, value: Any) = callbacks?.onHit(absolutePath(key), value)

    private fun onMiss(key: String, value: Any?) = callbacks?.onMiss(absolutePath(key), value)

    private fun onUnexpected(key: String, reconciledValue: Any?, actualValue: Any?, comment: String) =
        callbacks?.onUnexpected(absolutePath(key), reconciledValue, actualValue, comment)

    /**
     * Get the absolute path from a relative [name].
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal fun absolutePath(name: String): String {
        // Gives the same result for a name already under path: with path "$", both "a.b" and
        // "$.a.b" give "$.a.b", and "$" itself gives "$".
        val relative = relativePath(name)
        return if (relative == path) path else "$path.$relative"
    }

    /**
     * Get the relative (to container) path from an absolute [name].
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    internal fun relativePath(name: String): String {
        // Returns name unchanged when it does not start with the path plus a dot, so relative
        // names pass through as they are.
        return name.substringAfter("$path.", name)
    }

    @VisibleForTesting
    internal fun get(name: String): Any? {

        // Only names starting with "$" are checked, so a relative name is always treated as inside
        // this container.
        if (name.startsWith("$") && name != path && !name.startsWith("$path.")) {
            throw IllegalAccessException("The path you're trying to access `$name` is outside the scope of this container: `$path`")
        }

        // A name that resolves to this container's own path is kept whole rather than split.
        val relativeKey = if (absolutePath(name) == path) {
            listOf(name)
        } else {
            // Splits at the first dot only, so "a.b.c" becomes ["a", "b.c"] and a child one level
            // deeper resolves the rest.
            relativePath(name).split(".", limit = 2)
        }

        // An empty store yields null even for a name that would otherwise descend.
        if (!isEmpty(values)) {
            if (relativeKey.size == 2) {
                val (primary, secondary) = relativeKey
                // For an indexed segment such as "items[1]", splitting on both brackets gives
                // ["items", "1", ""], so group is "items" and index 1 selects the second element
                // container.
                if (primary.contains("[")) {
                    // This is an array index, let's get the specific container
                    val (group, index) = primary.split("[", "]").take(2)
                    return getContainers(group)[index.toInt()].get(secondary)
                } else {
                    return getContainer(primary).get(secondary)
                }
            }
            // One segment remains and is looked up directly; a missing key and a stored null both
            // give null.
            val (primary) = relativeKey
            if (hasKey(values, primary)) {
                return getValue(values, primary)
            }
        }

        return null
    }

    override fun setCallbacks(callbacks: Callbacks?): ConfigContainer {
        this.callbacks = callbacks
        return this
    }

    /**
     * A String converts only when it is exactly "true" or "false", because toBooleanStrictOrNull
     * is case-sensitive. A Number maps to true when it is nonzero as a float, so 0.5 gives true.
     * Both conversions are reported as unexpected, not as hits.
     */
    override fun getBoolean(name: String, defValue: Boolean): Boolean = when (val raw = get(name)) {
        is Boolean -> {
            onHit(name, raw)
            raw
        }
        null -> {
            onMiss(name, defValue)
            defValue
        }
        is String -> {
            raw.toBooleanStrictOrNull()?.also { onUnexpected(name, it, raw, "Converting to boolean") }
                ?: defValue.also { onUnexpected(name, it, raw, "Unable to convert to boolean") }
        }
        is Number -> {
            (raw.toFloat() != 0.0f).also { onUnexpected(name, it, raw, "Converting to boolean") }
        }
        else -> {
            defValue.also { onUnexpected(name, it, raw, "Unexpected for boolean") }
        }
    }

    /**
     * Numbers are truncated by toInt, so 3.9 gives 3 and still counts as a hit. A String must
     * parse as a whole integer, so "3.5" falls back to defValue with an unexpected report.
     */
    override fun getInt(name: String, defValue: Int): Int {
        return when (val raw = get(name)) {
            is Number -> {
                raw.toInt().also { onHit(name, it) }
            }
            null -> {
                defValue.also { onMiss(name, it) }
            }
            is String -> {

                raw.toIntOrNull()?.also { onUnexpected(name, it, raw, "Converting to integer") }
                    ?: defValue.also { onUnexpected(name, it, raw, "Unable to convert to integer") }

            }
            else -> {
                defValue.also { onUnexpected(name, it, raw, "Unexpected for integer") }
            }
        }
    }

    /**
     * Follows the same rules as getInt, using Long conversions.
     */
    override fun getLong(name: String, defValue: Long): Long = when (val raw = get(name)) {
        is Number -> {
            raw.toLong().also { onHit(name, it) }
        }
        null -> {
            defValue.also { onMiss(name, it) }
        }
        is String -> {
            raw.toLongOrNull()?.also { onUnexpected(name, it, raw, "Converting to long") }
                ?: defValue.also { onUnexpected(name, it, raw, "Unable to convert to long") }
        }
        else -> {
            defValue.also { onUnexpected(name, it, raw, "Unexpected for long") }
        }
    }

    /**
     * Follows the same rules as getInt; any Number converted to Float counts as a hit.
     */
    override fun getFloat(name: String, defValue: Float): Float = when (val raw = get(name)) {
        is Number -> {
            raw.toFloat().also { onHit(name, it) }
        }
        null -> {
            defValue.also { onMiss(name, it) }
        }
        is String -> {
            raw.toFloatOrNull()?.also { onUnexpected(name, it, raw, "Converting to float") }
                ?: defValue.also { onUnexpected(name, it, raw, "Unable to convert to float") }
        }
        else -> {
            defValue.also { onUnexpected(name, it, raw, "Unexpected for float") }
        }
    }

    /**
     * Only a String is a hit. A Number becomes its text (5 gives "5") and is reported as
     * unexpected, while a Boolean or nested value falls back to defValue.
     */
    override fun getString(name: String, defValue: String?): String? = when (val raw = get(name)) {
        is String -> {
            raw.also { onHit(name, it) }
        }
        null -> {
            defValue.also { onMiss(name, it) }
        }
        is Number -> {
            raw.toString().also { onUnexpected(name, it, raw, "Converting to string") }
        }
        else -> {
            defValue.also { onUnexpected(name, it, raw, "Unexpected for string") }
        }
    }

    /**
     * A lone String becomes a one-element list reported as unexpected. Lists and arrays count as
     * hits, with each element turned to text, so a null element becomes "null".
     */
    override fun getStringList(name: String, defValue: List<String>): List<String> = when (val raw = get(name)) {
        is String -> {
            listOf(raw)
                .also { onUnexpected(name, it, raw, "Converting to string list") }
        }
        is Iterable<*> -> {
            raw.map(Any?::toString)
                .also { onHit(name, it) }
        }
        is Array<*> -> {
            raw.map(Any?::toString)
                .also { onHit(name, it) }
        }
        null -> {
            // When nothing is stored under name, this tries array notation: it asks each element
            // container from getContainers for a string and keeps the non-null results. Only when
            // that yields nothing do the miss report and defValue apply.
            getContainers(name).mapIndexedNotNull { index, container ->
                container.getString("$name[$index]", null)
            }.takeIf(List<String>::isNotEmpty)
                ?.also { onUnexpected(name, it, it, "String List using array notation") }
                ?: defValue.also { onMiss(name, it) }
        }
        else -> {
            defValue.also { onUnexpected(name, it, raw, "Unexpected for string list") }
        }
    }

    /**
     * Accepts two layouts: an Iterable stored at name, or flattened keys such as "name[0].x" in
     * this store.
     */
    override fun getContainers(name: String): List<KeyValueConfigContainer<BackingType>> {
        val backing = getValue(values, name)

        // Elements rejected by toBackingType are dropped before indexing, so child paths count
        // only the kept elements: [{..}, 7, {..}] gives "[0]" and "[1]".
        return if (backing is Iterable<*>) {
            (backing.mapNotNull(::toBackingType) to ::internalCreateContainer)
                .let { (values, containerMaker) ->
                    values.mapIndexed { index, each ->
                        containerMaker(each, "${absolutePath(name)}[$index]")
                    }
                }
        } else {
            val filteredBacking = filterKeys(values, name)

            // Without any "name[0]" entry the result is empty, even if higher indices exist.
            if (isEmpty(filteredBacking) || isEmpty(filterKeys(filteredBacking, "$name[0]"))) {
                emptyList()
            } else {
                mutableListOf<KeyValueConfigContainer<BackingType>>().apply {
                    // The key count of the filtered store bounds the loop, since each element
                    // needs at least one key. The first empty index ends the list. For example,
                    // keys a[0].x, a[0].y and a[1].x give three passes but only two containers,
                    // because the loop stops at a[2].
                    maths@ for (each in 0 until getKeys(filteredBacking).size) {
                        val arrayKey = "$name[$each]"
                        val chunk = filterKeys(filteredBacking, arrayKey)

                        if (isEmpty(chunk)) {
                            break@maths
                        } else {
                            add(
                                each,
                                internalCreateContainer(chunk, absolutePath(arrayKey))
                            )
                        }
                    }
                }.toList()
            }
        }
    }

    /**
     * Goes straight to hasKey, without get's scope check or segment-by-segment descent; a key
     * stored with a null value still counts as set.
     */
    override fun isSet(name: String): Boolean {
        return hasKey(values, name)
    }

    /**
     * The child keeps only the keys under the absolute name, and its own path is that absolute
     * name, so its relative lookups resolve one level down.
     */
    override fun getContainer(name: String): KeyValueConfigContainer<BackingType> {
        return internalCreateContainer(filterKeys(values, absolutePath(name)), absolutePath(name))
    }

    override fun toString(): String = "${javaClass.simpleName}(path=$path, values=$values)"

    companion object {
        /**
         * Adds prefix and a dot unless key already starts with prefix: with "$", "a" becomes "$.a"
         * and "$.a" is kept.
         */
        internal fun normalizePrefix(prefix: String, key: String): String = if (key.startsWith(prefix)) {
            key
        } else {
            "$prefix.$key"
        }

        /**
         * Hands keySelector a mapper that first makes a key absolute, then rewrites each dotted
         * number segment into brackets; "items.0.name" with prefix "$" becomes "$.items[0].name".
         */
        internal fun <R> normalizeKeys(prefix: String = "$", keySelector: ((String) -> String) -> R): R =
            Regex("""\.([0-9]+)(\.?)""")
                .let {
                    keySelector { key ->
                        it.replace(normalizePrefix(prefix, key)) {
                            "[${it.groupValues[1]}]${it.groupValues[2]}"
                        }
                    }
                }

        /**
         * Applies the same bracket rewrite without adding a prefix.
         */
        internal fun <R> normalizeIndices(keySelector: ((String) -> String) -> R): R =
            Regex("""\.([0-9]+)(\.?)""")
                .let {
                    keySelector { key ->
                        it.replace(key) {
                            "[${it.groupValues[1]}]${it.groupValues[2]}"
                        }
                    }
                }
    }
}
