/*
 * Fills the custom_text and sender_username text slots and the sender_image image slot at
 * construction; image scaling is off unless requested.
 */
package sns.anim.scene.data

class CustomMediaProperties(
    customText: String, userImageUrl: String, userName: String, override val shouldScaleAssetImages: Boolean = false) : MediaProperties() {
    init {
        textMap["custom_text"] = customText
        textMap["sender_username"] = userName
        assetImageMap["sender_image"] = userImageUrl
    }
}
