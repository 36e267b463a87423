/*
 * Replaces every known DPI placeholder token in a string with the given size text.
 */
@file:JvmName("TmgDpiResolverKt")

package io.wondrous.sns.api.tmg.common

private val TOKENS = listOf(
        "{DPI_CLASS}",
        "{dpi}",
        "{size}",
        "@size_bucket"
)

fun String.resolveDpiToken(size: String) = TOKENS.fold(this) { s, token ->
    s.replace(token, size)
}
