/*
 * Single-method contract for turning an Ethnicity into display text.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.Ethnicity

fun interface SnsEthnicityFormatter {
    fun formatEthnicity(context: Context, ethnicity: Ethnicity): String
}
