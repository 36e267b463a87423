/*
 * Single-method contract for rendering a CovidVaccinationStatus as display text, usable as a
 * lambda.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.CovidVaccinationStatus

fun interface SnsCovidVaxStatusFormatter {
    fun formatCovidVaxStatus(context: Context, status: CovidVaccinationStatus): String
}
