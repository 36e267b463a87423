/*
 * Lists the string values a linked connection's type may take; Android lint checks uses of the
 * annotation against this set.
 */
package io.wondrous.sns.data.model.connections

import androidx.annotation.StringDef

/**
 * Type of a linked connection.
 */
@StringDef(
    ConnectionType.UNKNOWN,
    ConnectionType.TIKTOK,
    ConnectionType.INSTAGRAM
)
/**
 * SOURCE retention removes the annotation from compiled code, so nothing checks these values at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ConnectionType {
    companion object {
        const val UNKNOWN = "unknown"
        const val TIKTOK = "tiktok"
        const val INSTAGRAM = "instagram"
    }
}
