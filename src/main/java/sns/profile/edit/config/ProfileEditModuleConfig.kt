package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile
import java.io.Serializable

/**
 * The config of one module of the profile edit screen. Serializable, so it travels in the
 * arguments of its page.
 */
interface ProfileEditModuleConfig : FeatureModuleConfig, Serializable {
	fun isApplicableTo(profile: Profile): Boolean
	val isGdprMessageRequired: Boolean
}
