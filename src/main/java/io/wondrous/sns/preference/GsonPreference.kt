/*
 * Stores any value as a JSON string under one key, converting it with the given Gson and type
 * token. A missing key, a stored JSON null or text that fails to parse all read back as the
 * default. Setting null removes the key, and both kinds of write go through the base class commit.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

open class GsonPreference<T : Any?>(
        preferences: SharedPreferences,
        key: String,
        private val defaultValue: T,
        private val typeToken: TypeToken<T>,
        private val gson: Gson = Gson()
) : TypedPreference<T?>(preferences, key) {

    override fun get(): T? {
        val value = mPreferences.getString(mKey, null)

        return try {
            // The type token keeps generic arguments, such as List<String>, so Gson rebuilds the
            // full type rather than a raw one.
            gson.fromJson(value, typeToken.type)
        } catch (e: JsonSyntaxException) {
            defaultValue
        } ?: defaultValue
    }

    override fun set(value: T?) {
        if (value == null) {
            commit(mPreferences.edit().remove(mKey))
        } else {
            val jsonValue = gson.toJson(value)
            commit(mPreferences.edit().putString(mKey, jsonValue))
        }
    }
}
