/*
 * Maps the winning image and each prize image to wheel keys numbered from 01, so index 0 gives
 * wheelprize_01.
 */
package io.wondrous.sns.ui.views.lottie

class MysteryWheelMediaProperties(imageUrls: List<String>, winningImageUrl: String) : MediaProperties() {

    val imageUrls: List<String> = imageUrls

    init {
        assetImageMap["wheelprize_winninggift"] = winningImageUrl
        imageUrls.forEachIndexed { index, url -> assetImageMap["wheelprize_%02d".format(java.util.Locale.ROOT, index + 1)] = url }
    }
}
