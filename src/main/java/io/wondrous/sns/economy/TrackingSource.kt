package io.wondrous.sns.economy

import java.io.Serializable

/**
 * Where a purchase menu was opened from, as reported to tracking. Serializable so it can travel
 * in fragment arguments.
 */
sealed interface TrackingSource : Serializable
