/*
 * Shows a list of buzz messages in a bottom sheet as a horizontal pager with a dot indicator and
 * two action buttons. findHeight first measures every message off-screen and stores the tallest
 * height in state, and the pager uses that fixed height so pages of different sizes share one
 * height. Each page goes through BuzzDisplay, which picks a renderer by message kind and adds the
 * sender and date row. showBuzzMessageBottomSheet hosts the sheet in an activity and, when it
 * closes, reports whether it closed without either button being pressed.
 */
package com.rensavik.feature.chat.ui.buzz

import android.app.Activity
import android.os.Build
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.ui.components.DotPagingIndicator
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetButtonStyle
import com.rensavik.commons.ui.guys.ProfileDateTime
import com.rensavik.commons.utils.showAsBottomSheet
import com.rensavik.feature.chat.R
import com.rensavik.feature.chat.data.buzz.BuzzMessage
import com.rensavik.feature.chat.data.message.ChatMediaMessage
import com.rensavik.feature.chat.data.message.ChatStickerMessage
import com.rensavik.feature.chat.data.message.ChatTextMessage
import com.rensavik.feature.chat.data.message.ChatVoiceNoteMessage
import com.rensavik.feature.chat.ui.buzz.message.MediaBuzzMessage
import com.rensavik.feature.chat.ui.buzz.message.StickerBuzzMessage
import com.rensavik.feature.chat.ui.buzz.message.TextBuzzMessage
import com.rensavik.feature.chat.ui.buzz.message.VoiceNoteBuzzMessage

/**
 * Renders the sheet body. onOpenChat receives the current page's sender id, and a null callback
 * leaves its button doing nothing. color is passed only to the visible pages, not to the
 * off-screen measurement.
 */
@Composable
fun BuzzMessageBottomSheet(
    messages: List<BuzzMessage>,
    onOpenChat: ((Long) -> Unit)?,
    onReviewSettings: (() -> Unit)?,
    color: Color?
) {
    val density = LocalDensity.current
    // Holds the tallest message height in pixels. It starts at 0, so the pager has zero height
    // until findHeight reports a value.
    val maxHeightState = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.flat_white_01))
            .padding(bottom = 35.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_product_buzz_message),
            contentDescription = "Icon"
        )

        // Writing the measured height into state triggers a recomposition, and the pager is then
        // laid out at that height.
        findHeight(messages) {
            maxHeightState.intValue = it
        }

        val pagerState = rememberPagerState() {
            messages.size
        }
        // Highest page index reached so far. It starts at -1 and only grows, because the effect
        // below updates it only when the current page is greater.
        var pagedTo by remember { mutableIntStateOf(-1) }
        LaunchedEffect(key1 = pagerState.currentPage) {
            if (pagerState.currentPage > pagedTo) {
                pagedTo = pagerState.currentPage
            }
        }
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp)
                .height(with(density) {
                    // The stored height is in pixels and is converted to dp for the height
                    // modifier.
                    maxHeightState.intValue.toDp()
                })
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // Compares the page index with the furthest page reached. For example, with
                // pagedTo at 2, page 3 gives 1 (content enters from the right) and page 1 gives -1
                // (content enters from the left).
                val directionInt = if (it > pagedTo) 1 else -1
                AnimatedContent(targetState = it,
                    transitionSpec = {
                        if (directionInt == 1) {
                            slideInHorizontally { width -> width } togetherWith slideOutHorizontally { width -> -width }
                        } else {
                            slideInHorizontally { width -> -width } togetherWith slideOutHorizontally { width -> width }
                        }
                    }) {
                    // The pager's page index is also the index into messages, since the page count
                    // is messages.size.
                    val message = messages[it]
                    BuzzDisplay(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 0.dp), message = message, color = color
                    )
                }
            }

        }
        // With a single message there is nothing to page through, so the dots are hidden.
        if (messages.size > 1) {
            DotPagingIndicator(
                modifier = Modifier.padding(bottom = 18.dp),
                count = messages.size,
                selectedIndex = pagerState.currentPage
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Uses whichever page is current when tapped. If that sender has no id, the lambda
            // returns early and onOpenChat is not called.
            HornetButtonCompose(
                modifier = Modifier.fillMaxWidth(fraction = 0.7f),
                function = {
                    // The chat with a member is keyed by the member (the sender) id.
                    onOpenChat?.invoke(messages[pagerState.currentPage].sender.id ?: return@HornetButtonCompose)
                },
                isEnabled = true, text = "Open Chat",
                style = HornetButtonStyle.Dark
            )
            HornetButtonCompose(
                modifier = Modifier.fillMaxWidth(fraction = 0.8f),
                function = {
                    onReviewSettings?.invoke()
                },
                isEnabled = true, text = "Review Settings",
                style = HornetButtonStyle.Empty,
                hornetStyle = HornetFontStyle.LargeStandard,
                fontColor = colorResource(id = R.color.subtext_label)
            )
        }
    }

}

