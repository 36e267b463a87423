/*
 * Compose helpers that build the app's dialogs. ConfirmationDialog turns its two labels into
 * options for ChoiceDialog. ChoiceDialog and TextEntryDialog each place their content inside
 * HornetDialog, which wraps it in BasicAlertDialog with a container colour. ButtonRow lays options
 * out as right-aligned DialogButtonText items. DialogComposable is separate: it composes a plain
 * Dialog only while visible is true.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.rensavik.commons.R
import com.rensavik.commons.core.error_handling.GeneralHornetException
import com.rensavik.commons.extensions.bounceClick
import com.rensavik.commons.utils.fontSizeResource

/**
 * Null confirm or cancel labels fall back to string resources, and the positive option comes first
 * in the list. Because onDismiss defaults to onCancel, dismissing the dialog acts as a cancel
 * unless the caller passes its own handler.
 */
@Composable
fun ConfirmationDialog(
    title: String?,
    text : String?,
    confirmText : String?,
    cancelText : String?,
    onConfirm : () -> Unit,
    onCancel : () -> Unit,
    onDismiss : () -> Unit = onCancel
) = ChoiceDialog(
    title = title,
    text = text,
    options = listOf(
        DialogOption.Positive(confirmText ?: stringResource(R.string.global_confirm), onConfirm),
        DialogOption.Negative(cancelText ?: stringResource(R.string.cancel), onCancel),
    ),
    onDismiss = onDismiss,
)

/**
 * The modifier is nullable and is handed to choiceDialogContent unchanged; HornetDialog receives
 * only onDismiss.
 */
@Composable
fun ChoiceDialog(
    modifier : Modifier? = Modifier,
    title : String?,
    text : String?,
    options : List<DialogOption>,
    onDismiss: () -> Unit
) = HornetDialog(onDismiss = onDismiss) {
    choiceDialogContent(
        modifier = modifier,
        title = title,
        text = text,
        options = options
    )
}

/**
 * A dismiss request calls onCancelled, the same callback the content gets for cancelling. The
 * validator returns a GeneralHornetException or null for each entered string.
 */
@Composable
fun TextEntryDialog(
    label : String,
    value : String,
    allowBlank : Boolean,
    validator : (String) -> GeneralHornetException? = TextEntryDialogValidator,
    onCancelled : () -> Unit,
    onConfirm : (String) -> Unit,
    isPassword : Boolean = false,
) = HornetDialog(onDismiss = onCancelled) {
    textEntryDialogContent(
        allowBlank = allowBlank,
        originalValue = value,
        validator = validator,
        label = label,
        onCancelled = onCancelled,
        onConfirm = onConfirm,
        isPassword = isPassword,
    )
}

@Composable
fun DialogButtonText(modifier : Modifier?, label: Pair<String, () -> Unit>?) {
    // A null label renders nothing. Only the text is destructured, and the click reaches the
    // action through label.second.
    label?.let { (text, _) ->
        Text(
            modifier = (modifier ?: Modifier)
                .padding(start = 24.dp)
                .bounceClick { label.second() },
            text = text.uppercase(),
            style = TextStyle(color = primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Medium),
            fontSize = 14.sp,
        )
    }
}

/**
 * Colour and size come from the error-label and small-label resources, so the text follows the
 * app's theme values.
 */
@Composable
fun DialogErrorText(modifier : Modifier?, text : String) = Text(
    modifier = modifier ?: Modifier,
    text = text,
    style = TextStyle(
        color = colorResource(R.color.error_label),
        fontSize = fontSizeResource(R.dimen.label_item_small_size),
    ),
)

/**
 * The default containerColor is read from the bg colour resource during the caller's composition.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun HornetDialog(
    containerColor : Color = colorResource(R.color.bg),
    onDismiss : () -> Unit,
    content: @Composable () -> Unit,
) = BasicAlertDialog(
    modifier = Modifier,
    onDismissRequest = onDismiss,
    content = {
        hornetDialogContent(content = content, containerColor = containerColor)
    }
)

/**
 * FlowRow moves buttons onto another line when they do not fit. Each button gets a null modifier,
 * so only its own 24dp start padding spaces it from its neighbour.
 */
@Composable
fun ButtonRow(
    modifier : Modifier?,
    options : List<DialogOption>
) = FlowRow(
    modifier = modifier ?: Modifier,
    horizontalArrangement = Arrangement.End
) { options.forEach { DialogButtonText(null, it.mapToLabelOnClick()) } }

/**
 * hideTitle defaults to true when title is null, and the default content is built from the same
 * title.
 */
@Composable
fun DialogComposable(
    title: String? = null,
    hideTitle : Boolean = title == null,
    visible : Boolean,
    message: String?,
    content: @Composable () -> Unit = { dialogDefaultContent(title) },
    positive : Pair<String, () -> Unit>? = null,
    negative : Pair<String, () -> Unit>?,
    onDismiss: () -> Unit = {},
) {
    // When visible is false, nothing is composed and onDismiss cannot be called.
    if (visible) Dialog(
        onDismissRequest = { onDismiss() },
        content = {
            dialogContent(
                message = message,
                hideTitle = hideTitle,
                content = content,
                positive = positive,
                negative = negative,
            )
        }
    )
}
