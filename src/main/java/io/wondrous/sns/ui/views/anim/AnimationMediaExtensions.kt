package io.wondrous.sns.ui.views.anim

import io.wondrous.sns.data.model.VideoGiftProduct
import sns.anim.scene.data.LottieAnimationMedia

/**
 * Returns null only when the named option has no animations and the product has no lottie media.
 */
fun VideoGiftProduct.toAnimationMediaList(withSound: Boolean, optionName: String?): ArrayList<LottieAnimationMedia>? {

    // First check the product option animations -- if present, they take priority
    val products = optionName
            ?.let { productOptions?.getProductOption(it) }
            ?.animations
            ?.map {
                LottieAnimationMedia.fromUrl(
                        it.animation,
                        if (withSound) it.audio else null
                )
            }
            ?.let { ArrayList(it) }

    // An option with an empty animations list still returns here as an empty list, so the standard
    // set is skipped.
    if (products != null) {
        return products
    }

    // Then check if there is a standard lottie set; only the first media gets the sound
    return lottieAnimationMedia?.mapIndexed { index, wrapper ->
                LottieAnimationMedia(
                        wrapper.source,
                        if (withSound && index == 0) soundUrl else null,
                        wrapper.tag,
                        wrapper.priority
                )
            }
            ?.let { ArrayList(it) }
}
