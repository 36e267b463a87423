/*
 * Gives a LifecycleOwner whose lifecycle is the given SkippableStartStateLifecycle, returned
 * unchanged.
 */
package io.wondrous.sns.followers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle

class AbsFollowersFragmentResumedLifecycleOwner(private val source: SkippableStartStateLifecycle): LifecycleOwner {
    override val lifecycle: Lifecycle get() = source
}
