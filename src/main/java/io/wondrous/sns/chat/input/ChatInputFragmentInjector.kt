/*
 * Runs dependency injection for one of two fragment types, chosen by classId.
 */
package io.wondrous.sns.chat.input

import androidx.fragment.app.Fragment
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.di.SnsInjector

class ChatInputFragmentInjector(
    private val owner: Fragment,
    private val classId: Int
) : SnsInjector<Any> {

    override fun inject(target: Any) {
        when (classId) {
            // requireContext throws if the fragment is not attached, so this case must run after
            // attach.
            0 -> {
                val fragment = owner as ChatInputFragment
                fragment.callback.getLiveBroadcastInjector(fragment.requireContext()).chatComponent().create(fragment)
                    .inject(target as ChatInputFragment)
            }
            else -> {
                val fragment = owner as CustomizableGiftFragment
                fragment.snsFragmentComponent().customizableGiftComponent().inject(fragment)
            }
        }
    }
}
