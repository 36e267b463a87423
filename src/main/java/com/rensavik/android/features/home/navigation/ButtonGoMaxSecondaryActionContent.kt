/*
 * Holds the settings for an outlined pill button body and draws it when the instance is invoked
 * from composition. The body is a start-aligned row with the label text in the given color, an 8dp
 * gap, then an optional drawable icon. Nothing is drawn until invoke runs, and each call reads the
 * same stored values.
 */
package com.rensavik.android.features.home.navigation

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.commons.ui.liteBorderColor

class ButtonGoMaxSecondaryActionContent(
    private val modifier: Modifier,
    private val label: String,
    private val color: Color,
    @param:DrawableRes private val iconRes: Int?,
) {
    @Composable
    operator fun invoke() {
        // The border is applied before the padding, so the outline wraps the 32dp horizontal and
        // 12dp vertical inset rather than sitting inside it.
        Row(
            modifier = modifier
                .border(2.dp, liteBorderColor, RoundedCornerShape(100.dp))
                .padding(horizontal = 32.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                style = TextStyle(
                    color = color,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            )
            // The gap is added even when there is no icon, leaving 8dp of trailing space after the
            // text.
            Spacer(modifier = Modifier.width(8.dp))
            if (iconRes != null)
                // contentDescription is null, so accessibility services skip the icon and read
                // only the label.
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 8.dp)
                )
        }
    }
}
