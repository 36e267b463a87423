/*
 * Declares a lookup of the profile edit config by a source, which may be null.
 */
package sns.profile.edit.config

interface ProfileEditModularConfig {
    fun getBySource(source: String?): ProfileEditConfig
}
