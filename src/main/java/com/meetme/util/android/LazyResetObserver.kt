/*
 * When the owner is destroyed, unregisters itself and sets every Lazy listed for target in
 * LazyRegistry back to Lazy.EMPTY.
 */
package com.meetme.util.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class LazyResetObserver(private val target: Any) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        LazyRegistry.lazyMap[target]?.let {
            it.forEach { lazy -> lazy.value = Lazy.EMPTY }
        }
    }
}
