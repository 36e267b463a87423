/*
 * Shows the pre-delete feedback form: a centered title above a scrolling list of four
 * FeedbackTextField boxes. Answers are read from the Hilt-provided view model's state. Every edit
 * goes back to the view model as an OnValueChange event carrying the question's index, so the view
 * model owns the text. The Feedback list is rebuilt on each recomposition and keyed by hint, and a
 * tap that reaches the background column clears focus.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.collectAsState
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackViewModel
import com.rensavik.feature.settings.ui.pre_delete_feedback.PreDeleteFeedbackUiEvent

@Composable
@Preview
fun PreDeleteFeedbackScreen(
    onCloseClick: (() -> Unit)? = {},
    onSnackBarShown: ((title: String?, message: String?) -> Unit)? = { _, _ -> }
) {
    // hiltViewModel scopes the view model to the current ViewModelStoreOwner, so the same instance
    // outlives recompositions.
    val viewModel = hiltViewModel<PreDeleteFeedbackViewModel>()
    // Reading value here makes the screen recompose whenever the state flow emits, which refreshes
    // all four answers.
    val state = viewModel.state.collectAsState().value
    // One flag is shared by all four questions. It starts true, and each field's focus callback
    // sets it to true, so every box receives the same value.
    val hasFocus = remember {mutableStateOf(true)}

    // The white background and the 16dp side padding apply to the whole screen, and the tap
    // handler covers it too.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(horizontal = 16.dp, vertical = 0.dp)
            .composed {
                // Tapping outside a text field drops the focus
                val focusManager = LocalFocusManager.current
                // Keyed on Unit, so the tap detector starts once and is not restarted on
                // recomposition.
                Modifier.pointerInput(Unit) {
                    // clearFocus takes focus away from whichever field holds it.
                    detectTapGestures(onTap = { focusManager.clearFocus() })
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title row, centered horizontally, with 16dp above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextNoPadding(
                text = stringResource(R.string.pre_delete_bottom_sheet_title),
                style = HornetFontStyle.MinorHeaderBold
            )
        }
        // weight(1f) gives the list all the height left under the title, so only the list scrolls.
        // Its 16dp horizontal content padding adds to the column's 16dp, which insets the boxes
        // 32dp from the screen edges, with 16dp between boxes.
        LazyColumn(
            modifier = Modifier
                .weight(weight = 1f)
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(
                space = 16.dp,
                alignment = Alignment.Top
            ),
        ) {
            // List order fixes the event index: 0 is likes, 1 is dislikes, 2 is wishes and 3 is
            // otherComments, and null answers show as empty text. For example, typing "slow" into
            // the second box posts OnValueChange(index = 1, message = "slow"). Keys are the hints,
            // so each hint must stay unique, because LazyColumn rejects duplicate keys.
            items(
                items = listOf(
                    Feedback(
                        hint = "What didn’t you like about our app?",
                        message = state.likes.orEmpty(),
                        hasFocus = hasFocus.value,
                        position = Position.Top,
                        onValueChange = { value -> viewModel.postEvent(event = PreDeleteFeedbackUiEvent.OnValueChange(index = 0, message = value))},
                        onFocusedChange = { hasFocus.value = true },
                    ),
                    Feedback(
                        hint = "What do you need from Buzzly to feel satisfied?",
                        message = state.dislikes.orEmpty(),
                        hasFocus = hasFocus.value,
                        position = Position.Middle,
                        onValueChange = { value -> viewModel.postEvent(event = PreDeleteFeedbackUiEvent.OnValueChange(index = 1, message = value))},
                        onFocusedChange = { hasFocus.value = true },
                    ),
                    Feedback(
                        hint = "What's one thing you wish Buzzly could do?",
                        message = state.wishes.orEmpty(),
                        hasFocus = hasFocus.value,
                        position = Position.Middle,
                        onValueChange = { value -> viewModel.postEvent(event = PreDeleteFeedbackUiEvent.OnValueChange(index = 2, message = value))},
                        onFocusedChange = { hasFocus.value = true },
                    ),
                    Feedback(
                        hint = "Anything else you'd like us to know?",
                        message = state.otherComments.orEmpty(),
                        hasFocus = hasFocus.value,
                        position = Position.Bottom,
                        onValueChange = { value -> viewModel.postEvent(event = PreDeleteFeedbackUiEvent.OnValueChange(index = 3, message = value))},
                        onFocusedChange = { hasFocus.value = true },
                    ),
                ),
                key = Feedback::hint
            ) { item ->
                FeedbackTextField(
                    message = item.message,
                    hint = item.hint,
                    minLines = when(item.position) {
                        // Only the first question gets 8 minimum lines; Middle and Bottom
                        // questions get 4.
                        Position.Top -> 8
                        else -> 4
                    },
                    hasFocus = item.hasFocus,
                    onValueChange = item.onValueChange,
                    onFocusedChange = item.onFocusedChange
                )
            }
        }
    }
}

/** One question of the screen: its hint, current answer, place in the list and callbacks. */
private data class Feedback(
    val hint: String,
    val message: String,
    val hasFocus: Boolean,
    val position: Position,
    val onValueChange: (String) -> Unit,
    val onFocusedChange: (Boolean) -> Unit,
)
