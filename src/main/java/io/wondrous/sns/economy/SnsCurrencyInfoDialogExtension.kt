/*
 * Plugin extension that pairs a currency code with an SnsCurrencyDialogInfo for that currency.
 */
package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsCurrencyInfoDialogExtension : SnsPluginExtension {
    val currencyCode: String
    val info: SnsCurrencyDialogInfo

    /**
     * Typed descriptor keyed on this interface's class.
     */
    object Descriptor :
        SnsPluginExtensionDescriptor<SnsCurrencyInfoDialogExtension>(SnsCurrencyInfoDialogExtension::class.java)
}
