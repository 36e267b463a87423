/*
 * Draws a string resource as small, centred, underlined text in the primary colour that runs the
 * given callback when tapped.
 */
package com.rensavik.android.commons.components.compose

import androidx.annotation.StringRes
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick

@Composable
fun CustomLinkTextComposable(
    modifier: Modifier = Modifier,
    @StringRes textId: Int,
    onCLick: () -> Unit)
{
    Text(
        text = stringResource(textId),
        modifier = modifier.bounceClick(onClick = onCLick),
        color = colorResource(id = R.color.primary),
        fontSize = 11.sp,
        textAlign = TextAlign.Center,
        style = TextStyle(textDecoration = TextDecoration.Underline)
    )
}
