/*
 * Keeps up to cacheSize LayoutInflater instances keyed by T, evicting the least recently used.
 */
package io.wondrous.sns.profile.view.utils

import android.view.LayoutInflater
import androidx.collection.LruCache

class InflaterCache<T : Any>(cacheSize: Int = 12) {
    val lruCache = LruCache<T, LayoutInflater>(cacheSize)
}
