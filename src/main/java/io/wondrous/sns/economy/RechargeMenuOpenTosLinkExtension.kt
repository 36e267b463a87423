package io.wondrous.sns.economy

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Opens the recharge menu's terms of service link for the host app (in its browser or web
 * screen). The recharge menu hands the link to the first extension registered; with none, a tap
 * on the link does nothing.
 */
interface RechargeMenuOpenTosLinkExtension : SnsPluginExtension {

    fun onOpenTosLink(url: String)

    object Descriptor : SnsPluginExtensionDescriptor<RechargeMenuOpenTosLinkExtension>(RechargeMenuOpenTosLinkExtension::class.java)
}
