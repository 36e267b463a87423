/*
 * Holds the chat input bar's UI state as Compose snapshot state: text, focus, recording start
 * time, feature toggles and the reply target. Derived values decide which buttons show. Attach,
 * buzz and award hide while the field is focused or recording. The sticker button hides whenever
 * there is something to send. clear() resets text, focus, loading, recording and the amplitude
 * buffer, but leaves the toggles and the reply unchanged. The saver keeps only text and focus.
 */
package com.rensavik.feature.chat.ui.input_bar

import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver

import com.rensavik.commons.feature.Feature

@Stable
internal class ChatInputBarState(
    initialText: String = "",
    initialFocused: Boolean = false,
    buzzEnabled: Feature.State = Feature.State.OFF,
    attachEnabled: Boolean = true,
    awardEnabled: Boolean = false,
    stickerEnabled: Boolean = true,
    recordingEnabled: Boolean = true,
    recordingStartedAt: Long? = null,
    buzzActive: Boolean = false,
    replyMessage: ReplyMessage? = null,
) {
    private val textState = mutableStateOf(initialText)
    val text by textState

    private val isFocusedState = mutableStateOf(initialFocused)
    val isFocused by isFocusedState

    private val isLoadingState = mutableStateOf(false)

    private val recordingDurationState = mutableStateOf(0L)

    private val recordingStartedAtState = mutableStateOf(recordingStartedAt)

    private val buzzEnabledState = mutableStateOf(buzzEnabled)

    private val attachEnabledState = mutableStateOf(attachEnabled)

    private val awardEnabledState = mutableStateOf(awardEnabled)

    private val stickerEnabledState = mutableStateOf(stickerEnabled)

    private val recordingEnabledState = mutableStateOf(recordingEnabled)

    private val buzzActiveState = mutableStateOf(buzzActive)

    private val replyMessageState = mutableStateOf(replyMessage)

    /**
     * Recording is inferred only from a non-null start time, so clear() ends it by nulling that
     * time.
     */
    private val isRecordingState = derivedStateOf {
        recordingStartedAtState.value != null
    }
    val isRecording by isRecordingState

    /**
     * True for non-empty text or a positive recording duration; clear() resets both, so it turns
     * false.
     */
    val canSend by derivedStateOf {
        text.isNotEmpty() || recordingDurationState.value > 0
    }

    val showAttach by derivedStateOf {
        attachEnabledState.value && !isFocused && !isRecording
    }

    val showBuzz by derivedStateOf {
        buzzEnabledState.value != Feature.State.OFF && !isFocused && !isRecording
    }


    /**
     * Example: typing "hi" makes canSend true, which hides the sticker button regardless of focus.
     */
    val showSticker by derivedStateOf {
        stickerEnabledState.value && !canSend
    }


    val showAward by derivedStateOf {
        awardEnabledState.value && !isFocused && !isRecording
    }

    /**
     * Fixed buffer of 25 amplitude samples, prefilled with zeros.
     */
    private val _amplitudeValues = ArrayDeque<Float>(25).apply {
        repeat(25) { add(0f) }
    }

    private val amplitudeValuesState = mutableStateOf(_amplitudeValues.toFloatArray())

    fun clear() {
        textState.value = ""
        isFocusedState.value = false
        isLoadingState.value = false
        recordingStartedAtState.value = null
        recordingDurationState.value = 0L
        // Zeroes the samples in place, keeping all 25 slots.
        _amplitudeValues.replaceAll { 0f }
    }

}

/**
 * Only text and focus are saved; restore passes defaults for everything else, e.g. buzz OFF and no
 * reply.
 */
internal val ChatInputBarStateSaver: Saver<ChatInputBarState, List<Any?>> = Saver(
    save = { listOf(it.text, it.isFocused) },
    restore = {
        ChatInputBarState(
            initialText = it[0] as String,
            initialFocused = it[1] as Boolean,
        )
    },
)
