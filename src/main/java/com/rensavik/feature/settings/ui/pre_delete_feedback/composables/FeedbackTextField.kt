/*
 * Draws one answer box: a rounded, light-filled column that wraps a HintTextField and is outlined
 * in borderColor only while hasFocus is true. The caller owns both the text and the focus flag.
 * Edits and focus changes from the inner field are only passed up through the optional callbacks,
 * and a null callback drops the change. Size changes of the column, such as the field growing with
 * its text, are animated by a spring with no bounce.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback.composables

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HintTextField
import com.rensavik.commons.ui.primaryColor

/**
 * Keeps no state of its own, so the box shows only the message the caller passes back after
 * onValueChange.
 */
@Composable
@Preview
fun FeedbackTextField(
    message: String,
    hint: String,
    minLines: Int = 8,
    hasFocus: Boolean,
    borderColor: Color = primaryColor,
    onValueChange: ((String) -> Unit)? = null,
    onFocusedChange: ((Boolean) -> Unit)? = null,
) {
    val strokeWidth = 1.dp
    val curveRadius = 16.dp
    // One shape serves both border and background, so the outline follows the fill's 16dp corners.
    val shape = RoundedCornerShape(curveRadius)
    // The border is only visible while the field has focus
    val borderModifier = Modifier
        .fillMaxWidth()
        .border(
            width = if (hasFocus) strokeWidth else 0.dp,
            color = if (hasFocus) borderColor else Color.Transparent,
            shape = shape
        )

    // Padding comes after border and background, so the text sits 8dp in from the sides and 16dp
    // from the top and bottom, inside the outline.
    Column(
        modifier = borderModifier
            .background(
                color = colorResource(R.color.flat_white_02),
                shape = shape
            )
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .animateContentSize(
                animationSpec = spring(
                    dampingRatio = Spring.DampingRatioNoBouncy,
                    stiffness = Spring.StiffnessMediumLow
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only isFocused is taken from the focus state before it is passed to onFocusedChange.
        HintTextField(
            text = message,
            hint = hint,
            hintColor = R.color.flat_grey_02,
            minLines = minLines,
            hasFocus = hasFocus,
            onValueChange = { onValueChange?.invoke(it) },
            onFocusChanged = { onFocusedChange?.invoke(it.isFocused) },
        )
    }
}
