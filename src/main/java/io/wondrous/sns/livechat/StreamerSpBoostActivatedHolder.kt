/*
 * Renders a boost-activated participant message like any participant message. Then, only when the
 * viewer bought the boost, it shows the boost image and paints the row background with the
 * message's gradient colors.
 */
package io.wondrous.sns.livechat

import android.view.View
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.streamerboost.SnsSpBoostActivatedParticipantChatMessage
import io.wondrous.sns.ui.adapters.IAdapterCallback
import io.wondrous.sns.util.extensions.getColor

class StreamerSpBoostActivatedHolder(
    view: View,
    imageLoader: SnsImageLoader,
    callback: IAdapterCallback?
) : ParticipantHolder<SnsSpBoostActivatedParticipantChatMessage>(
    view,
    callback,
    imageLoader) {

    override fun renderChatMessage(msg: SnsSpBoostActivatedParticipantChatMessage, config: ChatViewHolderConfig) {
        super.renderChatMessage(msg, config)

        // If the viewer did not buy the boost, the list is empty and the boost image stays hidden;
        // otherwise each color resource is resolved to a color int.
        val colors = if (msg.isPurchasedByViewer) {
            msg.purchasedByViewGradientColors
        } else {
            emptyList()
        }.map { color -> getColor(color) }.toIntArray()

        boostImage.let {
            // The image is also hidden when the viewer bought the boost but the gradient list is
            // empty.
            if (colors.isNotEmpty()) {
                boostImage.setVisibility(View.VISIBLE)
                setMessageBackgroundColors(colors)
            } else {
                boostImage.setVisibility(View.GONE)
            }
        }

    }
}
