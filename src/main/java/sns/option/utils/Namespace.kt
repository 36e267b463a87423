package sns.option.utils

/**
 * Function that ignores its argument and always returns [t]
 */
internal fun <T> constant(t: T): (Any?) -> T = { t }

/**
 * Lifts a predicate to nullable input, returning false for null
 */
internal fun <T : Any> ((T) -> Boolean).mapNullable(): (T?) -> Boolean = { if (it != null) this(it) else false }
