/*
 * When the observed fragment is destroyed, this stops observing it and posts a delayed action to
 * the chat fragment's handler, which must be non-null.
 */
package io.wondrous.sns.chat.input

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ShoutoutSendDialogObserver(
    private val fragment: Fragment,
    private val chatInputFragment: ChatInputFragment
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.lifecycle.removeObserver(this)
        chatInputFragment.handler!!.postDelayed(ChatInputFragmentDelayedAction(chatInputFragment, 1), 100L)
    }
}
