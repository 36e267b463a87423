/*
 * Shows a modal bottom sheet with an icon, a loading title, a gradient progress bar and a message
 * that embeds the estimated wait as a count plus a localized plural unit. The caller owns the
 * sheet state, and a dismiss request runs no code here. The estimate in seconds is reduced to the
 * single largest unit that fits, from seconds through days, and any remainder is dropped.
 */
package com.rensavik.feature.discover.ui.travel

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.feature.discover.R

/**
 * Travel packing loader.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun TravelPackingLoader(
    sheetState: SheetState,
    estimation: Long? = null // in seconds
) {
    // A missing estimate is treated as zero, so it falls into the seconds branch below and reads
    // as 0 seconds.
    val countdown = estimation ?: 0L

    ModalBottomSheet(
        onDismissRequest = { },
        modifier = Modifier.padding(0.dp),
        sheetState = sheetState,
        containerColor = colorResource(id = R.color.flat_white_01),
    ) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 50 dp top spacer and the 150 dp bottom spacer frame the centred block inside the
            // sheet.
            Spacer(Modifier.height(50.dp))
            // Children are centred horizontally with 15 dp between them; the image adds its own 15
            // dp bottom padding, so the gap below it is 30 dp.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(15.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_product_travel),
                    contentDescription = "Travel",
                    modifier = Modifier.padding(bottom = 15.dp)
                )

                TextNoPadding(
                    text = stringResource(R.string.feature_discover_travel_mode_loading_title),
                    style = HornetFontStyle.MinorHeaderBold
                )
                // No progress value is passed, so the bar is indeterminate. The indicator colour
                // is transparent and the track is drawn over the gradient background, so the
                // gradient shows only through the moving segment. The 50 percent corner shape
                // rounds the ends of that background.
                LinearProgressIndicator(
                    modifier = Modifier.background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                colorResource(R.color.accent_purple_01),
                                colorResource(R.color.accent_purple_02),
                                colorResource(R.color.flat_orange_02)
                            )
                        ),
                        shape = RoundedCornerShape(50)
                    ),
                    color = Color.Transparent,
                    trackColor = colorResource(id = R.color.flat_white_02)
                )
                // The description string gets one format argument, which is the count and the unit
                // joined by a space.
                TextNoPadding(
                    text = stringResource(
                        R.string.feature_discover_travel_mode_loading_description,
                        when {
                            // Values under a minute are shown as raw seconds, for example 45 gives
                            // 45 with the seconds plural. A negative estimate would also land
                            // here.
                            countdown < 60L -> {
                                "$countdown " + pluralStringResource(
                                    com.rensavik.commons.R.plurals.seconds,
                                    countdown.toInt()
                                )
                            }

                            countdown < 3600L -> {
                                // floorDiv truncates, so 150 s shows as 2 minutes and 3599 s as 59
                                // minutes.
                                val value = countdown.floorDiv(60)
                                "$value " + pluralStringResource(
                                    com.rensavik.commons.R.plurals.minutes,
                                    value.toInt()
                                )
                            }

                            countdown < 86400L -> {
                                // For example, 9000 s gives 2 hours, because the 1800 s remainder
                                // is dropped.
                                val value = countdown.floorDiv(3600)
                                "$value " + pluralStringResource(
                                    com.rensavik.commons.R.plurals.hours,
                                    value.toInt()
                                )
                            }

                            else -> {
                                // From 86400 s upward only whole days count, so 200000 s shows as
                                // 2 days.
                                val value = countdown.floorDiv(86400)
                                "$value " + pluralStringResource(
                                    com.rensavik.commons.R.plurals.days,
                                    value.toInt()
                                )
                            }
                        }
                    ),
                    color = colorResource(id = R.color.flat_grey_01),
                    style = HornetFontStyle.MediumHeader
                )
            }
            Spacer(Modifier.height(150.dp))
        }
    }
}
