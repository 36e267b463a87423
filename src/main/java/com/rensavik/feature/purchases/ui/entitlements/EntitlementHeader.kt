/*
 * Renders a full-width row inside a theme wrapper: the entitlement's name on the left, its tinted
 * icon in the left margin, the remaining-time text on the right and a faint divider along the
 * bottom. A ConstraintLayout positions these four pieces against the parent and against each
 * other. The accent colour, name and icon all come from lookups on the entitlement, and the time
 * text is built from expiresAt.
 */
package com.rensavik.feature.purchases.ui.entitlements

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType

/**
 * Displays a banner for an active entitlement, showing its label, icon
 * and remaining time.
 */
@Composable
fun EntitlementHeader(
    modifier: Modifier,
    entitlement: EntitlementType,
    expiresAt: Int
) = HornetTheme(false) {
    // The parent wraps its height, so the row is about as tall as the text plus its 10dp bottom
    // margin; for example, a 20dp line of text gives a 30dp row, with the divider on its bottom
    // edge.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (
            label, icon, divider, remainingTime
        ) = createRefs()
        // The colour is read once and reused for the divider, the icon tint and the time text, so
        // all three match.
        val entitlementColor = entitlement.accentColor
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(color = entitlementColor.copy(alpha = 0.3f))
            .constrainAs(divider) {
                // fillToConstraints stretches the line between the parent start and end links
                // below, and the 0.5dp height and 30% alpha keep it faint.
                width = Dimension.fillToConstraints
                bottom.linkTo(
                    anchor = parent.bottom
                )
                start.linkTo(
                    anchor = parent.start
                )
                end.linkTo(
                    anchor = parent.end
                )
            }
        )
        Text(
            text = stringResource(
                id = entitlement.displayNameRes
            ),
            modifier = Modifier.constrainAs(label) {
                width = Dimension.wrapContent
                height = Dimension.wrapContent
                bottom.linkTo(
                    anchor = parent.bottom,
                    margin = 10.dp
                )
                // The 28dp start margin leaves the gutter where the icon sits, because the icon's
                // end is linked to the label's start.
                start.linkTo(
                    anchor = parent.start,
                    margin = 28.dp
                )
                top.linkTo(
                    anchor = parent.top
                )
            }
        )
        // The icon is laid out at 20dp, but scale applies only when drawing, so it is drawn at
        // 1.25 × 20 = 25dp and spreads 2.5dp past its layout box on each side around its centre.
        Image(
            painter = painterResource(
                id = entitlement.iconRes
            ),
            contentDescription = null,
            modifier = Modifier
                .scale(
                    scale = 1.25f
                )
                .size(
                    size = 20.dp
                )
                .constrainAs(icon) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    bottom.linkTo(
                        anchor = label.bottom,
                        margin = 2.dp
                    )
                    end.linkTo(
                        anchor = label.start
                    )
                    // Linking top and bottom to the label with equal 2dp margins centres the icon
                    // vertically on the label text.
                    top.linkTo(
                        anchor = label.top,
                        margin = 2.dp
                    )
                },
            colorFilter = ColorFilter.tint(
                color = entitlementColor
            )
        )
        // Remaining time until the entitlement expires
        val remaining = rememberRemainingTimeText(expiresAt)
        // This text mirrors the label: the same 10dp bottom margin keeps the two texts on one
        // baseline row, and its 28dp end margin matches the label's start margin.
        Text(
            text = remaining,
            color = entitlementColor,
            modifier = Modifier
                .constrainAs(remainingTime) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    bottom.linkTo(
                        anchor = parent.bottom,
                        margin = 10.dp
                    )
                    end.linkTo(
                        anchor = parent.end,
                        margin = 28.dp
                    )
                    top.linkTo(
                        anchor = parent.top
                    )
                }
        )
    }
}
