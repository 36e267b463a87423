/*
 * Lets the gifts panel drive the chat screen's minimize button, setting its checked state and
 * visibility.
 */
package io.wondrous.sns.ui

import com.meetme.util.android.Views

import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment

class ChatMessagesFragmentMinimizeCallback(private val owner: ChatMessagesFragment, private val reactionGiftsPanelFragment: ReactionGiftsPanelFragment) : ReactionGiftsPanelFragment.MinimizeCallback {
    override fun setMinimizeChecked(isChecked: Boolean) {
        // The listener is detached first so this programmatic change does not fire
        // onCheckedChanged and rerun the minimize animation. A listener with id 1 is put back
        // afterwards, so user taps still reach the panel.
        owner.mMinimizeButton.setOnCheckedChangeListener(null)
        owner.mMinimizeButton.isChecked = isChecked
        owner.mMinimizeButton.setOnCheckedChangeListener(ChatMessagesFragmentCheckedChangeListener(reactionGiftsPanelFragment, 1))
    }

    override fun setMinimizeVisible(visible: Boolean) {
        Views.setVisible(visible, owner.mMinimizeButton)
    }
}
