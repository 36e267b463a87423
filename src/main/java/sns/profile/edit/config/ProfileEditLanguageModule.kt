/*
 * Offers a select over Locale values, and applies when enabled and the profile's languages are
 * null or empty.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile
import java.util.Locale

data class ProfileEditLanguageModule(
        override val enabled: Boolean = true,
        val payload: ProfileEditSelectModule<Locale>,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.languages.isNullOrEmpty()
    }
}
