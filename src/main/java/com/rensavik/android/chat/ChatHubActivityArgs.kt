/*
 * Reads the hub activity's single required memberId argument from a Bundle, throwing
 * IllegalArgumentException when the key is absent.
 */
package com.rensavik.android.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatHubActivityArgs(
    val memberId: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatHubActivityArgs {
            bundle.classLoader = ChatHubActivityArgs::class.java.classLoader
            // containsKey is checked because getLong returns 0 for a missing key, which would hide
            // the absent argument.
            return if (bundle.containsKey("memberId")) {
                val memberId = bundle.getLong("memberId")
                ChatHubActivityArgs(memberId)
            } else {
                throw IllegalArgumentException("Required argument \"memberId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
