/*
 * Reacts to a checkbox toggle in one of two ways, chosen by the id. Ids 0 and 1 run the gifts
 * panel's minimize animation and hand it the minimize call. Any other id adds or removes a
 * language in a language adapter's selection.
 */
package io.wondrous.sns.ui

import android.widget.CompoundButton

import io.wondrous.sns.economy.reaction.ReactionGiftsPanelFragment
import io.wondrous.sns.util.Language

import sns.animation.animators.startMinimizeAnimation

class ChatMessagesFragmentCheckedChangeListener(
    private val target: Any,
    private val classId: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (classId) {
            0 -> {
                // Both requireView and requireContext throw unless the panel is attached and has a
                // view, so the button must only toggle while the panel is shown.
                val rpGiftsPanelFragment = target as ReactionGiftsPanelFragment
                val view = rpGiftsPanelFragment.requireView()
                val context = rpGiftsPanelFragment.requireContext()
                // minimizeGiftsPanel is not called here directly; it is passed as a lambda to the
                // animation along with the checked state.
                view.startMinimizeAnimation(context, isChecked) { rpGiftsPanelFragment.minimizeGiftsPanel(isChecked) }
            }
            1 -> {
                val fragment = target as ReactionGiftsPanelFragment
                val view = fragment.requireView()
                val context = fragment.requireContext()
                view.startMinimizeAnimation(context, isChecked) { fragment.minimizeGiftsPanel(isChecked) }
            }
            else -> {
                // The holder's item is added to the adapter's shared selection when checked and
                // removed when unchecked; the add casts it to Language, so the item must be one.
                val item = ((target as SelectLanguageAdapter.LanguageViewHolder)).mItem
                if (isChecked) target.adapter.mSelectedItems.add(item as Language)
                else target.adapter.mSelectedItems.remove(item)
            }
        }
    }
}
