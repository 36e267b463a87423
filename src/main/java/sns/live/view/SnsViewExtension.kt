package sns.live.view

import sns.plugins.SnsPluginExtension

/**
 * A plugin extension that contributes views to the live screens.
 */
internal interface SnsViewExtension : SnsPluginExtension
