/*
 * Function object whose classId picks the branch: 0 returns the tooltip request of a
 * CompositeTooltipExtension target; any other value wraps the CustomizableGiftFragment target in a
 * new ChatInputFragmentLambda44 without invoking it.
 */
package io.wondrous.sns.chat.input

import sns.live.ext.tooltip.CompositeTooltipExtension

class ChatInputFragmentLambda48(
    private val target: Any,
    private val classId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val extension = target as CompositeTooltipExtension
                return extension.tooltipRequest()
            }
            else -> {
                val fragment = target as CustomizableGiftFragment
                return ChatInputFragmentLambda44(fragment, 1)
            }
        }
    }
}
