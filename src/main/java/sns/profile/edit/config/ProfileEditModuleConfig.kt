package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

/**
 * The config of one module of the profile edit screen.
 */
interface ProfileEditModuleConfig : FeatureModuleConfig {
	fun isApplicableTo(profile: Profile): Boolean
	val isGdprMessageRequired: Boolean
}
