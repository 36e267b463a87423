/*
 * Draws a flat top app bar in LocalPalette colours, with a title and a back arrow, and a one-dp
 * line under it. Divider is public and takes a modifier, so the same line can also be placed on
 * its own.
 */
package com.rensavik.android.features.purchase.restore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.theme.LocalPalette

// Moved here from RestorePurchaseActivity.kt (left out: written for another view model), since
// ManageMembershipActivity and RestorePurchaseComposable use them.

@Composable
fun ToolbarWithLine(title: String, onBackClicked: (() -> Unit)?) {
    val palette = LocalPalette.current
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Elevation is zero, so the bar casts no shadow and the Divider below is the only edge
        // between bar and content. The title keeps 32 dp clear at its end.
        TopAppBar(
            backgroundColor = palette.background01,
            contentColor = palette.text01,
            elevation = 0.dp,
            title = {
                Text(
                    text = title,
                    modifier = Modifier.padding(end = 32.dp)
                )
            },
            navigationIcon = {
                IconButton(onClick = remember(onBackClicked) { { onBackClicked?.invoke() } }) {
                    // The arrow is shown even when onBackClicked is null, and then a tap does
                    // nothing. The click lambda is remembered per onBackClicked, so it is rebuilt
                    // only when that callback changes.
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = "Back"
                    )
                }
            }
        )
        Divider()
    }
}

@Composable
fun Divider(modifier: Modifier = Modifier) {
    val palette = LocalPalette.current
    // copy(alpha = 0.12f) replaces text05's own alpha, so the line is always drawn at 12% opacity
    // of that colour.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(palette.text05.copy(alpha = 0.12f))
    )
}
