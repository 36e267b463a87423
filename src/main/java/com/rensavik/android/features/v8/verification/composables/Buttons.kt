/*
 * Composable button-like rows for the verification flow. Each wraps its content in HornetTheme
 * with darkTheme false, then lays out an optional drawable followed by 15sp medium-weight text.
 * The row is padded 32dp horizontally and 12dp vertically. ButtonLiteForVerifyFlow delegates to
 * BaseButtonForVerifyFlow with the palette's theme colour, while the others build their own Row.
 * None attaches a click handler, so callers supply any interaction through the modifier.
 */
package com.rensavik.android.features.v8.verification.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.android.R
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

/**
 * Text colour is read from LocalPalette inside HornetTheme(darkTheme = false), so it is the light
 * palette's theme colour whatever mode the caller is in. HImage is called with no color argument,
 * unlike the other variants.
 */
@Composable
fun ButtonForVerifyFlow(
    modifier: Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
) {
    HornetTheme(
        darkTheme = false
    ) {
        // The caller's modifier comes before the padding, so anything it adds, such as a click or
        // background, also covers the padded area.
        Row(
            modifier = modifier
                .padding(horizontal = 32.dp)
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With a null icon the text starts right at the 32dp inset, with no 8dp gap.
            if (icon != null) {
                HImage(Modifier.padding(end = 8.dp), value = icon)
            }

            Text(
                text = text,
                style = TextStyle(
                    color = LocalPalette.current.theme,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

/**
 * The caller chooses both the text colour and the icon tint. icon and iconTint have no defaults,
 * but a null icon simply leaves out the image.
 */
@Composable
fun BaseButtonForVerifyFlow(
    modifier: Modifier,
    text: String,
    textColor: Color,
    @DrawableRes icon: Int?,
    iconTint: Color?,
) {
    HornetTheme(
        darkTheme = false
    ) {
        Row(
            modifier = modifier
                .padding(start = 32.dp, end = 32.dp)
                .padding(top = 12.dp, bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (icon != null) {
                HImage(Modifier.padding(end = 8.dp), value = icon, color = iconTint)
            }

            Text(
                text = text,
                style = TextStyle(
                    color = textColor,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

/**
 * A thin wrapper that fixes the text colour to the palette's theme colour and defaults icon and
 * tint to null.
 */
@Composable
fun ButtonLiteForVerifyFlow(
    modifier: Modifier,
    text: String,
    @DrawableRes icon: Int? = null,
    iconTint: Color? = null,
) {
    HornetTheme(
        darkTheme = false
    ) {
        // LocalPalette.current is read inside this HornetTheme, so textColor is the light
        // palette's theme colour. BaseButtonForVerifyFlow then applies HornetTheme(false) a second
        // time.
        BaseButtonForVerifyFlow(
            modifier = modifier,
            text = text,
            textColor = LocalPalette.current.theme,
            icon = icon,
            iconTint = iconTint
        )
    }
}

/**
 * Default values are evaluated before this function's HornetTheme runs. So textColor comes from
 * the palette provided around the call, which may differ from the light palette set up below.
 */
@Composable
fun ButtonGoMaxSecondaryAction(
    modifier: Modifier,
    label: String? = stringResource(id = R.string.go_max_minutes_button_label),
    textColor: Color = LocalPalette.current.text04,
    @DrawableRes icon: Int? = R.drawable.ic_go_max_highlighted_small,
) {
    HornetTheme(
        darkTheme = false
    ) {
        // Passing label = null renders nothing at all, not even the icon.
        if (label != null) {
            Row(
                modifier = modifier
                    .padding(horizontal = 32.dp)
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (icon != null) {
                    // color is passed explicitly as null here instead of a caller-supplied tint,
                    // unlike BaseButtonForVerifyFlow, which forwards iconTint.
                    HImage(
                        Modifier.padding(end = 8.dp),
                        value = icon,
                        color = null
                    )
                }

                Text(
                    text = label,
                    style = TextStyle(
                        color = textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    )
                )
            }
        }
    }
}
