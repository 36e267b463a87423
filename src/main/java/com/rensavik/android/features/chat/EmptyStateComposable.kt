/*
 * Draws the read-receipts empty state: an image above a title and a subtitle, stacked from the top
 * and centred horizontally in a Column.
 */
package com.rensavik.android.features.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.rensavik.android.R

@Composable
fun EmptyStateComposable(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes and places the column; without one it wraps its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(id = R.drawable.ic_read_receipts_empty_state),
            ""
        )
        // The title and subtitle come from string resources, so they follow the app's locale.
        Text(text = stringResource(id = R.string.read_receipts))
        Text(text = stringResource(id = R.string.read_receipts_subtext))
    }
}
