/*
 * Single-method contract for turning an Education value into display text.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Education

fun interface SnsEducationFormatter {
    fun formatEducation(context: Context, education: Education): String
}
