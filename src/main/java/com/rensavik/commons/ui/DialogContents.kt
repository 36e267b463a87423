package com.rensavik.commons.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.core.error_handling.GeneralHornetException

/** The text entry dialog's default check: every text is accepted (blank ones are checked apart). */
val TextEntryDialogValidator: (String) -> GeneralHornetException? = { null }

/** An option as the (label, action) pair that the button row draws. */
fun DialogOption.mapToLabelOnClick(): Pair<String, () -> Unit> = label to action

/** The rounded card every app dialog sits on. */
@Composable
internal fun hornetDialogContent(content: @Composable () -> Unit, containerColor: Color) {
    Surface(shape = RoundedCornerShape(12.dp), color = containerColor) {
        content()
    }
}

/** Title, text and one button per option, the buttons at the end edge. */
@Composable
internal fun choiceDialogContent(modifier: Modifier?, title: String?, text: String?, options: List<DialogOption>) {
    Column(
        modifier = (modifier ?: Modifier).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        title?.let { DialogComponents.DialogTitleText(it) }
        text?.let { DialogComponents.DialogText(text = it) }
        ButtonRow(Modifier.fillMaxWidth(), options)
    }
}

/**
 * A labelled text field with cancel and OK. OK is offered once the text differs from the original
 * and passes the validator (and, unless allowBlank, is not blank); the validator's error shows
 * under the field.
 */
@Composable
internal fun textEntryDialogContent(
    allowBlank: Boolean,
    originalValue: String,
    validator: (String) -> GeneralHornetException?,
    label: String,
    onCancelled: () -> Unit,
    onConfirm: (String) -> Unit,
    isPassword: Boolean = false,
) {
    var text by remember { mutableStateOf(originalValue) }
    val error = validator(text)
    val canConfirm = text != originalValue && error == null && (allowBlank || text.isNotBlank())
    Column(modifier = Modifier.padding(24.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text(label) },
            isError = error != null,
            singleLine = true,
            // A password is masked and offered the password keyboard.
            visualTransformation = if (isPassword) {
                androidx.compose.ui.text.input.PasswordVisualTransformation()
            } else {
                androidx.compose.ui.text.input.VisualTransformation.None
            },
            keyboardOptions = if (isPassword) {
                androidx.compose.foundation.text.KeyboardOptions(keyboardType = androidx.compose.ui.text.input.KeyboardType.Password)
            } else {
                androidx.compose.foundation.text.KeyboardOptions.Default
            },
        )
        if (error != null) {
            DialogErrorText(null, error.messageId?.let { stringResource(it) } ?: error.message.orEmpty())
        }
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier.align(Alignment.End)) {
            DialogButtonText(null, stringResource(R.string.cancel) to onCancelled)
            if (canConfirm) {
                DialogButtonText(null, stringResource(android.R.string.ok) to { onConfirm(text) })
            }
        }
    }
}

/** The default body of a [DialogComposable]: its title, if any. */
@Composable
internal fun dialogDefaultContent(title: String?) {
    title?.let { DialogComponents.DialogTitleText(it) }
}

/** Body (unless hidden), message and the negative and positive buttons. */
@Composable
internal fun dialogContent(
    message: String?,
    hideTitle: Boolean,
    content: @Composable () -> Unit,
    positive: Pair<String, () -> Unit>?,
    negative: Pair<String, () -> Unit>?,
) {
    Surface(shape = RoundedCornerShape(12.dp), color = colorResource(R.color.bg)) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            if (!hideTitle) content()
            message?.let { DialogComponents.DialogText(text = it) }
            Row(modifier = Modifier.align(Alignment.End)) {
                DialogButtonText(null, negative)
                DialogButtonText(null, positive)
            }
        }
    }
}
