/*
 * Lets a fragment get the broadcast callback from whichever provider FragmentUtils.findCallback
 * locates.
 */
package io.wondrous.sns

import androidx.fragment.app.Fragment
import com.meetme.util.android.FragmentUtils

interface BroadcastCallbackProvider {
    fun getBroadcastCallback() : LiveBroadcastActivityHelper?
}

fun Fragment.findBroadcastCallbacks() : BroadcastCallback? {
    // Yields null when no provider is found or when the provider returns null.
    return FragmentUtils.findCallback(this, BroadcastCallbackProvider::class.java)?.getBroadcastCallback()
}
