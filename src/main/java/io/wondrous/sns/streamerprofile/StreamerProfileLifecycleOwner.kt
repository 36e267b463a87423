/*
 * Wraps a SkippableStartStateLifecycle as a LifecycleOwner so lifecycle-aware components can
 * observe it; getLifecycle always returns the same wrapped instance.
 */
package io.wondrous.sns.streamerprofile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.wondrous.sns.androidx.lifecycle.SkippableStartStateLifecycle

internal class StreamerProfileLifecycleOwner(
    private val startStateLifecycle: SkippableStartStateLifecycle,
) : LifecycleOwner {
    override val lifecycle: Lifecycle get() = startStateLifecycle
}
