/*
 * Configures the search-gender module with the genders it offers.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SearchGender

data class ProfileEditSearchGenderModule(
        val genders: List<SearchGender>,
        override val enabled: Boolean = true,
        override val isGdprMessageRequired: Boolean = false) : ProfileEditModuleConfig {

    /**
     * Applies only when enabled, no search gender is set, and a gender is set that is neither MALE
     * nor FEMALE, so a null gender or FEMALE hides the module.
     */
    override fun isApplicableTo(profile: Profile): Boolean {
        return (enabled
                && profile.searchGender == null
                && profile.gender != null
                && profile.gender != Gender.MALE
                && profile.gender != Gender.FEMALE)
    }
}
