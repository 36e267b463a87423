/*
 * Draws the chat tab icon: a 24dp drawable that switches to its active variant when isActive is
 * true, with an 8dp dot in the top-end corner when showBadge is true.
 */
package com.rensavik.android.features.home.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.rensavik.android.R
import com.rensavik.commons.ui.primaryColor

@Preview
@Composable
fun ChatNavItemComposable(
    modifier: Modifier = Modifier,
    showBadge: Boolean = false,
    isActive: Boolean,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The 2dp top and end padding moves the centered icon slightly away from the top-end
        // corner, where the badge dot is aligned.
        Image(
            modifier = Modifier
                .padding(top = 2.dp, end = 2.dp)
                .size(24.dp)
                .align(Alignment.Center),
            painter = painterResource(if (isActive) R.drawable.ic_nav_chat_active else R.drawable.ic_nav_chat),
            contentDescription = "",
        )
        // The badge is declared after the icon, so it is drawn on top of it.
        if (showBadge) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(primaryColor, CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
