/*
 * Shows a horizontally scrolling strip of paged media thumbnails that the user taps to select,
 * with a send row beneath. Selection lives in chatBottomSheetState.selectedMedia: each tile reads
 * it for its checkmark, taps add or remove entries by id, and the send and clear buttons read and
 * empty it. Video tiles with no duration fetch one through the suspend getMediaDuration and redraw
 * with a copy of the item that holds it. MediaItem lays out one tile, SendButtonRow the send and
 * clear controls, and TextButton is a separate icon-and-text row.
 */
package com.rensavik.feature.chat.ui.chat_bottom_sheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.paging.compose.LazyPagingItems

import com.rensavik.commons.R as commons
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetIndicatorCompose
import com.rensavik.commons.ui.components.HornetTimerCompose
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.chat.R
import com.rensavik.feature.chat.domain.model.MediaMessageUpload

/**
 * The send callback receives chatBottomSheetState.selectedMedia itself, not a snapshot, so
 * clearing the selection afterwards also empties the list the callback was given if it keeps the
 * reference.
 */
@Composable
@Preview
fun ChatMediaBottomSheet(
    modifier: Modifier = Modifier,
    items: LazyPagingItems<MediaMessageUpload>,
    getMediaDuration: suspend (MediaMessageUpload) -> Long,
    chatBottomSheetState: ChatBottomSheetState,
    columnCount: Int = 4,
    onSendClicked: (List<MediaMessageUpload>) -> Unit,
) {
    HornetTheme {
        Column(modifier = modifier) {
            LazyRow {
                // Entries are null for placeholders that have not loaded yet. Those slots
                // render nothing, as the null check further down shows.
                items(count = items.itemCount) { index ->
                    val media = items[index]
                    // Matching uses ids rather than equality because the selected list may hold
                    // the copy that carries a loaded duration, while media is the paged original.
                    // Keying on media recomputes the check when a new item lands at this index.
                    val isSelected by remember(media) {
                        derivedStateOf {
                            chatBottomSheetState.selectedMedia.any { media != null && it.id == media.id }
                        }
                    }
                    // Starts as the paged item and is reset whenever the item at this index
                    // changes, so a duration loaded for one item never stays on another.
                    var mediaToShow by remember(media) { mutableStateOf(media) }

                    // Videos without a known duration get it loaded lazily
                    LaunchedEffect(media) {
                        // Images and videos that already have a duration skip the fetch. If media
                        // changes before getMediaDuration returns, the effect is cancelled and
                        // restarted for the new item.
                        if (media != null && media.isVideo && media.duration == null) {
                            mediaToShow = media.copy(duration = getMediaDuration(media))
                        }
                    }

                    // Copied into a local val because a delegated var cannot be smart-cast to
                    // non-null.
                    val realMedia = mediaToShow
                    if (realMedia != null) {
                        MediaItem(
                            modifier = Modifier
                                .width(100.dp)
                                .aspectRatio(1f)
                                .animateItem(),
                            onClick = {
                                // Toggles the selection of this media item
                                val selected = chatBottomSheetState.selectedMedia
                                val existing = selected.firstOrNull { it.id == realMedia.id }
                                if (existing != null) {
                                    // Removes the stored entry found by id, which may be a
                                    // different instance from realMedia, for example one selected
                                    // before its duration arrived.
                                    selected.remove(existing)
                                } else {
                                    // Adds the version currently shown, so a video selected after
                                    // its duration loaded carries that duration to the send
                                    // callback.
                                    selected.add(realMedia)
                                }
                            },
                            item = realMedia,
                            isSelected = isSelected
                        )
                    }
                }
            }

            // The count and the enabled state shown here both come from the size of the selected
            // list.
            SendButtonRow(
                modifier = Modifier.fillMaxWidth(),
                selectedItemsCount = chatBottomSheetState.selectedMedia.size,
                onSendClicked = { onSendClicked(chatBottomSheetState.selectedMedia) },
                onClearClicked = { chatBottomSheetState.selectedMedia.clear() }
            )
        }
    }
}

