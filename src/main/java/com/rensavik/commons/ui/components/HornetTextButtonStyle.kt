/*
 * Bundles a button's fill, content, border and loading colors plus optional border widths into one
 * style value. Border values fall back in a chain: border color to container color, disabled
 * border to border, disabled width to width. `colors` turns the four fill and content colors into
 * a Material3 `ButtonColors`. `default` reads color resources, so it works only during
 * composition.
 */
package com.rensavik.commons.ui.components

import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import com.rensavik.commons.R

data class HornetTextButtonStyle(
    val containerColor: Color,
    val contentColor: Color,
    val disabledContainerColor: Color,
    val disabledContentColor: Color,
    val borderColor: Color = containerColor,
    val disabledBorderColor: Color = borderColor,
    val borderWidth: Dp? = null,
    val disabledBorderWidth: Dp? = borderWidth,
    val loadingColor: Color = Color.White
) {

    /**
     * Built once at construction; border colors, widths and loading color are not carried into it.
     */
    val colors = ButtonColors(
        containerColor = containerColor,
        contentColor = contentColor,
        disabledContainerColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )

    companion object {
        val default: HornetTextButtonStyle
            // Must be `@Composable` because `colorResource` needs composition; each read builds a
            // new instance.
            @Composable
            @JvmName("getDefault")
            get() {
                return HornetTextButtonStyle(
                    containerColor = colorResource(id = R.color.flat_orange_02),
                    contentColor = colorResource(id = R.color.flat_white_01),
                    disabledContainerColor = colorResource(id = R.color.flat_white_04),
                    disabledContentColor = colorResource(id = R.color.flat_black_02)
                )
            }
    }
}
