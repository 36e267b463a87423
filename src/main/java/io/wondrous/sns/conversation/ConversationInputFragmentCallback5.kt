/*
 * Shows or hides a view group in ConversationInputFragment from a non-null Boolean, using the
 * fragment's shared setVisible helper.
 */
package io.wondrous.sns.conversation

import android.view.ViewGroup

class ConversationInputFragmentCallback5(fragment: ConversationInputFragment, private val group: ViewGroup, private val i: Int) : Function1<Any?, Any> {

    override fun invoke(p: Any?) {
        // Both branches do the same thing, so i does not change the result.
        when (i) {
            0 -> {
                val displayed = p as Boolean
                ConversationInputFragment.setVisible(group, displayed)
            }
            else -> {
                val displayed = p as Boolean
                ConversationInputFragment.setVisible(group, displayed)
            }
        }
    }
}
