/*
 * Draws the two pill-shaped buttons of the pre-delete feedback screen on one shared layout.
 * PreDeleteButton adds a 2dp liteBorderColor outline and liteTextColor text, while
 * PreDeleteCancelButton adds a primaryColor fill and white text. Both pass their styled modifier
 * to BasePreDeleteButton, which pads the label and centres it. Neither takes a click callback, so
 * clicks can only come through the caller's modifier.
 */
package com.rensavik.feature.settings.ui.pre_delete_feedback.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.commons.ui.liteBorderColor
import com.rensavik.commons.ui.liteTextColor
import com.rensavik.commons.ui.primaryColor

@Composable
internal fun PreDeleteButton(
    modifier: Modifier,
    text: String,
) {
    BasePreDeleteButton(
        modifier = modifier
            .border(
                width = 2.dp,
                color = liteBorderColor,
                shape = RoundedCornerShape(100.dp)
            ),
        text = text,
        textColor = liteTextColor
    )
}

@Composable
internal fun PreDeleteCancelButton(
    modifier: Modifier,
    text: String
) {
    BasePreDeleteButton(
        modifier = modifier
            .background(
                color = primaryColor,
                shape = RoundedCornerShape(100.dp)
            ),
        text = text,
        textColor = Color.White
    )
}

@Composable
internal fun BasePreDeleteButton(
    modifier: Modifier,
    text: String,
    textColor: Color
) {
    Row(
        modifier = modifier
            .padding(horizontal = 32.dp)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = textColor,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}
