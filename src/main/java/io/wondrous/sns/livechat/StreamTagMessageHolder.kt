/*
 * Shows a stream-tag chat message as a group of chips, one per tag. Each chip is titled with the
 * tag's name and gets the tag's image as its icon once that image loads. The chip group is cleared
 * on each bind because holders are reused.
 */
package io.wondrous.sns.livechat

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.chat.ChatViewHolderConfig
import io.wondrous.sns.chat.StreamTagChatMessage
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class StreamTagMessageHolder(
    val view: View,
    val loader: SnsImageLoader
) : ChatHolder<StreamTagChatMessage>(view) {

    val streamTagChatMessage: ChipGroup = view.findViewById(R.id.sns_stream_tags_message_chip_group)

    override fun renderChatMessage(msg: StreamTagChatMessage, config: ChatViewHolderConfig) {
        val root: ViewGroup = streamTagChatMessage
        root.removeAllViews()

        val tags = msg.tags
        for (tag in tags) {
            // Inflated without attaching, so it can be set up before being added to the group.
            val tagView = root.inflate(sns.tags.R.layout.sns_active_tag_item, false) as Chip
            val name = tag.title
            val imageUrl = tag.imageUrl

            tagView.text = name

            // A null or empty URL skips loading, and the chip has no icon.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                loader.getBitmapAsync(
                    imageUrl,
                    { tagView.chipIcon = BitmapDrawable(view.context.resources, it) }
                )
            }

            root.addView(tagView)
        }
    }
}
