/*
 * Pairs a mystery box's product options with the URL of its Lottie animation.
 */
package io.wondrous.sns.data.consumables.mysterybox

import io.wondrous.sns.data.model.gifts.ProductOptions

data class MysteryBoxDetails(
        val productOptions: ProductOptions,
        val lottieAnimationUrl: String
)
