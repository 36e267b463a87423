/*
 * Bundles the Bingo settings: an enabled flag, tooltip, icon and card-update sub-configs, and two
 * animations.
 */
package io.wondrous.sns.data.config

import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.LottieAnimationMedia

/**
 * Both animations default to bundled Lottie asset files unless the caller supplies others.
 */
data class BingoConfig(
    val enabled: Boolean,
    val tooltip: BingoTooltipConfig,
    val icon: BingoIconConfig,
    val cardUpdate: BingoCardUpdateConfig,
    val bingoAchievedAnimation: AnimationMedia = LottieAnimationMedia.fromAsset("gift-bingo-achieved-lottie.json"),
    val bingoCardCompletedAnimation: AnimationMedia = LottieAnimationMedia.fromAsset("gift-bingo-card-complete-lottie.json")
)
