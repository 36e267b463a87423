/*
 * A plugin extension supplies reward button info for the currency named by currencyCode, and its
 * Descriptor identifies the extension by its interface class.
 */
package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsCurrencyRewardButtonExtension : SnsPluginExtension {

    val currencyCode: String

    val info: SnsCurrencyButtonInfo

    object Descriptor :
        SnsPluginExtensionDescriptor<SnsCurrencyRewardButtonExtension>(SnsCurrencyRewardButtonExtension::class.java)
}
