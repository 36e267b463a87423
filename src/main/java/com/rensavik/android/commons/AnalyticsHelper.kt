/*
 * Builds analytics argument arrays: the map's entries come first, then any extra pairs.
 */
package com.rensavik.android.commons

object AnalyticsHelper {
    fun toArgs(analytics: Map<String, Any?>?, vararg args: Pair<String, Any?>): Array<Pair<String, Any?>> {
        return merge(toList(analytics), *args)
    }

    fun toList(analytics: Map<String, Any?>?): List<Pair<String, Any?>> {
        // A null map yields an empty list.
        return analytics?.map { Pair(it.key, it.value) } ?: ArrayList()
    }

    /**
     * Keys are not de-duplicated. For example, the map {a=1} with args (a to 2) gives
     * [(a,1),(a,2)].
     */
    fun merge(pairs: List<Pair<String, Any?>>, vararg args: Pair<String, Any?>): Array<Pair<String, Any?>> {
        val list = ArrayList<Pair<String, Any?>>()
        list.addAll(pairs)
        list.addAll(args)
        return list.toTypedArray()
    }
}
