/*
 * Configures the location module of the profile edit screen, with flags for showing only the
 * user's country and for location service.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

data class ProfileEditLocationModule(
        override val enabled: Boolean = true,
        val onlyShowMyCountry: Boolean,
        val locationServiceEnabled: Boolean,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies while enabled and the location is null or lacks its minimum required fields, so a
     * complete location hides the module.
     */
    override fun isApplicableTo(profile: Profile): Boolean =
            enabled && (profile.location == null || profile.location?.isMinRequiredFieldsSet == false)
}
