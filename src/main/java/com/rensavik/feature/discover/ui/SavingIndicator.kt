/*
 * Shows a spinner, tinted from a color resource, above a localized saving label, both centered and
 * spaced apart.
 */
package com.rensavik.feature.discover.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.rensavik.feature.discover.R

@Composable
fun SavingIndicator() {
    // The padding applies on all sides, while spacedBy puts 20 dp only between the spinner and the
    // text, not at the column's edges.
    Column(
        modifier = Modifier
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CircularProgressIndicator(
            color = colorResource(id = R.color.flat_orange_02),
        )
        // TextAlign.Center centers wrapped lines within the text, and the column's alignment
        // centers the text block itself.
        Text(
            text = stringResource(R.string.global_saving),
            textAlign = TextAlign.Center,
        )
    }
}
