/*
 * Formats AppCharacteristics as one user agent fragment: brand and version, then
 * semicolon-separated details in parentheses.
 */
@file:JvmName("AppCharacteristicsKt")

package io.wondrous.sns.api.tmg.di

/**
 * For example, brand "App", version 12, package "a.b" and variant "beta" give "App/12 (id=a.b;
 * variant=beta)".
 */
fun AppCharacteristics.toUserAgentComponent(): String = buildString {
    append(appBrand)
    append('/')
    append(versionCode)

    append(" (")
    append(
        mutableListOf<String>().apply {
            add("id=$packageName")
            if (variant != null) {
                // A null variant leaves only the id entry, giving "App/12 (id=a.b)".
                add("variant=$variant")
            }
        }.joinToString(separator = "; ")
    )
    append(')')
}
