/*
 * Fills the text and image maps with the custom text, sender name and sender image under fixed
 * keys.
 */
package io.wondrous.sns.ui.views.lottie

internal class CustomMediaProperties(customText: String, userImageUrl: String, userName: String, override val shouldScaleAssetImages: Boolean = false) : MediaProperties() {
    init {
        textMap.put("custom_text", customText)
        textMap.put("sender_username", userName)
        assetImageMap.put("sender_image", userImageUrl)
    }
}