// Measures every message off-screen and reports the tallest height.
@Composable
fun findHeight(list: List<BuzzMessage>, onHeightChange: (Int) -> Unit) {
    // Kotlin's max() throws on an empty list, so an empty list reports 0 directly instead of being
    // measured.
    if (list.isNotEmpty()) {
        SubcomposeLayout {
            // Each message is subcomposed under itself as the slot key, with default arguments, so
            // it is drawn with no colour and not enabled. It is measured with empty Constraints,
            // meaning unbounded size, so each height is the message's natural height. For example,
            // heights of 120, 300 and 180 report 300.
            val height = list.map { subcompose(it) { BuzzDisplay(modifier = Modifier, message = it) } }
                .map { it.first().measure(Constraints()).height }
                .max()
            // Runs inside the measure pass, so the height is reported again on every layout of
            // this node.
            onHeightChange(height)
            // Takes zero size and places none of the measured children, so nothing from the
            // measurement is shown on screen.
            layout(0, 0) {}
        }
    } else {
        onHeightChange(0)
    }
}

/**
 * Lays out one message: a renderer chosen by the message's class, then the sender and date row
 * aligned to the end. isEnabled defaults to false, and neither caller in this file passes it.
 */
@Composable
fun BuzzDisplay(
    modifier: Modifier,
    message: BuzzMessage,
    isEnabled: Boolean = false,
    color: Color? = null
) {
    // Remembered without a key, so it keeps the value from the first composition. It is true only
    // when isEnabled is set and the device runs API 30 or later.
    val shouldRender = remember {
        isEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.wrapContentWidth().padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (val subMessage = message.message) {
                is ChatMediaMessage ->

                    MediaBuzzMessage(
                        modifier = Modifier
                            .fillMaxWidth(fraction = 0.6f),
                        mediaAttachmentData = subMessage.data,
                        shouldRender = shouldRender
                    )


                is ChatStickerMessage ->
                    StickerBuzzMessage(
                        Modifier.fillMaxWidth(0.45f),
                        subMessage.data.sticker,
                        shouldRender = shouldRender
                    )

                is ChatTextMessage ->
                    TextBuzzMessage(
                        Modifier.fillMaxWidth(0.9f),
                        subMessage.data,
                        shouldRender = shouldRender
                    )


                is ChatVoiceNoteMessage ->
                    VoiceNoteBuzzMessage(
                        duration = subMessage.data.duration.toInt(),
                        shouldRender = shouldRender,
                        onPlayAction = null
                    )
            }
            // The date row has a fixed 38dp height, so it adds the same amount to every measured
            // message height.
            ProfileDateTime(
                modifier = Modifier
                    .height(38.dp)
                    .wrapContentWidth().align(Alignment.End),
                member = message.sender, date = message.createdAt, color = color
            )
        }

    }
}

/**
 * Shows the sheet in the given activity and wires both buttons to close it. onDismiss receives
 * true only if the sheet closed without a button press.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun showBuzzMessageBottomSheet(
    activity: Activity,
    buzzMessages: List<BuzzMessage>,
    onOpenChat: (Long) -> Unit,
    onReviewSettings: () -> Unit,
    onDismiss: (isDismiss: Boolean) -> Unit,
    color: Color?
) {
    activity.showAsBottomSheet { isVisible, closeAction ->
        var dismissedWithoutAction by remember {
            // Starts as true. Either button sets it to false before closing, so any other way of
            // closing leaves it true.
            mutableStateOf(true)
        }

        // Keyed on isVisible, so it reruns on each visibility change but reports only when the
        // sheet becomes hidden.
        LaunchedEffect(key1 = isVisible) {
            if (!isVisible) {
                onDismiss(dismissedWithoutAction)
            }
        }
        // In each button callback, the flag is cleared before closeAction runs, so the effect that
        // fires when the sheet hides reads false.
        BuzzMessageBottomSheet(
            messages = buzzMessages,
            onOpenChat = {
                onOpenChat(it)
                dismissedWithoutAction = false
                closeAction()
            },
            onReviewSettings = {
                onReviewSettings.invoke()
                dismissedWithoutAction = false
                closeAction()
            },
            color
        )
    }
}
