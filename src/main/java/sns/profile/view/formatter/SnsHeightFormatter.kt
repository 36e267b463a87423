/*
 * Contract for rendering an integer height as text, which may be null.
 */
package sns.profile.view.formatter

import android.content.Context

fun interface SnsHeightFormatter {
    fun formatHeight(context: Context, height: Int): String?
}
