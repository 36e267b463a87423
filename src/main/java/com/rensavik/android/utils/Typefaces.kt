/*
 * Supplies sans-serif typefaces for normal and medium weights, created once and then served from a
 * shared cache. Each call returns the typeface along with the style it was created with.
 */
package com.rensavik.android.utils

import android.graphics.Typeface
import android.os.Build

import java.util.Hashtable

object Typefaces {
    /**
     * Hashtable's methods are synchronized. The cache is keyed by family name and style.
     */
    private val cache = Hashtable<String, Typeface>(2)

    private fun getTypefaceCacheKey(kv: Pair<String, Int>): String {
        // For example, "sans-serif" with NORMAL gives the key "sans-serif:0".
        return kv.first + ":" + kv.second
    }

    fun getNormal(): Pair<Typeface?, Int> {
        val kv = Pair<String, Int>("sans-serif", Typeface.NORMAL)
        val key = getTypefaceCacheKey(kv)
        var typeface = cache[key]
        if (typeface == null) {
            typeface = Typeface.create(kv.first, kv.second)
            cache[key] = typeface
        }
        return Pair(typeface, kv.second)
    }

    fun getMedium(): Pair<Typeface?, Int> {
        var kv: Pair<String, Int>

        // Before Lollipop, medium weight is emulated with bold sans-serif. The returned style
        // tells callers which one was used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            kv = Pair("sans-serif-medium", Typeface.NORMAL)
        } else {
            kv = Pair("sans-serif", Typeface.BOLD)
        }

        val key = getTypefaceCacheKey(kv)
        var typeface = cache[key]
        if (typeface == null) {
            typeface = Typeface.create(kv.first, kv.second)
            cache[key] = typeface
        }

        return Pair(typeface, kv.second)
    }


}
