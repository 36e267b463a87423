/*
 * Turns an ordered map of event fields into an array of pairs, keeping insertion order and
 * narrowing numbers under keys ending in "_id" to Int.
 */
package com.rensavik.android.features.inbox

object InboxEventLogger {
    @JvmStatic
    fun getToEventArgs(map: LinkedHashMap<String, Any>): Array<Pair<String, Any>> {
        return map.entries.map { entry ->
            var value: Any = entry.value
            // Numeric ids are reported as Int
            if (entry.key.endsWith("_id") && value is Number) {
                // toInt truncates, so 3.9 gives 3, and a Long 5000000000 wraps to 705032704.
                value = value.toInt()
            }

            entry.key to value
        }.toTypedArray()
    }
}
