/*
 * Draws a media control row: a play icon, a filled rounded bar and a duration label, all tinted
 * one color. Nothing handles clicks or tracks progress; `seconds` only feeds the label text.
 */
package com.rensavik.commons.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.TimeFormattingUtils

@Composable
fun MediaPlayerControl(modifier: Modifier = Modifier, color: Color = colorResource(id = R.color.flat_white_01), seconds: Int) {
    // The three children get a fixed 6dp gap, and vertical centering lines up the 32dp icon with
    // the 6dp-high bar.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Rounded.PlayArrow, contentDescription = "Play", modifier = Modifier.size(32.dp), tint = color)
        // `weight(1F)` gives the bar all width left after the icon and label, so a longer label
        // makes the bar shorter.
        Box(modifier = Modifier.height(6.dp).weight(1F).background(color, shape = RoundedCornerShape(50)))
        // `seconds` is widened to Long for the formatter, called with `false` here; the 10dp end
        // padding keeps the label off the row's edge.
        TextNoPadding(TimeFormattingUtils.convertSecondsToMinuteDisplay(seconds.toLong(), false), modifier = Modifier.padding(end = 10.dp), color = color, style = HornetFontStyle.MediumHeader)
    }
}
