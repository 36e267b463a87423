/*
 * Renders the stateless boost button in its three looks (disabled, enabled with no boost, and
 * boosted), once on a black panel and once on a white one. This lets the white caption and its
 * drop shadow be checked against both a dark and a light background. No expireAt is passed, so it
 * stays null; the boosted samples never start the countdown and show an empty caption.
 */
package com.rensavik.android.features.boost_video.feed.button

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun BoostVideoEntryButtonComposablePreview() {
    // The two panels are stacked vertically and aligned to the top-left corner.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The padding comes before the background, so an 8 dp margin stays unpainted around the
        // black panel.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.Black, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = false
            )

            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = true,
                isBoosted = false
            )

            // With isBoosted = true and expireAt = null, the running-boost check fails,
            // timerDisplay stays empty, and only the boosted icon is visible.
            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = true,
                isBoosted = true
            )
        }

        // The same three samples on white show how the white caption reads on a light surface.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .background(Color.White, RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = false
            )

            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = true,
                isBoosted = false
            )

            BoostVideoEntryButtonComposable(
                modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                isEnabled = true,
                isBoosted = true
            )
        }
    }
}
