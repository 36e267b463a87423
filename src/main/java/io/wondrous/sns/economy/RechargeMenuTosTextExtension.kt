/*
 * Plugin extension contract exposing a terms-of-service text pattern and its link text.
 */
package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface RechargeMenuTosTextExtension : SnsPluginExtension {
    val tosPattern: CharSequence
    val tosLinkText: CharSequence
    /**
     * Typed descriptor keyed on this interface's class.
     */
    object Descriptor : SnsPluginExtensionDescriptor<RechargeMenuTosTextExtension>(RechargeMenuTosTextExtension::class.java)
}
