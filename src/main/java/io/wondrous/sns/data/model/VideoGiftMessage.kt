/*
 * Bundles a video gift product with its chat message and display options.
 */
package io.wondrous.sns.data.model

data class VideoGiftMessage(

        val product: VideoGiftProduct,
        val message: SnsGiftMessage,
        val options: ChatMessageOptions
)
