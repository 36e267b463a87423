/*
 * Configures the body-type edit module with a select payload of body types and decides whether a
 * profile needs it.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.BodyType
import io.wondrous.sns.data.model.Profile

data class ProfileEditBodyTypeModule(
    override val enabled: Boolean,
    val payload: ProfileEditSelectModule<BodyType>,
    override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {

    /**
     * Body types form a collection, so the test is emptiness rather than null.
     */
    override fun isApplicableTo(profile: Profile): Boolean =
        enabled && profile.bodyTypes.isEmpty()
}
