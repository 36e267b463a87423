/*
 * Configures the ethnicity edit module with a select payload of ethnicities and decides whether a
 * profile needs it.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.Profile

data class ProfileEditEthnicityModule(
    override val enabled: Boolean,
    val payload: ProfileEditSelectModule<Ethnicity>,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        // Ethnicity is a collection here, so a single stored entry is enough to make the module
        // inapplicable.
        return enabled && profile.ethnicity.isEmpty()
    }
}
