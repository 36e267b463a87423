/*
 * Draws the body of a text-entry dialog: a single-line field that takes focus, an error line and a
 * row of two buttons. The field's value lives in remembered Compose state. Each edit is passed to
 * onTextChange, and the string resource id it returns, or null, drives both the error styling and
 * the error text. The second button sends the current text to onConfirmClick and is enabled only
 * while the text differs from initialText. The first button calls onConfirm without any text.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * onTextChange returns an error string resource id, or null when the text is accepted.
 */
private class TextEntryDialogContent(
	private val isPassword: Boolean,
	private val initialText: String,
	private val onTextChange: (text: String) -> Int?,
	private val hint: String,
	private val onConfirm: () -> Unit,
	private val onConfirmClick: (text: String) -> Unit,
) {
	@Composable
	fun invoke() {
		Column(
			modifier = Modifier.padding(16.dp),
			verticalArrangement = Arrangement.Top
		) {
			val textFieldFocusRequester = remember { FocusRequester() }
			// A password field starts empty, while a normal field is prefilled with the cursor
			// after initialText.
			val textState = remember { mutableStateOf(TextFieldValue(if (isPassword) "" else initialText, TextRange(initialText.length))) }
			// Because this is keyed on the field value, validation runs again after each edit.
			val errorRes = remember(textState.value) { derivedStateOf { onTextChange(textState.value.text) } }
			// For a password field with initialText "abc", the field starts as "", which differs
			// from "abc", so confirm is enabled right away.
			val confirmIsEnabled = remember(textState.value) { derivedStateOf { initialText != textState.value.text } }

			// Keying on Unit requests focus once, when the content enters composition, and not on
			// each recomposition.
			LaunchedEffect(Unit) {
				textFieldFocusRequester.requestFocus()
			}

			OutlinedTextField(
				value = textState.value,
				onValueChange = { newText -> textState.value = newText },
				modifier = Modifier.focusRequester(textFieldFocusRequester),
				isError = errorRes.value != null,
				visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
				label = { Text(hint) },
				maxLines = 1
			)

			// Turns the error id into its string; when there is no error, an empty string is
			// passed.
			DialogErrorText(null, errorRes.value?.let { stringResource(it) } ?: "")

			Row(
				modifier = Modifier
					.align(Alignment.End),
				horizontalArrangement = Arrangement.spacedBy(12.dp),
				verticalAlignment = Alignment.Top
			) {
				// This button ignores the entered text.
				TextButton(
					onClick = onConfirm
				) {
					Text("")
				}

				// Reads the text at click time, so the latest edit is sent.
				TextButton(
					onClick = { onConfirmClick(textState.value.text) },
					enabled = confirmIsEnabled.value,
				) {
					Text("")
				}
			}
		}
	}
}
