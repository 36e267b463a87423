package com.rensavik.commons.ui.guys

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing steps of the list layouts; [modifier] is the step's size. */
enum class SpacerSize(val modifier: Dp) {
    XS(4.dp),
    S(8.dp),
    M(16.dp),
    L(24.dp),
    XL(32.dp),
}

enum class SpacerDirection {
    Horizontal,
    Vertical,
}

/** Empty space of one step, across (Horizontal) or down (Vertical). */
@Composable
fun HornetSpacer(size: SpacerSize, direction: SpacerDirection) {
    Spacer(
        modifier = when (direction) {
            SpacerDirection.Horizontal -> Modifier.width(size.modifier)
            SpacerDirection.Vertical -> Modifier.height(size.modifier)
        }
    )
}

/** A hairline between rows (Horizontal) or columns (Vertical). */
@Composable
fun HornetDivider(modifier: Modifier = Modifier, direction: SpacerDirection) {
    when (direction) {
        SpacerDirection.Horizontal -> HorizontalDivider(modifier = modifier)
        SpacerDirection.Vertical -> VerticalDivider(modifier = modifier.fillMaxHeight())
    }
}
