/*
 * Maps the winning image and each wheel prize URL into the asset image map; prize tags are
 * one-based and zero-padded, so the first URL becomes wheelprize_01.
 */
package io.wondrous.sns.ui.views.anim

import sns.anim.scene.data.MediaProperties

class MysteryWheelMediaProperties(
     val imageUrls: List<String>,
     winningImageUrl: String
) : MediaProperties() {

    init {
        assetImageMap["wheelprize_winninggift"] = winningImageUrl
        imageUrls.forEachIndexed { index, url ->
            val tag = String.format(java.util.Locale.ROOT, "wheelprize_%02d", index + 1)
            assetImageMap[tag] = url
        }
    }
}
