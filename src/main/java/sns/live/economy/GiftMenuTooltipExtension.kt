package sns.live.economy

import sns.live.ext.tooltip.TooltipExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Extension to display tooltip for the gift menu
 */
abstract class GiftMenuTooltipExtension : TooltipExtension() {

    /**
     * Its own descriptor keeps gift-menu tooltip providers apart from other tooltip types.
     */
    object Descriptor : SnsPluginExtensionDescriptor<GiftMenuTooltipExtension>(GiftMenuTooltipExtension::class.java)
}
