/*
 * Reads typed configuration values from a Gson JSON tree, addressed by dotted names that are
 * either relative or absolute from the root marker $, such as $.client.id. Each container holds
 * one subtree and its absolute path. get takes the first name segment and hands the rest to a
 * child container made by getContainer or getContainers, so a deep lookup recurses one level per
 * segment. The typed getters sit on top of get, convert JSON primitives where they can, and
 * otherwise return the caller's default. Each outcome is reported as a hit, miss or unexpected
 * value to the optional callbacks.
 */
package io.wondrous.sns.data.tmg.config

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import io.wondrous.sns.data.config.ConfigContainer

/**
 * A [ConfigContainer] backed by a JSON element.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class JsonConfigContainer internal constructor(
        @get:VisibleForTesting internal val root: JsonElement,
        @get:VisibleForTesting internal val path: String = "$"
) : ConfigContainer {

    /**
     * Stays null until setCallbacks is called, and the private on* helpers do nothing while it is
     * null. Child containers are created without it.
     */
    private var callbacks: ConfigContainer.Callbacks? = null

    /**
     * Transforms a field name into an entry in the configuration JSON.
     *
     * For instance, reading:
     *
     *     {
     *       "client": {
     *         "id": 123
     *       }
     *     }
     *
     * Would be done with the following path:
     *
     *     client.id
     *
     * And this should return `123`.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    internal operator fun get(name: String): JsonElement? {
        /*
         * If the input path is already absolute (starts with $), check if it is inside the scope of the current container.
         * As each JSON element is inside its parent, that check can be done using the string representation.
         */
        if (name.startsWith("$")) {
            if (name == this.path) {
                return root
            }
            // The trailing dot keeps siblings with a shared prefix out of scope: with path
            // $.client, $.client.id passes but $.clientX.id throws.
            if (!name.startsWith("${path}.")) {
                throw IllegalAccessException(
                        "The path you're trying to access `$name` is outside the scope of this container: `$path`"
                )
            }
        }

        // limit = 2 splits off only the first segment, so client.address.street becomes client and
        // address.street, and the remainder is resolved by the child container.
        val split = relativePath(name).split(".", limit = 2)

        return when {
            // A null root answers every name with null, and getContainer wraps a missing parent in
            // another null-rooted container, so a missing branch reads as a miss at every depth.
            root is JsonNull -> null
            split.size == 2 -> {
                val (field, next) = split
                if (field.contains("[")) {
                    // items[2] splits into items, 2 and an empty tail. The index counts only
                    // object elements, because getContainers drops the other elements before
                    // numbering. A non-numeric index throws NumberFormatException, and one past
                    // the end throws IndexOutOfBoundsException.
                    val fieldSplit = field.split(*arrayOf("[", "]"))
                    val key = fieldSplit[0]
                    // index is the part between the brackets, e.g. "2" for "items[2]"
                    val index = fieldSplit[1]

                    getContainers(key).let {
                        it[index.toInt()][next]
                    }
                } else {
                    getContainer(field)[next]
                }
            }
            root is JsonObject -> {
                // A last segment is looked up as a literal key, so the bracket syntax is only
                // parsed when more segments follow.
                val (field) = split

                root.asJsonObject[field]
            }
            // An array root yields the whole array, whatever the name.
            root is JsonArray -> {
                root.asJsonArray
            }
            else -> null
        }
    }

    /**
     * Only a JSON boolean counts as a hit. Other primitives go through Gson's asBoolean, which
     * parses their text, so "TRUE" gives true and the number 1 gives false, and both are reported
     * as unexpected.
     */
    override fun getBoolean(name: String, defValue: Boolean): Boolean {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonPrimitive) {
            if (element.asJsonPrimitive.primitiveValue is Boolean) {
                val value = element.asBoolean

                onHit(name, value)

                value
            } else {
                val value = element.asBoolean

                onUnexpected(name, value, element, "Converting to boolean")

                value
            }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for boolean")

            defValue
        }
    }

    /**
     * A missing name still yields a container, with a null root at the absolute path, so chained
     * reads keep working and report misses. An existing value that is not an object throws.
     */
    override fun getContainer(name: String): JsonConfigContainer =

            when {
                name == path -> this

                else -> {
                    val element = get(name)

                    when {
                        element == null || element is JsonNull ->
                            JsonConfigContainer(JsonNull.INSTANCE, absolutePath(name))

                        element is JsonObject -> {
                            JsonConfigContainer(element.asJsonObject, absolutePath(name))
                        }

                        else -> throw UnsupportedOperationException("Cannot convert $name to a container: $element")
                    }
                }
            }

    /**
     * Returns the full path of the property relatively to the root of the JSON document.
     *
     * Such as:
     *
     *     $.client.address.street
     */
    @VisibleForTesting
    internal fun absolutePath(name: String): String = "$path.${relativePath(name)}"

    /**
     * Returns the path of the name relative to the current path.
     *
     * For instance, if the current path is `$.client` and the name passed to get is `$.client.address.street`, this should return:
     *
     *     address.street
     */
    @VisibleForTesting
    internal fun relativePath(name: String): String = name.substringAfter("$path.", missingDelimiterValue = name)

    /**
     * Array elements that are not objects are dropped before indexing, so [1, {a}, {b}] yields {a}
     * as name[0] and {b} as name[1]. A single object becomes a one-element list.
     */
    override fun getContainers(name: String): List<JsonConfigContainer> {
        val element = get(name)

        return when {
            element == null || element is JsonNull -> emptyList()
            element is JsonObject -> listOf(JsonConfigContainer(element.asJsonObject, absolutePath(name)))
            element is JsonArray -> {
                val elements = element.asJsonArray.filter { it is JsonObject }
                elements.mapIndexed { index, value -> JsonConfigContainer(value.asJsonObject, "${absolutePath(name)}[$index]") }
            }
            else -> throw UnsupportedOperationException("Cannot convert $name to a container list: $element")
        }
    }

    /**
     * Numbers are hits. Strings are parsed with toFloat, so "1.5" gives 1.5 reported as
     * unexpected, and "abc" or a boolean fails the parse and falls back to defValue.
     */
    override fun getFloat(name: String, defValue: Float): Float {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonPrimitive) {
            val value = element.asJsonPrimitive.primitiveValue

            if (value is Number) {
                val actual = value.toFloat()

                onHit(name, actual)

                actual
            } else {
                try {
                    val converted = element.asJsonPrimitive.primitiveValue.let { if (it is Number) it.toFloat() else element.asString.toFloat() }

                    onUnexpected(name, converted, element, "Converting to float")

                    converted
                } catch (e: NumberFormatException) {
                    onUnexpected(name, defValue, element, "Unable to convert to float")

                    defValue
                }
            }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for float")

            defValue
        }
    }

    /**
     * Numeric values go through Gson's asInt. String values are parsed as integers, so "12" gives
     * 12 reported as unexpected, while "1.5" throws NumberFormatException and returns defValue.
     */
    override fun getInt(name: String, defValue: Int): Int {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonPrimitive) {
            val value = element.asJsonPrimitive.primitiveValue

            if (value is Number) {
                val actual = element.asInt

                onHit(name, actual)

                actual
            } else {
                try {
                    val converted = element.asInt

                    onUnexpected(name, converted, element, "Converting to integer")

                    converted
                } catch (e: NumberFormatException) {
                    onUnexpected(name, defValue, element, "Unable to convert to integer")

                    defValue
                }
            }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for integer")

            defValue
        }
    }

    /**
     * Mirrors getInt with Gson's long conversion, so the string "9000000000" parses and is
     * reported as unexpected instead of failing.
     */
    override fun getLong(name: String, defValue: Long): Long {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonPrimitive) {
            val value = element.asJsonPrimitive.primitiveValue

            if (value is Number) {
                val actual = element.asLong

                onHit(name, actual)

                actual
            } else {
                try {
                    val converted = element.asLong

                    onUnexpected(name, converted, element, "Converting to long")

                    converted
                }  catch (e: NumberFormatException) {
                    onUnexpected(name, defValue, element, "Unable to convert to long")

                    defValue
                }
            }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for long")

            defValue
        }
    }

    /**
     * Non-string primitives are turned into their text, so 5 gives "5" and true gives "true",
     * reported as unexpected. Objects and arrays return defValue.
     */
    override fun getString(name: String, defValue: String?): String? {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonPrimitive) {
            if (element.asJsonPrimitive.primitiveValue is String) {
                val value = element.asString

                onHit(name, value)

                value
            } else {
                val value = element.asString

                onUnexpected(name, value, element, "Converting to string")

                value
            }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for string")

            defValue
        }
    }

    /**
     * Each array element is converted with asString. A bare primitive is wrapped into a
     * one-element list, so "a" gives [a].
     */
    override fun getStringList(name: String, defValue: List<String>): List<String> {
        val element = get(name)
        return if (element == null || element is JsonNull) {
            onMiss(name, defValue)

            defValue
        } else if (element is JsonArray) {
            val actual = element.asJsonArray.map { it.asString }

            onHit(name, actual)

            actual
        } else if (element is JsonPrimitive) {
            // Assumes it's a list with a single value.
            listOf(element.asString)
                    .also {
                        onUnexpected(name, it, element, "Converting to string list")
                    }
        } else {
            onUnexpected(name, defValue, element, "Unexpected for string list")

            defValue
        }
    }

    /**
     * An explicit JSON null is stored by Gson as JsonNull, so a key set to null counts as set,
     * while an absent key does not. An absolute name outside this container's scope throws.
     */
    override fun isSet(name: String): Boolean {
        return get(name) != null
    }

    /**
     * Returns this so the call can be chained. Containers that getContainer or getContainers
     * create afterwards do not inherit these callbacks.
     */
    override fun setCallbacks(callbacks: ConfigContainer.Callbacks?): JsonConfigContainer {
        return this.apply { this@JsonConfigContainer.callbacks = callbacks }
    }

    override fun toString(): String {
        return "JsonConfigContainer(path=$path, root=$root)"
    }

    override fun equals(other: Any?): Boolean {
        if (other !is JsonConfigContainer) {
            return super.equals(other)
        }

        // Equality rests on path and root together, and hashCode xors the same two values, so
        // equal containers hash alike.
        return other.path == path && other.root == root
    }

    override fun hashCode(): Int = path.hashCode() xor root.hashCode()

    private fun onHit(name: String, value: Any?) {
        callbacks?.onHit(name, value)
    }

    private fun onMiss(name: String, defValue: Any?) {
        callbacks?.onMiss(name, defValue)
    }

    /**
     * reconciledValue is what the getter actually returns, and actualValue is the raw JSON element
     * it came from.
     */
    private fun onUnexpected(name: String, reconciledValue: Any?, actualValue: Any?, comment: String) {
        callbacks?.onUnexpected(name, reconciledValue, actualValue, comment)
    }
}

/**
 * The primitive's value as Boolean, Number or String (Gson keeps its own field private).
 */
private val JsonPrimitive.primitiveValue: Any
    get() = when {
        // Tells the getters which JSON type is stored; numbers come back as Gson's Number, not as
        // a specific numeric type.
        isBoolean -> asBoolean
        isNumber -> asNumber
        else -> asString
    }
