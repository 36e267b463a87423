/*
 * Watches fragments as they attach and gives any ReactionGiftsPanelFragment a callback bound to
 * the owning ChatInputFragment.
 */
package io.wondrous.sns.chat.input

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment

class ChatInputFragmentAttachListener(
    private val owner: ChatInputFragment
) : FragmentOnAttachListener {

    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        // Fragments of any other type pass through unchanged.
        when (fragment) {
            is ReactionGiftsPanelFragment -> fragment.callback = ChatInputFragmentViewCreatedCallback(owner)
        }
    }
}
