/*
 * Reads selected gesture ids, stored as a JSON string array in private shared preferences, through
 * one reused Gson instance.
 */
package io.wondrous.sns.economy

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GesturesPreferenceHelper @Inject constructor(
    val appContext: Context
) {
    val gson = Gson()

    fun getSelectedGestureIds(): List<String> {
        val json = appContext
            .getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
            .getString("gestures.selected", null)
        val listType = object : TypeToken<List<String>>() {}.type
        // A missing key gives a null string, Gson returns null, and the result becomes an empty
        // list.
        return gson.fromJson<List<String>>(json, listType) ?: emptyList()
    }

}
