package sns.plugins

/**
 * A piece of behaviour that a plugin contributes to the live SDK. Each kind of extension is an
 * interface or class deriving from this one, looked up through its [SnsPluginExtensionDescriptor].
 */
interface SnsPluginExtension
