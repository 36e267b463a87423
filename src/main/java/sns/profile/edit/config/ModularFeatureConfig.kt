package sns.profile.edit.config

/**
 * The config of a feature made of modules of type [T].
 */
interface ModularFeatureConfig<T : FeatureModuleConfig>
