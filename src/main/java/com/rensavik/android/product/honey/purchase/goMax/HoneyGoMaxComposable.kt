/*
 * Draws a full-width yellow banner with a logo and a two-part white label, and passes taps to an
 * optional callback. The label joins a plain plan label and a bold plan name from string
 * resources, with one space between them.
 */
package com.rensavik.android.product.honey.purchase.goMax

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.extensions.painter
import com.rensavik.commons.ui.goMaxYellow

@Preview
@Composable
fun HoneyGoMaxComposable(
    onClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .bounceClick { onClick?.invoke() }
            .background(goMaxYellow)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no content description, accessibility services treat the logo as decoration.
        Image(painter = painter(R.drawable.ic_max_highlighted_logo), contentDescription = null)
        Spacer(modifier = Modifier.width(12.dp))
        // Both spans share colour and size and differ only in weight, so only the plan name reads
        // bold.
        val text = buildAnnotatedString {
            withStyle(SpanStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Normal)) {
                append(stringResource(id = R.string.honey_max_plan_label))
            }
            append(" ")
            withStyle(SpanStyle(color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.honey_max_plan_name))
            }
        }
        Text(text = text)
    }
}
