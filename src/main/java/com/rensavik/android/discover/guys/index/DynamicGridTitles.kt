/*
 * Process-wide map from a grid key to its title; an unknown key yields an empty string.
 */
package com.rensavik.android.discover.guys.index

import java.util.HashMap

object DynamicGridTitles {
    private val map = HashMap<String, String>()

    fun put(grid: String, title: String) {
        map[grid] = title
    }

    operator fun get(grid: String) = map[grid] ?: ""
}
