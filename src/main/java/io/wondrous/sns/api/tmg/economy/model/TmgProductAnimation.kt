package io.wondrous.sns.api.tmg.economy.model

import com.google.gson.annotations.SerializedName

/**
 * One animation of a product option: the Lottie resource, its hi-fi version and its sound, as the
 * gift's own keys name them. Only the main animation is required.
 */
data class TmgProductAnimation(
    @SerializedName("lottieAnimation")
    val animation: String,
    @SerializedName("hiFiLottie")
    val hiFiAnimation: String?,
    @SerializedName("audio")
    val audio: String?,
)
