/*
 * Lists the allowed vaccination-status strings and defines an annotation that lets Android lint
 * flag any other string used where it is applied.
 */
package io.wondrous.sns.api.tmg.profile.model

import androidx.annotation.StringDef

/**
 * With source retention the annotation is dropped at compile time, so it is checked only by lint.
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@StringDef(
        TmgCovidVaccinationStatus.NOT_VACCINATED,
        TmgCovidVaccinationStatus.WAITING_FOR_VACCINATION,
        TmgCovidVaccinationStatus.FULLY_VACCINATED,
        TmgCovidVaccinationStatus.PARTIALLY_VACCINATED
)
annotation class TmgCovidVaccinationStatus {
    companion object {
        const val NOT_VACCINATED = "not_vaccinated"
        const val WAITING_FOR_VACCINATION = "waiting_for_vaccination"
        const val FULLY_VACCINATED = "fully_vaccinated"
        const val PARTIALLY_VACCINATED = "partially_vaccinated"
    }
}
