/*
 * A plugin extension supplies recharge button info for the currency named by currencyCode, and its
 * Descriptor identifies the extension by its interface class.
 */
package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsCurrencyRechargeButtonExtension : SnsPluginExtension {

    val currencyCode: String

    val info: SnsCurrencyButtonInfo

    object Descriptor :
        SnsPluginExtensionDescriptor<SnsCurrencyRechargeButtonExtension>(SnsCurrencyRechargeButtonExtension::class.java)
}
