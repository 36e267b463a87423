package sns.profile.edit.config

/**
 * One module of a modular feature (a page of the profile editor), which the config can switch off.
 */
interface FeatureModuleConfig {
    val enabled: Boolean
}
