/*
 * A plugin extension receives the economy registry in init; its Descriptor identifies the
 * extension by its interface class.
 */
package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsCurrencyInitExtension : SnsPluginExtension {

    fun init(registry: SnsEconomyRegistry)

    object Descriptor : SnsPluginExtensionDescriptor<SnsCurrencyInitExtension>(SnsCurrencyInitExtension::class.java)
}
