/*
 * Fills the sender_username text slot and the image_0 image slot at construction, and always asks
 * for asset images to be scaled.
 */
package sns.anim.scene.data

data class BattleEndAnimationMediaProperties(val userImageUrl: String, val userName: String): MediaProperties() {

    init {
        textMap["sender_username"] = userName
        assetImageMap["image_0"] = userImageUrl
    }

    override val shouldScaleAssetImages: Boolean
        get() = true

}
