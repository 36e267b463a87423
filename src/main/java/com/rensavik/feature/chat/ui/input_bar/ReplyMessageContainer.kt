/*
 * Shows a compact preview of the message being replied to, with a grey row holding an optional
 * thumbnail, the sender name above a one-line excerpt, and a close icon at the end. The
 * ReplyMessage subtype decides the extra content. Image adds a square thumbnail with a play badge
 * when it is a video, and Voice puts a mic icon before the excerpt. Location and any other subtype
 * show only the name and the text. Clearing is left to the caller through onClear.
 */
package com.rensavik.feature.chat.ui.input_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.chat.R

/**
 * The caller must pass a modifier, and its height constraints set the thumbnail's size, because
 * the thumbnail fills the row's height.
 */
@Composable
fun ReplyMessageContainer(
    modifier: Modifier,
    message: ReplyMessage,
    onClear: (() -> Unit)?
) {
    Row(
        modifier = modifier
            .background(colorResource(R.color.flat_white_02))
            .padding(5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only Image adds a leading element. For Location and every other subtype the branch is
        // empty, so the text column starts right after the row's padding.
        when(message) {
            is ReplyMessage.Image -> {
                Box(
                    modifier = Modifier,
                    contentAlignment = Alignment.Center
                ) {
                    // fillMaxHeight with aspectRatio 1 makes a square whose side is the row's
                    // inner height. For example, a 50dp row minus 5dp padding on each side gives a
                    // 40dp square.
                    UrlImage(
                        url = message.thumbnail,
                        modifier = Modifier
                            .fillMaxHeight()
                            .aspectRatio(ratio = 1F)
                            .background(
                                color = colorResource(id = R.color.flat_white_01),
                                shape = RoundedCornerShape(percent = 10)
                            )
                    )
                    // The play badge comes after the thumbnail in the Box, so it draws on top,
                    // centred by the Box's content alignment.
                    if (message.isVideo) {
                        Image(
                            painter = painterResource(
                                id = R.drawable.ic_play_video
                            ),
                            contentDescription = "Play"
                        )
                    }
                }
            }

            is ReplyMessage.Location -> {}
            else -> {}
        }
        // Weight 1 gives this column all the width left after the thumbnail and close icon, which
        // keeps the close icon pinned to the row's end.
        Column(
            modifier = Modifier.weight(weight = 1F),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TextNoPadding(
                text = message.name,
                color = colorResource(id = R.color.flat_orange_01),
                style = HornetFontStyle.SmallBold
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                if (message is ReplyMessage.Voice) {
                    Icon(
                        imageVector = Icons.Rounded.Mic,
                        contentDescription = "Mic",
                        modifier = Modifier.size(20.dp),
                        tint = colorResource(
                            id = R.color.subtext_label
                        )
                    )
                }
                // One line with an ellipsis keeps the preview's height fixed, however long the
                // quoted message is.
                TextNoPadding(
                    text = message.message,
                    color = colorResource(
                        id = R.color.subtext_label
                    ),
                    style = HornetFontStyle.MinorHeader,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // The close icon is always shown and clickable. When onClear is null the safe call makes a
        // tap do nothing.
        Icon(
            modifier = Modifier.rippleClickable(onClick = { onClear?.invoke() }),
            imageVector = Icons.Rounded.Close,
            contentDescription = "Clear",
            tint = colorResource(
                id = R.color.flat_orange_01
            )
        )
    }
}
