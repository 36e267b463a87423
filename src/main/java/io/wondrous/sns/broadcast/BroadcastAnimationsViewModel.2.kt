package io.wondrous.sns.broadcast

import io.wondrous.sns.ui.views.anim.MysteryWheelMediaProperties
import io.wondrous.sns.ui.views.anim.toAnimationMediaList
import sns.anim.scene.data.AnimationMedia
import sns.anim.scene.data.CustomMediaProperties
import sns.anim.scene.data.LottieAnimationMedia
import sns.anim.scene.data.RiveAnimationMedia
import sns.anim.scene.data.SequenceAnimationMedia

/**
 * Awarded gifts take priority over the premium path. Returns null for a non-premium gift with no
 * usable award sequence, or when no media list can be built.
 */
internal fun createAnimation(
    message: BroadcastAnimationsViewModel.GiftMessage,
    onAnimationEnd: ((BroadcastAnimationsViewModel.GiftMessage, List<AnimationMedia>) -> Unit)?,
    useRive: Boolean
): AnimationMedia? {
    val snsGiftMessage = message.snsGiftMessage
    val withAudio = message.withAudio
    val gift = message.gift
    var result: SequenceAnimationMedia? = null

    // Gifts with an award play a sequence that ends on the winning option
    val winningId = snsGiftMessage.giftAward?.winningId
    // If no media list can be built for the award, this falls through to the premium path instead
    // of returning null.
    if (winningId != null) {
        val mediaList = gift.toAnimationMediaList(withAudio, winningId)
        val sequence: AnimationMedia? = if (mediaList != null) {
            SequenceAnimationMedia(
                mediaList,
                onAnimationEnd?.let { callback -> { callback(message, mediaList) } },
                gift.purchaseValue.amount.toInt()
            )
        } else {
            null
        }
        if (sequence != null) {
            val productOptions = gift.productOptions
            if (productOptions != null) {
                val otherThumbnails = ArrayList<String>()
                var winningThumbnail: String? = null
                // Options without a thumbnail are skipped. The wheel needs the winning thumbnail
                // plus at least one other; otherwise the properties are set to null.
                for ((key, option) in productOptions.options) {
                    val thumbnail = option.thumbnail ?: continue
                    if (key == winningId) {
                        winningThumbnail = thumbnail
                        continue
                    }
                    otherThumbnails.add(thumbnail)
                }
                sequence.properties = if (otherThumbnails.isNotEmpty() && winningThumbnail != null) {
                    MysteryWheelMediaProperties(otherThumbnails, winningThumbnail)
                } else {
                    null
                }
            }
            return sequence
        }
    }

    if (gift.isPremium) {
        // Rive is used only when enabled and the gift has Rive media; otherwise Lottie is tried.
        // Sound is attached only when withAudio is set.
        if (useRive && gift.riveAnimationMedia != null) {
            val riveAnimationMedia = gift.riveAnimationMedia!!
            val media = RiveAnimationMedia(
                riveAnimationMedia.source,
                if (withAudio) gift.soundUrl else null,
                onAnimationEnd?.let { callback -> { callback(message, emptyList()) } },
                gift.purchaseValue.amount.toInt()
            )
            if (snsGiftMessage.type == "customizable-gift") {
                media.properties = message.createCustomProperties()
            }
            return media
        }
        val lottieAnimationMedia = gift.lottieAnimationMedia
        if (lottieAnimationMedia != null) {
            val mediaList = gift.toAnimationMediaList(withAudio, null)
            val sequence = if (mediaList != null) {
                SequenceAnimationMedia(
                    mediaList,
                    onAnimationEnd?.let { callback -> { callback(message, mediaList) } },
                    gift.purchaseValue.amount.toInt()
                )
            } else {
                null
            }
            if (sequence != null) {
                val media = sequence.media
                // Rebuilt with the same media list and tag as the sequence above.
                result = SequenceAnimationMedia(media, sequence.tag, gift.purchaseValue.amount.toInt())
                // Custom text is attached only for a single Lottie item, and that item is expected
                // at the head of the media list.
                if (lottieAnimationMedia.size == 1 && snsGiftMessage.type == "customizable-gift") {
                    (media.first() as LottieAnimationMedia).properties = message.createCustomProperties()
                }
            }
        }
    }
    return result
}

/**
 * A missing text, name or avatar becomes an empty string rather than null.
 */
internal fun BroadcastAnimationsViewModel.GiftMessage.createCustomProperties() : CustomMediaProperties {
    val snsGiftMessage = snsGiftMessage
    val chatGiftMessage = chatGiftMessage
    val customizableText = snsGiftMessage.customizableText.orEmpty()
    val userName = chatGiftMessage.participantName.orEmpty()
    val userImageUrl = chatGiftMessage.participantAvatarUrl.orEmpty()
    return CustomMediaProperties(customizableText, userImageUrl, userName)
}
