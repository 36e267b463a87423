/*
 * Formats a positive count through a plurals resource and returns null when the count is zero or
 * negative.
 */
package sns.time

import android.content.Context
import androidx.annotation.PluralsRes

fun formatDurationString(count: Int, @PluralsRes resId: Int, context: Context): String? {
    return if (count > 0) {
        context.resources.getQuantityString(resId, count, count)
    } else null
}
