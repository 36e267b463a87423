/*
 * Describes height editing with separate metric and imperial ranges, and applies only when enabled
 * and no height is stored.
 */
package sns.profile.edit.config

import io.wondrous.sns.data.model.Profile
import java.io.Serializable

data class ProfileEditHeightModule(
        override val enabled: Boolean = true,
        val metric: UnitConfig,
        val imperial: UnitConfig,
        val isRequired: Boolean,
        override val isGdprMessageRequired: Boolean = false
) : ProfileEditModuleConfig {
    override fun isApplicableTo(profile: Profile): Boolean {
        return enabled && profile.height == null
    }

    /**
     * Holds one unit system's min, max and step values; it implements Serializable, which the
     * enclosing class does not.
     */
    data class UnitConfig(
            val min: Int,
            val max: Int,
            val step: Int
    ) : Serializable
}
