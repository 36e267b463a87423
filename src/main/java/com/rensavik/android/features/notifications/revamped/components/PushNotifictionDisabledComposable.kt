/*
 * Shows a banner saying push notifications are off, with a pill that reports taps through
 * onTurnOnClicked. A Row puts a two-line message in a weighted Column on the left and the pill on
 * the right. Text is white on primaryColor, and the pill reverses those colors.
 */
package com.rensavik.android.features.notifications.revamped.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.ui.primaryColor

/**
 * A null onTurnOnClicked still draws the pill, but tapping it runs nothing.
 */
@Preview
@Composable
fun PushNotificationDisabledComposable(
    modifier: Modifier = Modifier,
    onTurnOnClicked: (() -> Unit)?
) {
    Surface(
        modifier = modifier,
        color = Color.White,
    ) {
        // Modifier order matters: the outer 8dp padding leaves a white margin from the Surface,
        // the background fills the card, and the inner 12dp padding insets the content.
        Row(
            modifier = Modifier.padding(8.dp).background(primaryColor, RoundedCornerShape(8.dp)).padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With weight(1f), this column takes the width left after the pill is measured, so
            // long text wraps instead of pushing the pill out.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Center,
            ) {
                // TextAlign.Center only shows on wrapped lines, because each Text wraps its
                // content width and the Column aligns it to Start.
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.push_notifications_disabled),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.SemiBold
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(R.string.push_notifications_disabled_description),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }

            // The 50dp radius is more than half the pill's height, which is roughly 13sp text plus
            // 24dp padding. RoundedCornerShape clamps the corners, so the ends are fully round.
            Text(
                modifier = Modifier.bounceClick {
                    onTurnOnClicked?.invoke()
                }.background(Color.White, RoundedCornerShape(50.dp)).padding(12.dp),
                text = stringResource(R.string.turn_on),
                color = primaryColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }

    }
}
