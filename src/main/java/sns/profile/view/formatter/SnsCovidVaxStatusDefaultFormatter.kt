/*
 * Maps each CovidVaccinationStatus to a fixed string resource and returns the text resolved
 * through the given Context.
 */
package sns.profile.view.formatter

import android.content.Context
import io.wondrous.sns.data.model.CovidVaccinationStatus
import sns.profile.view.R

open class SnsCovidVaxStatusDefaultFormatter : SnsCovidVaxStatusFormatter {
    final override fun formatCovidVaxStatus(context: Context, status: CovidVaccinationStatus): String {
        // The when has no else branch, so it must cover every enum value. Adding a status without
        // a matching string here stops compilation.
        val resId = when (status) {
            CovidVaccinationStatus.FULLY_VACCINATED -> R.string.sns_profile_covid_fully_vaccinated
            CovidVaccinationStatus.PARTIALLY_VACCINATED -> R.string.sns_profile_covid_partially_vaccinated
            CovidVaccinationStatus.WAITING_FOR_VACCINATION -> R.string.sns_profile_covid_waiting_for_vaccination
            CovidVaccinationStatus.NOT_VACCINATED -> R.string.sns_profile_covid_not_vaccinated
        }
        return context.getString(resId)
    }
}
