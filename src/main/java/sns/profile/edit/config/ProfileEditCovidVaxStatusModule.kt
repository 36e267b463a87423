/*
 * Configures the COVID vaccination status edit module with a select payload of statuses; it
 * applies only while enabled and no status is stored.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.CovidVaccinationStatus
import io.wondrous.sns.data.model.Profile

data class ProfileEditCovidVaxStatusModule(
    override val enabled: Boolean,
    val payload: ProfileEditSelectModule<CovidVaccinationStatus>,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean =
        enabled && profile.covidVaccinationStatus == null
}
