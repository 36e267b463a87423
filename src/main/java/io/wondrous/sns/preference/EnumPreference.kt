/*
 * Stores an enum constant in shared preferences as its name string. Reading matches the stored
 * name against every constant of the default's enum class, ignoring case, and falls back to the
 * default when the key is absent or no constant matches. Setting null deletes the key.
 */
package io.wondrous.sns.preference

import android.content.SharedPreferences
import java.util.EnumSet

abstract class EnumPreference<E : Enum<E>>(
        prefs: SharedPreferences,
        key: String,
        private val default: E
) : TypedPreference<E?>(prefs, key) {

    private val values = EnumSet.allOf(default.javaClass)

    override fun get(): E? {
        val enumName =
                mPreferences.getString(mKey, default.name)
        // If the stored name is "red" and the constants are RED and BLUE, the read returns RED; a
        // name such as "GREEN" matches nothing and returns the default.
        return values.firstOrNull { it.name.equals(enumName, true) } ?: default
    }

    override fun set(value: E?) {
        if (value == null) {
            delete()
        } else {
            mPreferences
                    .edit()
                    .putString(mKey, value.name)
                    .apply()
        }
    }
}
