/*
 * Delay in seconds and repeat count for an idle animation, defaulting to 5 and 3.
 */
package io.wondrous.sns.economy

data class IdleAnimationSetting(
    val delaySeconds: Int = 5,
    val repeatCount: Int = 3
)
