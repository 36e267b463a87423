/*
 * Connects the chat screen's minimize button to a reactions gifts panel once that panel is
 * attached, which takes two steps. An outer listener waits for the chat input fragment. It then
 * registers an inner listener on that fragment's child manager, and the inner listener waits for
 * the panel itself.
 */
package io.wondrous.sns.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener

import io.wondrous.sns.chat.input.ChatInputFragment
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment

class ChatMessagesFragmentAttachListener(private val owner: ChatMessagesFragment, private val classId: Int) : FragmentOnAttachListener {
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Id 0 acts as the inner listener, which looks for the gifts panel; any other id acts as
        // the outer listener, which looks for the chat input fragment.
        when (classId) {
            0 -> {
                if (fragment is ReactionGiftsPanelFragment) {
                    val reactionGiftsPanelFragment = fragment
                    // Toggling the button animates and minimizes the panel; the callback set next
                    // lets the panel set the button's state and visibility in return.
                    owner.mMinimizeButton.setOnCheckedChangeListener(ChatMessagesFragmentCheckedChangeListener(reactionGiftsPanelFragment, 0))
                    reactionGiftsPanelFragment.minimizeCallback = ChatMessagesFragmentMinimizeCallback(owner, reactionGiftsPanelFragment)
                }
            }
            else -> {
                if (fragment is ChatInputFragment) {
                    // The gifts panel attaches to the chat input's child manager, not to this one,
                    // so a listener with id 0 must be added there to see it.
                    fragment.childFragmentManager
                        .addFragmentOnAttachListener(ChatMessagesFragmentAttachListener(owner, 0))
                }
            }
        }
    }
}
