package io.wondrous.sns.preference

import android.annotation.SuppressLint
import android.content.SharedPreferences

open class StringListPreference @JvmOverloads constructor(
        preferences: SharedPreferences,
        key: String,
        private val defaultValue: List<String> = emptyList(),
        private val separator: String = ITEM_SEPARATOR
) : GenericPreference(preferences, key) {

    companion object {
        private const val ITEM_SEPARATOR = ","
    }

    fun get(): List<String> {
        val joined = mPreferences.getString(mKey, null)
        return if (joined != null) {
            // An empty stored string would split into one empty element, so it is read back as an
            // empty list, matching an empty list saved by set.
            if (joined.isEmpty()) emptyList() else joined.split(separator)
        } else {
            defaultValue
        }
    }

    @SuppressLint("CommitPrefEdits")
    fun set(values: List<String>) {
        val item = values.firstOrNull { it.contains(separator) }
        // Items containing the separator would split into extra items on read. For example, "a,b"
        // would come back as "a" and "b".
        check(item == null) { "An element in the list contains the item separator '$separator': '$item'." }
        commit(mPreferences.edit().putString(mKey, values.joinToString(separator)))
    }
}
