/*
 * Builds the app's reusable Compose buttons on top of Material 3. CircleButton draws an image
 * inside a clickable circle painted with a brush. HornetButtonCompose wraps a Material Button: its
 * colours come from four resource ids in the style, its height from the appearance, and it can
 * show an icon before the text. HornetContentButton wraps a TextButton in a cross-fade keyed on
 * isTransitionSelected and drops clicks that come too soon after the last accepted one.
 * HornetTextButton passes styled text into HornetContentButton as its content.
 */
package com.rensavik.commons.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Button
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.rippleClickable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * The Box gets its size only from the caller's modifier, so that modifier must give it one. The
 * image fills 90% of the circle, and the filter, when not null, tints it.
 */
@Composable
fun CircleButton(
    painter: Painter,
    modifier: Modifier,
    brush: Brush,
    filter: ColorFilter?,
    function: () -> Unit
) {
    val rippleModifier =
        modifier.background(brush = brush, shape = CircleShape)
            .rippleClickable { function() }
    Box(contentAlignment = Alignment.Center, modifier = rippleModifier) {
        Image(
            painter = painter,

            contentDescription = "Send",
            modifier = Modifier
                .fillMaxSize(0.9f),

            colorFilter = filter
        )
    }

}

@Preview
@Composable
fun HornetButtonCompose(
    modifier: Modifier,
    function: () -> Unit,
    isEnabled: Boolean,
    text: String?,
    style: HornetButtonStyle = HornetButtonStyle.Default,
    hornetStyle: HornetFontStyle = HornetFontStyle.MediumBold,
    appearance: HornetButtonAppearance = HornetButtonAppearance.Normal,
    border: BorderStroke? = null,
    fontColor: Color = Color.White,
    icon: Int? = null
) {
    // The style's buttonColors are read by position: 0 is the container, 1 the content, 2 the
    // disabled container, 3 the disabled content. There must be at least four entries, or indexing
    // throws.
    val buttonColors = ButtonColors(
        containerColor = colorResource(id = style.buttonColors[0]),
        contentColor = colorResource(id = style.buttonColors[1]),
        disabledContainerColor = colorResource(id = style.buttonColors[2]),
        disabledContentColor = colorResource(id = style.buttonColors[3])
    )
    // A 100.dp corner radius makes a full pill shape on any button up to 200dp tall.
    val shape = RoundedCornerShape(100.dp)
    val height = when (appearance) {
        HornetButtonAppearance.Normal -> {
            R.dimen.standard_button_height
        }

        HornetButtonAppearance.Thick -> {
            R.dimen.thick_button_height
        }

        HornetButtonAppearance.Thin -> {
            R.dimen.thin_button_height
        }

        // Custom uses the standard height here. HornetContentButton instead leaves the caller's
        // modifier unchanged for it.
        HornetButtonAppearance.Custom -> {
            R.dimen.standard_button_height
        }
    }
    // This shadows the parameter, and the height is added after whatever the caller's modifier
    // already sets.
    val modifier = modifier.height(dimensionResource(id = height))
    Button(
        onClick = function,
        modifier = modifier,
        enabled = isEnabled,
        shape = shape,
        colors = buttonColors,
        border = border

    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The icon is a square whose side is the font size's number times 1.2, in dp. For
            // example, a 16sp style gives a 19.2.dp icon.
            icon?.let {
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "Icon",
                    modifier = Modifier
                        .padding(horizontal = 5.dp, vertical = 0.dp)
                        .height((hornetStyle.textUnit.value * 1.2).dp)
                        .aspectRatio(1f)
                )
            }
            // A null text is drawn as an empty string.
            TextNoPadding(
                text = text.orEmpty(),
                style = hornetStyle,
                color = fontColor
            )
        }
    }
}

@Composable
fun HornetContentButton(
    modifier: Modifier,
    isTransitionSelected: Boolean,
    isSelected: Boolean,
    style: HornetTextButtonStyle?,
    appearance: HornetButtonAppearance,
    delay: Duration = 1000.milliseconds,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // This holds the time of the last accepted click in epoch milliseconds. It is remembered
    // outside AnimatedContent, so both cross-fading copies share it. Because it starts at 0, the
    // first click always passes.
    val time = remember {
        mutableLongStateOf(0L)
    }
    // While the fade runs, the old and new states are both composed, and each gets its own
    // targetState, which sets its enabled flag and border.
    AnimatedContent(targetState = isTransitionSelected, transitionSpec = {
        fadeIn() togetherWith fadeOut()
    }) { targetState ->
        val sizedModifier = when (appearance) {
            HornetButtonAppearance.Normal -> {
                modifier.height(dimensionResource(id = R.dimen.standard_button_height))
            }

            HornetButtonAppearance.Thick -> {
                modifier.height(dimensionResource(id = R.dimen.thick_button_height))
            }

            HornetButtonAppearance.Thin -> {
                modifier.height(dimensionResource(id = R.dimen.thin_button_height))
            }

            else -> {
                modifier
            }
        }
        val shape = RoundedCornerShape(percent = 50)
        // style must not be null here; a null style throws a NullPointerException at composition.
        val colors = style!!.colors
        // An enabled button uses borderWidth and borderColor, and a disabled one uses the disabled
        // pair. A null width means no border at all.
        val border =
            if (targetState) style.borderWidth?.let { BorderStroke(width = it, color = style.borderColor) } else style.disabledBorderWidth?.let {
                BorderStroke(
                    it,
                    style.disabledBorderColor
                )
            }
        TextButton(
            modifier = sizedModifier,
            // Ignored while isSelected; repeated clicks within [delay] are dropped
            onClick = {
                if (!isSelected) {
                    // This uses wall-clock time, so changing the device clock can shift the
                    // elapsed value.
                    val now = System.currentTimeMillis()
                    val elapsed = (now - time.longValue).milliseconds
                    // The check is strictly greater than. With the 1000 ms default, a click at
                    // 5000 is accepted, one at 5800 is dropped, one at 6000 (exactly 1000) is
                    // dropped, and one at 6001 is accepted and becomes the new reference.
                    if (elapsed > delay) {
                        time.longValue = now
                        onClick()
                    }
                }
            },
            enabled = targetState,
            border = border,
            colors = colors,
            shape = shape,
            contentPadding = PaddingValues(0.dp),
        ) {
            // content runs inside the TextButton's RowScope, and the padding is zero, so it
            // controls its own spacing.
            content()
        }
    }


}

/**
 * Shows one line of text in a HornetContentButton, using the default click delay. The text is
 * coloured with LocalContentColor, which the TextButton sets from the style's enabled or disabled
 * content colour, so the text follows the button's state without its own colour logic.
 */
@Composable
fun HornetTextButton(
    modifier: Modifier,
    text: String,
    isTransitionSelected: Boolean,
    isSelected: Boolean,
    style: HornetTextButtonStyle?,
    appearance: HornetButtonAppearance = HornetButtonAppearance.Normal,
    hornetFontStyle: HornetFontStyle = HornetFontStyle.MediumHeader.copy(fontWeight = FontWeight.Bold),
    onClick: () -> Unit
) {
    HornetContentButton(
        modifier = modifier,
        isTransitionSelected = isTransitionSelected,
        isSelected = isSelected,
        style = style,
        appearance = appearance,
        onClick = onClick,
        content = {
            TextNoPadding(
                text = text,
                style = hornetFontStyle,
                color = LocalContentColor.current
            )
        }
    )
}
