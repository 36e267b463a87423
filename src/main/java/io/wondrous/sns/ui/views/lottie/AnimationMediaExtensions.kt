/*
 * Builds the list of animation and audio resources for a video gift. If the product group matches
 * a product option that has animations, each animation keeps its own audio when sound is enabled.
 * Otherwise the gift's Lottie URLs are used, or null is returned if there are none.
 */
package io.wondrous.sns.ui.views.lottie

import io.wondrous.sns.data.model.VideoGiftProduct

internal fun VideoGiftProduct.sequentialMediaResource(
    enabledSound: Boolean,
    productGroup: String?
): ArrayList<SequentialAVResource>? {
    return productGroup?.let {
        this.productOptions?.getProductOption(it)?.animations?.let { animations ->
            val sequentialAVResources = ArrayList<SequentialAVResource>(animations.size)
            animations.forEach { animation ->
                sequentialAVResources += SequentialAVResource(animation.animation,
                    if (enabledSound) animation.audio else null)

            }
            sequentialAVResources
        }
    } ?: this.lottieAnimationUrls?.let { urls ->
        val list = ArrayList<SequentialAVResource>(urls.size)
        // Only the first URL carries the gift's sound, so the audio plays once for the whole
        // sequence.
        urls.forEachIndexed { index, url ->
            list += SequentialAVResource(url, if (enabledSound && index == 0) this.soundUrl else null)
        }
        list
    }
}
