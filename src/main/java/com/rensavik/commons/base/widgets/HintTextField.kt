/*
 * Draws a multi-line text field that shows a hint while the text is empty, and reports focus to
 * the caller, including a made-up loss of focus after a period with no activity. Every focus
 * change and every edit goes through focusChanged, which passes a FocusState to onFocusChanged and
 * stores a timestamp with the focus flag in shared remembered state. That state keys a
 * LaunchedEffect, so each update cancels and restarts the inactivity delay when timeout is set. A
 * separate effect keyed on hasFocus requests focus and shows the keyboard.
 */
package com.rensavik.commons.base.widgets

import androidx.annotation.ColorRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import com.rensavik.commons.R
import com.rensavik.commons.utils.fontSizeResource
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@OptIn(
    ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class
)
@Composable
fun HintTextField(
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    onFocusChanged: (FocusState) -> Unit,
    hasFocus: Boolean = false,
    text: String,
    hint: String,
    @ColorRes hintColor: Int = R.color.flat_grey_01,
    minLines: Int = 1,
    timeout: Int? = null
) {

    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The timestamp makes every stored pair distinct, so two updates with the same focus flag
    // still change the state and restart the timeout effect.
    val focusChangedAt = remember {
        mutableStateOf(
            Pair(
                System.currentTimeMillis(),
                false
            )
        )
    }

    // Runs whenever hasFocus changes, but only a change to true requests focus and opens the soft
    // keyboard; false does nothing.
    LaunchedEffect(hasFocus) {
        if (hasFocus) {
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }

    // After the given timeout in seconds, report a focus loss if the field is still focused
    LaunchedEffect(focusChangedAt.value) {
        if (timeout == null) return@LaunchedEffect

        val duration =
            timeout.toDuration(DurationUnit.SECONDS)

        val pair = focusChangedAt.value

        // Skips waiting when the last reported state was unfocused, which also ends the cycle once
        // the made-up loss below has been stored.
        if (pair.second == false) return@LaunchedEffect

        // Every flag reads false; it only goes to the callback and does not move the real focus
        // away from the field.
        val focusState: FocusState = object : FocusState {
            override val hasFocus: Boolean
                get() = false
            override val isCaptured: Boolean
                get() = false
            override val isFocused: Boolean
                get() = false

        }

        // A new pair during the delay cancels this run; e.g. with timeout 5, focus at 0 s and an
        // edit at 3 s, the loss is reported at 8 s.
        delay(duration)
        focusChanged(onFocusChanged, focusChangedAt, focusState)

    }

    Box(
        modifier = modifier, contentAlignment = Alignment.TopStart
    ) {

        if (text.isEmpty()) {

            TextNoPadding(
                hint, color = colorResource(hintColor), style = HornetFontStyle.MediumHeader
            )

        }

        val keyboardOptions =
            KeyboardOptions(capitalization = KeyboardCapitalization.Sentences)

        // Each edit reports HintTextFieldTextChanged, which counts as focused, so typing restarts
        // the inactivity timer.
        BasicTextField(
            keyboardOptions = keyboardOptions,
            value = text,
            onValueChange = {
                onValueChange(it)
                focusChanged(onFocusChanged, focusChangedAt, HintTextFieldTextChanged())
            },
            singleLine = false,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .focusRequester(focusRequester)
                .onFocusChanged {
                    focusChanged(
                        onFocusChanged, focusChangedAt, it
                    )
                },
            textStyle = TextStyle(
                color = colorResource(id = R.color.primary_text), fontSize = fontSizeResource(R.dimen.font_header_size)
            ),
            minLines = minLines
        )


    }

}

private fun focusChanged(
    onFocusChanged: (FocusState) -> Unit,
    focusChangedAt: MutableState<Pair<Long, Boolean>>,
    focusState: FocusState
) {

    onFocusChanged(focusState)
    val milli = System.currentTimeMillis()
    // The callback runs before this write, and isFocused here decides whether the timeout effect
    // waits again.
    focusChangedAt.value = Pair(
        milli,
        focusState.isFocused
    )

}
