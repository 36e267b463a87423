/*
 * Draws a padded horizontal row of light gray rounded dots, one for each of count pages, where the
 * dot at selectedIndex grows from 8dp to 16dp wide.
 */
package com.rensavik.commons.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun DotPagingIndicator(modifier: Modifier = Modifier, count: Int, selectedIndex: Int) {
    Row(
        modifier = modifier.padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (i in 0 until count) {
            // Each dot animates its own width, so changing selectedIndex shrinks the old dot while
            // the new one widens; an index outside 0 until count leaves every dot at 8dp.
            val dotSize by animateDpAsState(if (selectedIndex == i) 16.dp else 8.dp, label = "Dot Size Animation")
            Box(Modifier.size(dotSize, 8.dp).background(Color.LightGray, CircleShape))
        }
    }
}
