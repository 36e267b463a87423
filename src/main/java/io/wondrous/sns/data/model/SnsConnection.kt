/*
 * Wraps a connection type. The companion extension checks a possibly null list for a matching type
 * and is callable statically from Java.
 */
package io.wondrous.sns.data.model

import kotlin.jvm.JvmStatic

data class SnsConnection(
        val type: String
) {

    companion object {

        @JvmStatic
        fun List<SnsConnection>?.hasConnection(type: String): Boolean {
            // A null or empty list counts as having no connection.
            if (this == null || this.isEmpty()) {
                return false
            }
            for (connection in this) {
                if (connection.type == type) {
                    return true
                }
            }
            return false
        }
    }
}
