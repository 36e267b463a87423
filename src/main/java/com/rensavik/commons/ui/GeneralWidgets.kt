/*
 * Draws a flat, pill-shaped Material button with one line of text sized from dimension resources;
 * the caller's modifier is kept and a fixed height is appended to it.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.TextNoPadding

@Suppress("UnusedPrivateMember")
@Composable
fun FlatButtonFilled(
    onClick: () -> Unit = {},
    text: String,
    backgroundColor: Color = Color.White,
    contentColor: Color = colorResource(id = R.color.hornet_gui_orange),
    modifier: Modifier = Modifier,
) {
    // A 100.dp corner radius fully rounds both ends of any button up to 200.dp tall.
    val roundCornerShape = RoundedCornerShape(100.dp)
    // Zero for both resting and pressed states, so the button casts no shadow and does not lift
    // when pressed.
    val buttonElevation =
        ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
        )

    Button(
        modifier =
            modifier
                .height(dimensionResource(id = R.dimen.standard_button_height)),
        onClick = onClick,
        elevation = buttonElevation,
        shape = roundCornerShape,
    ) {
        androidx.compose.material3.Text(
            text = text,
            fontSize = dimensionResource(id = R.dimen.button_text_size).value.sp,
            style =
                TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
        )
    }
}
