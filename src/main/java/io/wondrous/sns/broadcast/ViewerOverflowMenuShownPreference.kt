package io.wondrous.sns.broadcast

import android.content.SharedPreferences
import io.wondrous.sns.preference.BooleanPreference

/**
 * Class that keeps track if user has opened the overflow menu in broadcast viewer screen
 */
class ViewerOverflowMenuShownPreference(preferences: SharedPreferences) :
    BooleanPreference(preferences, "PREF_KEY_VIEWERS_OVERFLOW_MENU_SHOWN") {

    private val seenItems = ViewerOverflowMenuItemsPreference(preferences)

    /**
     * True while the menu holds an item the viewer hasn't seen yet, or the menu was never opened.
     * The items are remembered, and a newly added one marks the menu as not opened again.
     */
    fun hasNewItems(items: List<String>): Boolean {
        val seen = seenItems.get()
        val newItemAdded = items.any { it !in seen }
        seenItems.set(items)
        if (newItemAdded) {
            set(false)
        }
        return newItemAdded || !get()
    }
}
