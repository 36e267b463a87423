/*
 * Builds a membership-management panel from two pill-shaped buttons stacked in a padded white
 * surface. The top button is outlined and sends the user to Google Play subscription management.
 * The lower button is filled and asks the app-wide router for a dynamic paywall. Both buttons draw
 * their shape and spacing the same way and differ only in border and fill.
 */
package com.rensavik.android.features.premium_plan.membership

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.premium_plan.navigateToGooglePlaySubscriptionManagement
import com.rensavik.commons.ui.primaryColor

@Preview
@Composable
fun ManageMembershipComposable(modifier: Modifier = Modifier, model: ManageMembershipViewModel) {
    Surface(
        modifier = modifier,
        color = Color.White,
        content = {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 32.dp),
            ) {

                // The caller's chain puts the 16dp bottom padding before clickable, so the gap
                // below the button does not respond to taps. LiteButton adds its border and
                // background after this chain, so the whole pill is tappable.
                LiteButton(
                    modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth()
                        .clickable { navigateToGooglePlaySubscriptionManagement() },
                    label = "Manage on Google",
                    textColor = Color.Black
                )

                HornetButton(
                    modifier = Modifier.fillMaxWidth()
                        .clickable {
                            // The router is nullable, and when it is null the tap does nothing.
                            // The "settings_subscriptions" string is passed with a callback that
                            // opens the standard paywall; when that callback runs is up to the
                            // router.
                            SimpleDi.router?.let { router ->
                                router.openDynamicPayWall("settings_subscriptions") { router.openPayWall() }
                            }
                        },
                    label = "Upgrade Now",
                )
            }
        }
    )
}

@Preview
@Composable
fun LiteButton(modifier: Modifier, label: String, textColor: Color, fontSize: TextUnit = 15.sp) {
    // Border and background use the same 100dp corner radius, which gives round ends on any button
    // shorter than 200dp. The padding comes after the background, so the 32dp horizontal and 12dp
    // vertical space sits inside the drawn pill.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .border(BorderStroke(1.dp, Color.LightGray), RoundedCornerShape(100.dp))
            .background(Color.White, RoundedCornerShape(100.dp))
            .padding(start = 32.dp, end = 32.dp)
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TextAlign.Center only matters when the label wraps onto several lines;
        // Arrangement.Center already centres a single line.
        Text(
            text = label,
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Preview
@Composable
fun HornetButton(modifier: Modifier, label: String, textColor: Color = Color.White, fontSize: TextUnit = 15.sp) {
    // Works like LiteButton but has no border and fills the pill with primaryColor, so the text
    // defaults to white for contrast.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .background(primaryColor, RoundedCornerShape(100.dp))
            .padding(start = 32.dp, end = 32.dp)
            .padding(top = 12.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = textColor,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        )
    }
}
