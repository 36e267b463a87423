/*
 * Tooltip extension point for the chat input; its Descriptor keys plugin registrations by this
 * class.
 */
package sns.live.chat

import sns.live.ext.tooltip.TooltipExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class ChatInputTooltipExtension : TooltipExtension() {

    object Descriptor : SnsPluginExtensionDescriptor<ChatInputTooltipExtension>(ChatInputTooltipExtension::class.java)
}
