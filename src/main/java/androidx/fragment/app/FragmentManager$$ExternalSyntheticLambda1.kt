/*
 * A Consumer that runs one of two callbacks on its captured target: configuration changes go to a
 * FragmentManager, and chat messages go to a ChatMessagesFragment.
 */
package androidx.fragment.app

import android.content.res.Configuration

import androidx.core.util.Consumer

import io.wondrous.sns.JoinChatMessage
import io.wondrous.sns.ui.ChatMessagesFragment

class `FragmentManager$$ExternalSyntheticLambda1`(
    @JvmField val `f$0`: Any?,
    @JvmField val `$r8$classId`: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        val target = `f$0`
        // The class id selects which callback this instance performs.
        when (`$r8$classId`) {
            0 -> {
                val fragmentManager = target as FragmentManager
                val configuration = value as Configuration
                // Configuration changes are dispatched only while the parent is added.
                if (fragmentManager.isParentAdded) {
                    fragmentManager.dispatchConfigurationChanged(false, configuration)
                }
            }
            else -> {
                // Every class id other than 0 lands here, so the casts throw ClassCastException if
                // target or value has another type.
                val fragment = target as ChatMessagesFragment
                val message = value as JoinChatMessage
                fragment.onNewMessage(message)
            }
        }
    }
}
