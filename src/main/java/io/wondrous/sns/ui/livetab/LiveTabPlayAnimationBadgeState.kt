/*
 * Singleton holder for one atomic flag, hasPlayed, which starts false.
 */
package io.wondrous.sns.ui.livetab

import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveTabPlayAnimationBadgeState @Inject constructor() {
    val hasPlayed = AtomicBoolean(false)
}
