/*
 * One step of a sequence: an animation URL and an optional sound URI.
 */
package io.wondrous.sns.ui.views.lottie

data class SequentialAVResource(
    val animationUrl: String,
    val soundUri: String? = null
)
