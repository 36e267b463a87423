/*
 * Kotlin helpers that wrap a nullable value, or a list's first element, as an Option.
 */
@file:JvmName("OptionKt")

package sns.option

fun <T> List<T>.firstOption(): Option<T> = toOption(firstOrNull())

fun <T> toOption(o: T?): Option<T> = o?.let { Option.Some(it) } ?: Option.None
