/*
 * Indexing contract: prefs[key] reads a string, prefs[key] = value writes one.
 */
package com.rensavik.android.commons

interface ISharedPrefs {
    operator fun get(key: String): String?
    operator fun set(key: String, value: String?)
}
