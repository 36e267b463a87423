/*
 * Draws the chat's bottom area: ChatBottomBar optionally stacks a buzz banner or a reply preview
 * above ChatInputBar, which lays out action icons, a pill-shaped text field or recording display,
 * a mic button, a sticker button and a send button. ChatInputBarState is read to pick what shows
 * and is written directly for text, focus and recording timing. Actions go through
 * listener.fragment and its presenter and view model. A send builds a message through the
 * presenter's chatInteractor, sends it and logs it. It then clears the reply and buzz flags on the
 * view model and resets the input state.
 */
package com.rensavik.feature.chat.ui.input_bar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensavik.android.analytics.Analytics
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.analytics.buzzMessage
import com.rensavik.android.chat.ChatFragment
import com.rensavik.android.chat.ChatFragmentInputBarListener
import com.rensavik.android.chat.ChatPresenter
import com.rensavik.android.models.net.conversation.MessageType
import com.rensavik.android.utils.GridSpacingItemDecoration
import com.rensavik.android.utils.KeyboardUtil
import com.rensavik.commons.base.widgets.HintTextField
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.feature.Feature
import com.rensavik.commons.ui.components.CircleButton
import com.rensavik.commons.ui.style.boostGradient
import com.rensavik.commons.ui.style.brush
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.TimeFormattingUtils
import com.rensavik.commons.utils.addContentToView
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.chat.R
import kotlinx.coroutines.delay
import kotlin.collections.reversed

/**
 * Only one banner shows at a time, and buzz mode wins over a pending reply. The input row is drawn
 * below whichever banner appears, or alone when neither applies.
 */
@Composable
fun ChatBottomBar(
    modifier: Modifier = Modifier,
    state: ChatInputBarState,
    listener: ChatFragmentInputBarListener
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (state.buzzActive) {
            // Closing the banner calls onBuzzMessagePressed with true, while the buzz icon in the
            // input row passes false, so the listener can tell the two taps apart.
            BuzzMessageBar {
                listener.onBuzzMessagePressed(true)
            }
        } else if (state.replyMessage != null) {
            // Reply preview at a fixed 60 dp height; cancelling it calls the listener's reset.
            ReplyMessageContainer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(60.dp),
                message = state.replyMessage!!,
                onCancel = listener::reset
            )
        }
        ChatInputBar(state = state, listener = listener)
    }
}

/**
 * A 24 dp strip painted with the boost gradient in reversed order, showing a bolt icon, a label
 * and a close icon.
 */
@Composable
fun BuzzMessageBar(
    modifier: Modifier = Modifier,
    onClosePressed: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(24.dp)
            .background(boostGradient.reversed().brush())
            .padding(horizontal = 2.dp, vertical = 1.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_entitlement_bolt),
            contentDescription = "Bolt",
            tint = colorResource(R.color.flat_white_01)
        )
        // The label takes weight 1f, so it fills the leftover width and pushes the close icon to
        // the far end.
        TextNoPadding(
            text = stringResource(R.string.feature_buzz_message_input_active),
            modifier = Modifier.weight(1f),
            color = colorResource(R.color.flat_white_01)
        )
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "Close",
            modifier = Modifier.rippleClickable(onClick = onClosePressed),
            tint = colorResource(R.color.flat_white_01)
        )
    }
}

/**
 * Each icon is shown only when its state flag is set, and the text box takes the remaining width.
 * Taps either write to the state directly or call the fragment, presenter or view model reached
 * through the listener.
 */
