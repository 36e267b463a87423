/*
 * Reaction gifts panel callback bound to one ChatInputFragment.
 */
package io.wondrous.sns.chat.input

import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment

class ReactionGiftsCallback(private val chatInputFragment: ChatInputFragment): ReactionGiftsPanelFragment.Callback
