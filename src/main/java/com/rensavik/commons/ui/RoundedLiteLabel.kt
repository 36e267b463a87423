/*
 * Shows a fixed icon followed by a small text label in one row, with both centred vertically.
 */
package com.rensavik.commons.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.commons.R

@Composable
fun RoundedLiteLabel(modifier: Modifier, text: String) {
    // The caller's modifier goes on the row only, and the children are packed from the start.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The label text doubles as the icon's content description, and the 2.dp end padding keeps
        // the icon off the text.
        Image(painterResource(R.drawable.ic_powered_by_ai), text, Modifier.padding(end = 2.dp)
            .size(16.dp))
        // Font size is fixed at 13sp, and the colour comes from the shared liteTextColor value.
        Text(text = text, color = liteTextColor, fontSize = 13.sp)
    }
}
