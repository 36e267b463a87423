package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile

/**
 * Sealed, so every module config is declared in this package and module.
 */
sealed interface ProfileEditModuleConfig : FeatureModuleConfig {
	fun isApplicableTo(profile: Profile): Boolean
	val isGdprMessageRequired: Boolean
}
