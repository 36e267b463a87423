/*
 * Defines pill-shaped Compose action buttons that show a single centered text label.
 * FilledActionButton and OutlineActionButton only supply defaults, then delegate to
 * BaseActionButton. BaseActionButton builds the modifier chain and lays out the label in a Row.
 * The two variants differ only in colors and in whether a border stroke is passed.
 */
package com.rensavik.commons.ui.alternative_verification

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.commons.R
import com.rensavik.commons.utils.rippleClickable

@Composable
fun BaseActionButton(
    modifier: Modifier,
    text: String,
    color: Color,
    style: TextStyle,
    backgroundColor: Color,
    shape: Shape,
    contentPadding: PaddingValues,
    stroke: BorderStroke?,
    onClick: () -> Unit
) {
    // The order of the modifiers matters. Clip comes first, so the background and the ripple stay
    // inside the shape. Padding comes last, so the padded area is part of both the filled
    // background and the clickable area.
    var modifier = modifier
    modifier = modifier
        .clip(shape)
        .let {
            // A null stroke leaves the chain unchanged, which gives the borderless filled look.
            if (stroke != null) it.border(stroke, shape)
            else it
        }
        .background(backgroundColor, shape)
        .rippleClickable(onClick = { onClick() })
        .padding(contentPadding)

    Row(modifier = modifier, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        // The color parameter always overrides the style's own color, even when a caller passes a
        // custom style with a different color.
        Text(text = text, style = style.copy(color = color))
    }
}

/**
 * Uses white text on the flat_black_02 color with no border. The 100.dp corner radius rounds both
 * ends fully for buttons up to 200.dp tall.
 */
@Composable
fun FilledActionButton(
    modifier: Modifier,
    text: String,
    color: Color = Color.White,
    style: TextStyle = TextStyle(
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    ),
    backgroundColor: Color = colorResource(id = R.color.flat_black_02),
    shape: Shape = RoundedCornerShape(100.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    onClick: () -> Unit
) {
    BaseActionButton(
        modifier = modifier,
        text = text,
        color = color,
        style = style,
        backgroundColor = backgroundColor,
        shape = shape,
        contentPadding = contentPadding,
        stroke = null,
        onClick = onClick,
    )
}

/**
 * The default stroke is built from borderColor, so changing borderColor alone recolors the 2.dp
 * border. Passing stroke = null removes the border.
 */
@Composable
fun OutlineActionButton(
    modifier: Modifier,
    text: String,
    color: Color = colorResource(id = R.color.flat_grey_01),
    style: TextStyle = TextStyle(
        color = color,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center
    ),
    borderColor: Color = colorResource(id = R.color.flat_white_05),
    backgroundColor: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(100.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 16.dp),
    stroke: BorderStroke? = BorderStroke(2.dp, borderColor),
    onClick: () -> Unit
) {
    // The stroke is forwarded exactly as resolved, including null.
    BaseActionButton(
        modifier = modifier,
        text = text,
        color = color,
        style = style,
        backgroundColor = backgroundColor,
        shape = shape,
        contentPadding = contentPadding,
        stroke = stroke,
        onClick = onClick
    )
}
