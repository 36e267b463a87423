/*
 * Lists four vaccination states, from fully vaccinated to not vaccinated.
 */
package io.wondrous.sns.data.model

enum class CovidVaccinationStatus {
    FULLY_VACCINATED,
    PARTIALLY_VACCINATED,
    WAITING_FOR_VACCINATION,
    NOT_VACCINATED
}
