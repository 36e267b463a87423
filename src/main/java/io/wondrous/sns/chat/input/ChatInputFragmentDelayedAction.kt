/*
 * Deferred runnable: action 0 stops the gift icon animation; any other action restores the saved
 * soft-input mode, but only while the fragment is still added.
 */
package io.wondrous.sns.chat.input

class ChatInputFragmentDelayedAction(
    val fragment: ChatInputFragment,
    val action: Int
) : Runnable {
    override fun run() {
        if (action == 0) {
            fragment.toggleGiftIconAnimation(false)
        } else if (fragment.isAdded) {
            fragment.requireActivity().window.setSoftInputMode(fragment.savedSoftInputMode)
        }
    }
}
