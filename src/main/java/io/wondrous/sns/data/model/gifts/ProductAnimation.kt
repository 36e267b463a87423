/*
 * Holds a product's animation and audio assets and picks the animation suited to the device.
 */
package io.wondrous.sns.data.model.gifts

data class ProductAnimation(
    val animation: String,
    val hiFiAnimation: String?,
    val audio: String?,
    private val canUseHiFi: Boolean
) {
    /**
     * With canUseHiFi true and a null hiFiAnimation, this falls back to animation.
     */
    val animationForDevice: String
        get() = if (canUseHiFi) hiFiAnimation ?: animation else animation
}