@Composable
fun MediaItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    item: MediaMessageUpload,
    isSelected: Boolean
) {
    ConstraintLayout(
        modifier
            .wrapContentSize()
            .background(Color.Black)
            .rippleClickable { onClick() }
    ) {
        // The timer reference is created for every tile but only attached when the item is a
        // video.
        val (image, timer, check) = createRefs()

        // Linking all four edges to the parent centres the thumbnail in the tile. The checkmark
        // and timer are declared after it, so they draw on top of the image.
        UrlImage(
            item.thumbnail,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )

        HornetIndicatorCompose.selected(
            modifier = Modifier
                .constrainAs(check) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .padding(4.dp),
            isSelected = isSelected
        )

        // Videos can reach this point with a null duration while the lazy fetch is still running,
        // so the timer may first get null seconds.
        if (item.isVideo) {
            HornetTimerCompose.display(
                modifier = Modifier
                    .constrainAs(timer) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
                    .padding(4.dp),
                seconds = item.duration
            )
        }
    }
}

/**
 * The send button always takes weight 1, and the clear control takes an animated weight beside it.
 * With one or more items selected, the clear control targets 0.25 and gets 0.25 / 1.25 = 20% of
 * the row. With none, its weight shrinks toward nearly zero, so the send button widens to fill the
 * row.
 */
@Composable
@Preview
fun SendButtonRow(
    modifier: Modifier,
    selectedItemsCount: Int,
    onSendClicked: () -> Unit,
    onClearClicked: () -> Unit
) {

    // A weight has to stay positive, so a tiny value stands for "hidden"
    val selectedWeight by animateFloatAsState(
        targetValue = if (selectedItemsCount > 0) .25f else 0.0000001f
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // Stays visible with zero selected but is disabled, and its label then reads the send text
        // followed by "(0)".
        HornetButtonCompose(
            modifier = Modifier.weight(1f),
            function = onSendClicked,
            text = stringResource(R.string.send) + " (${selectedItemsCount})",
            isEnabled = selectedItemsCount > 0,
            fontColor = colorResource(id = R.color.white),
        )

        // The weight and the enter/exit animations run together, so the clear control both shrinks
        // in width and fades out when the selection becomes empty.
        AnimatedVisibility(
            modifier = Modifier.weight(selectedWeight),
            visible = selectedItemsCount > 0,
            enter = fadeIn() + scaleIn(),
            exit = fadeOut() + scaleOut()
        ) {

            Row(
                modifier = Modifier
                    .padding(start = 5.dp)
                    .height(dimensionResource(id = commons.dimen.standard_button_height))
                    .background(
                        color = colorResource(id = commons.color.flat_grey_04),
                        shape = RoundedCornerShape(100)
                    )
                    .rippleClickable { onClearClicked() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier
                        .height(30.dp)
                        .aspectRatio(1f),
                    painter = painterResource(id = commons.drawable.ic_delete_new),
                    contentDescription = "Delete",
                    colorFilter = ColorFilter.tint(
                        color = colorResource(id = commons.color.flat_black_01)
                    )
                )

                // This content is still composed during the exit animation, when the count is
                // already 0, so the check drops the count text at once while the icon fades out.
                if (selectedItemsCount > 0) {
                    TextNoPadding(
                        text = "(${selectedItemsCount})",
                        style = HornetFontStyle.SmallBold
                    )
                }
            }
        }
    }
}

/**
 * Wraps itself in HornetTheme, so it can be placed outside themed content. The icon's content
 * description reuses the visible label text.
 */
@Composable
fun TextButton(
    modifier: Modifier,
    icon: Painter,
    text: String,
    onClick: () -> Unit
) {
    HornetTheme {
        Row(
            modifier = modifier.rippleClickable { onClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is drawn at its painter's own size, since no size modifier is applied.
            Image(
                painter = icon,
                contentDescription = text
            )
            Text(text = text)
        }
    }
}
