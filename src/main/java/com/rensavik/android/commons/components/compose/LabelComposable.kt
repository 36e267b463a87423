/*
 * Two text labels that wrap their content after the caller's modifier and differ only in style:
 * 16sp semibold with a black default, or 12sp regular with a gray default.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

@Composable
fun BoldLabelComposable(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = Color.Black
) {
    Text(
        text = text,
        modifier = modifier.wrapContentSize(),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold
    )
}

/**
 * Unlike the bold label, modifier has no default here, so every caller must pass one.
 */
@Composable
fun LiteLabelComposable(
    modifier: Modifier,
    text: String,
    color: Color = Color.Gray
) {
    Text(
        text = text,
        modifier = modifier.wrapContentSize(),
        color = color,
        fontSize = 12.sp
    )
}
