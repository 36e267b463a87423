package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Has a lifecycle that is started only while the user sees it.
 */
interface UserVisibleLifecycleOwner {

    fun getUserVisibleLifecycle(): Lifecycle

    companion object {
        /**
         * A [LifecycleOwner] whose lifecycle is [owner]'s user visible lifecycle.
         */
        @JvmStatic
        fun of(owner: UserVisibleLifecycleOwner): LifecycleOwner = object : LifecycleOwner {
            override val lifecycle: Lifecycle get() = owner.getUserVisibleLifecycle()
        }
    }
}

val UserVisibleLifecycleOwner.userVisibleLifecycleOwner: LifecycleOwner
    get() = UserVisibleLifecycleOwner.of(this)