@Composable
fun ChatInputBar(
    modifier: Modifier = Modifier,
    state: ChatInputBarState,
    listener: ChatFragmentInputBarListener
) {
    // The content is wrapped in HornetTheme so that LocalPalette.current below resolves to that
    // theme's palette.
    HornetTheme {
        val canSend = state.canSend
        val buzzActive = state.buzzActive
        val isBusy = state.isLoading
        val palette = LocalPalette.current
        val primaryColor = palette.text01
        val secondaryColor = colorResource(R.color.flat_orange_02)
        // Shared 38 dp size for the icons, the send button and the text box's minimum height;
        // several sizes below are derived from it.
        val size = 38.dp
        // Read here at composition time because CompositionLocals cannot be read inside the
        // non-composable click lambdas.
        val focusManager = LocalFocusManager.current
        Row(
            modifier = modifier
                .background(palette.background01)
                .padding(horizontal = 4.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tap clears the presenter's expiring-photo flag first, so the attach sheet opens
            // in non-expiring mode. The sheet is then added to the activity's content root, which
            // is cast to ViewGroup because findViewById returns a plain View.
            if (state.showAttach) {
                Image(
                    painter = painterResource(id = R.drawable.ic_attach),
                    contentDescription = "Attach",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .padding(4.dp)
                        .rippleClickable(onClick = {
                            val fragment = listener.fragment
                            fragment.presenter.isExpiringPhoto = false
                            val contentView =
                                fragment.requireActivity().findViewById<View>(android.R.id.content)
                            addContentToView(
                                contentView as ViewGroup,
                                SheetValue.Hidden,
                                false,
                                {}
                            ) { dismiss ->
                                fragment.AttachSheet(dismiss)
                            }
                        }),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }
            // The award tap is handed straight to the fragment.
            if (state.showAward) {
                Image(
                    painter = painterResource(id = R.drawable.ic_award),
                    contentDescription = "Award",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .rippleClickable(onClick = {
                            listener.fragment.onAwardButtonClick()
                        }),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }
            // A null filter keeps the drawable's own colours when buzz is ENABLED; any other
            // Feature.State tints it grey. The icon stays clickable in every state.
            if (state.showBuzz) {
                Image(
                    painter = painterResource(id = R.drawable.ic_buzz_chat),
                    contentDescription = "Buzz",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .rippleClickable { listener.onBuzzMessagePressed(false) },
                    colorFilter = when (state.buzzEnabled) {
                        Feature.State.ENABLED -> null
                        else -> ColorFilter.tint(colorResource(R.color.flat_grey_04))
                    }
                )
            }
            // Shown only while recording. The state is cleared before the fragment's media
            // recorder is reset.
            if (state.isRecording()) {
                Image(
                    painter = painterResource(id = R.drawable.ic_delete_new),
                    contentDescription = "Delete",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .rippleClickable(onClick = {
                            state.clear()
                            listener.fragment.resetMediaRecorder()
                        }),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }
            // Shown only while the field has focus. The tap forces focus off and also sets
            // isFocused directly, so this click hides the arrow without waiting on the text
            // field's focus callback.
            if (state.isFocused) {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_forward),
                    contentDescription = "Focus",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .padding(8.dp)
                        .rippleClickable(onClick = {
                            focusManager.clearFocus(force = true)
                            state.isFocused = false
                        }),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }
            val borderColor = colorResource(R.color.flat_grey_04)
            // The text box turns a darker white while the state reports loading.
            val textFieldBackground =
                if (isBusy) colorResource(R.color.flat_white_04) else colorResource(
                    R.color.flat_white_01
                )
            // A radius of half the 38 dp size (19 dp) makes the box's ends fully round at its
            // minimum height.
            val borderRounding = size / 2
            // Height grows with the text from 38 dp up to 38 × 2.25 = 85.5 dp. Weight 1f makes the
            // box take whatever width the icons leave.
            Row(
                modifier = Modifier
                    .heightIn(min = size, max = size * 2.25f)
                    .weight(1f)
                    .border(1.dp, borderColor, RoundedCornerShape(borderRounding))
                    .background(textFieldBackground, RoundedCornerShape(borderRounding)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // While recording, the text field is replaced by an elapsed-time label and a
                // waveform.
                if (state.isRecording()) {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp, top = 4.dp, bottom = 4.dp)
                            .wrapContentHeight()
                            .weight(1f),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Refreshes the elapsed recording time every 100 ms while recording
                        LaunchedEffect(Unit) {
                            // Keyed on Unit, the effect starts once when this branch enters
                            // composition and is cancelled when the branch leaves. The loop also
                            // breaks on its own once recording stops. Example: a start of 10 000
                            // ms and a current time of 12 750 ms give 2750 / 1000 = 2 seconds,
                            // because the division is on whole numbers.
                            if (state.isRecording()) {
                                // The first update comes only after 100 ms, so the label shows the
                                // previous duration until then.
                                delay(100)
                                do {
                                    state.recordingDuration =
                                        if (state.recordingStartedAt != null) {
                                            (System.currentTimeMillis() - state.recordingStartedAt!!) / 1000
                                        } else {
                                            // With no start time recorded, the display shows zero
                                            // seconds rather than failing on the null.
                                            0
                                        }
                                    // The check comes after the duration is written, so the last
                                    // elapsed value stays on screen when recording ends.
                                    if (!state.isRecording()) break
                                    delay(100)
                                } while (true)
                            }
                        }
                        // The whole seconds are converted to the minute display used by
                        // TimeFormattingUtils.
                        TextNoPadding(
                            text = TimeFormattingUtils.convertSecondsToMinuteDisplay(
                                state.recordingDuration.toLong(),
                                false
                            )
                        )
                        // The waveform is 0.8 × 38 = 30.4 dp tall and draws state.amplitudeValues.
                        // A two-entry list of the same orange gives a solid colour, and buzz mode
                        // swaps in the reversed boost gradient.
                        VoiceNoteDisplay(
                            modifier = Modifier
                                .weight(1f)
                                .height(size * 0.8f),
                            brush = if (!buzzActive) {
                                listOf(
                                    secondaryColor,
                                    secondaryColor
                                )
                            } else {
                                boostGradient.reversed()
                            }.brush(0f),
                            values = state.amplitudeValues
                        )
                    }
                } else {
                    // Outside recording, the box holds the text field with 15 dp side padding.
                    Box(
                        modifier = Modifier
                            .padding(start = 15.dp, end = 15.dp, top = 4.dp, bottom = 4.dp)
                            .weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Each edit is written straight into state.text, and focus changes are
                        // mirrored into state.isFocused. The field shows up to five lines.
                        HintTextField(
                            modifier = Modifier,
                            onValueChange = {
                                state.text = it
                            },
                            onFocusChanged = {
                                state.isFocused = it.isFocused
                            },
                            isFocused = state.isFocused,
                            value = state.text,
                            placeHolder = stringResource(R.string.chat_type_message),
                            maxLines = 5
                        )
                    }
                }
                // The mic is shown only when recording is enabled and either the state reports
                // nothing to send or a recording is in progress. When the state can send and
                // nothing is recording, the send button appears instead.
                if (state.recordingEnabled && (!canSend || state.isRecording())) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_chat_mic_on),
                        contentDescription = "Buzz",
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .height(size)
                            .aspectRatio(1f)
                            .padding(vertical = 4.dp)
                            .rippleClickable(onClick = {
                                if (!state.isRecording()) {
                                    // The start time is stamped before the fragment starts
                                    // recording, so the timer counts from the tap. A tap during
                                    // recording does nothing here.
                                    state.recordingStartedAt = System.currentTimeMillis()
                                    listener.fragment.onRecordButtonClicked()
                                }
                            }),
                        colorFilter = ColorFilter.tint(
                            if (state.isRecording()) secondaryColor else primaryColor
                        )
                    )

                }
            }
            // Each tap builds a new bottom-sheet dialog around the fragment's shared sticker
            // adapter. The adapter's stickListener is pointed at this dialog, so a selection is
            // reported with the sheet that should close. The keyboard is hidden after the sheet is
            // shown.
            if (state.showSticker) {
                Image(
                    painter = painterResource(id = R.drawable.ic_sticker),
                    contentDescription = "Sticker",
                    modifier = Modifier
                        .height(size)
                        .aspectRatio(1f)
                        .rippleClickable(onClick = {
                            val fragment = listener.fragment
                            val stickerAdapter = fragment.stickerAdapter
                            val bottomSheetDialog =
                                BottomSheetDialog(fragment.requireContext()).apply {
                                    // FLAG_ALT_FOCUSABLE_IM is passed as both the value and the
                                    // mask, so only that bit of the window flags changes.
                                    window?.setFlags(
                                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                    )
                                }
                            bottomSheetDialog.setContentView(com.rensavik.android.R.layout.dialog_chat_stickers_drawer)

                            val stickerListView =
                                bottomSheetDialog.findViewById<RecyclerView>(com.rensavik.android.R.id.stickerListView)!!
                            stickerListView.layoutManager = GridLayoutManager(
                                fragment.activity,
                                fragment.resources.getInteger(com.rensavik.android.R.integer.sticker_grid_span)
                            )
                            stickerListView.adapter = stickerAdapter
                            stickerAdapter.stickListener = { sticker ->
                                fragment.onStickerSelected(sticker, bottomSheetDialog)
                            }

                            val stickerPadding =
                                fragment.resources.getDimension(com.rensavik.android.R.dimen.chat_sticker_padding)
                            stickerListView.addItemDecoration(
                                GridSpacingItemDecoration(
                                    1,
                                    stickerPadding.toInt()
                                )
                            )

                            bottomSheetDialog.show()

                            KeyboardUtil.hideKeyboard(fragment.activity)
                        }),
                    colorFilter = ColorFilter.tint(primaryColor)
                )
            }
            // The send button appears only while the state reports that something can be sent. It
            // is solid orange normally and uses the reversed boost gradient in buzz mode.
            if (canSend) {
                CircleButton(
                    painter = painterResource(id = R.drawable.ic_chat_send),
                    modifier = Modifier.size(size),
                    brush = if (!buzzActive) {
                        listOf(secondaryColor, secondaryColor)
                    } else {
                        boostGradient.reversed()
                    }.brush(),
                    tint = ColorFilter.tint(colorResource(R.color.flat_white_01)),
                    onClick = {
                        val fragment: ChatFragment = listener.fragment
                        val inputState = listener.state
                        val presenter: ChatPresenter = fragment.presenter
                        if (inputState.isRecording()) {
                            fragment.onRecordButtonClicked()
                        } else {
                            val text = inputState.text
                            // Blank text sends nothing, but the reply and buzz reset and the input
                            // clear below still run.
                            if (!text.isBlank()) {
                                // The reply id and buzz flag are read from the presenter before
                                // the view model reset below clears them, so the message keeps its
                                // reply target and buzz mode.
                                val conversation =
                                    presenter.chatInteractor.sendMessageType(
                                        type = MessageType.TYPE_CHAT,
                                        body = text,
                                        replyingMessageId = presenter.replyingMessage?.realId,
                                        buzzMessage = presenter.buzzActive
                                    )
                                presenter.sendSingleMessage(conversation)
                                // The send is logged with the member id and whether it went out as
                                // a buzz message.
                                Analytics.log(
                                    EventIn.Chat.TapOnSend(
                                        being(ProfileId, presenter.memberId),
                                        being(buzzMessage, presenter.buzzActive)
                                    )
                                )
                            }
                        }
                        fragment.viewModel.apply {
                            // The reply and buzz flags are reset on every path through this
                            // handler: text sent, blank text or recording.
                            replyingMessage = null
                            this.buzzActive = false
                        }
                        inputState.clear()
                    }
                )
            }
        }
    }
}
