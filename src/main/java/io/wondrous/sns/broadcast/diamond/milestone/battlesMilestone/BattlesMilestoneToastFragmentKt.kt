/*
 * Request key for the fragment result the toast posts to its parent when it closes without a tap.
 */
package io.wondrous.sns.broadcast.diamond.milestone.battlesMilestone

internal const val TOAST_FRAGMENT_KEY_REQUEST = "requestKey:battlesMilestoneToast:dismiss"
