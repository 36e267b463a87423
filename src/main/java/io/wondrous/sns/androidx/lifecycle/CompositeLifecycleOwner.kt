package io.wondrous.sns.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * # [CompositeLifecycleOwner]
 *
 * [LifecycleOwner] with [Lifecycle] limited by lifecycle of provided [others].
 */
class CompositeLifecycleOwner(
    vararg private val others: LifecycleOwner
) : LifecycleOwner {

    /**
     * The next property reads this at once, so the lazy delegate still runs during construction.
     */
    private val registry by lazy { CompositeLifecycle(this, *others) }

    override val lifecycle: Lifecycle = registry
}
