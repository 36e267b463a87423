/*
 * Stacks three header labels in a padded black column, centred horizontally from the top: one for
 * "boosted", one for "pending" and one for null. The function is private and takes no parameters,
 * so it only shows these fixed values.
 */
package com.rensavik.android.features.boost_video.feed.label

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
private fun BoostVideoEntryHeaderLabelStack() {
    // Padding comes before background in the chain, so the 8 dp margin stays outside the black
    // fill.
    Column(
        modifier = Modifier
            .padding(8.dp)
            .background(Color.Black, shape = RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BoostVideoEntryHeaderLabelComposable(
            "boosted",
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
        BoostVideoEntryHeaderLabelComposable(
            "pending",
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
        // Covers the null case, the value the view model's boostState holds before any event
        // arrives.
        BoostVideoEntryHeaderLabelComposable(
            null,
            modifier = Modifier.padding(top = 8.dp, bottom = 8.dp)
        )
    }
}
