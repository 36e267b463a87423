/*
 * Collects a URI's query parameters into a map from name to decoded value.
 */
package com.rensavik.android.commons.extensions

import android.net.Uri

fun Uri.getQueryParameters(): HashMap<String, String> {
    val map: java.util.HashMap<String, String> = HashMap<String, String>()
    queryParameterNames.forEach { key ->
        if (key == null) return@forEach
        // getQueryParameter returns a name's first value, so ?a=1&a=2&b=3 yields a=1 and b=3.
        val value = getQueryParameter(key) ?: return@forEach
        map[key] = value
    }
    return map
}
