/*
 * Draws the public-photos button as a centered row: an 18dp photos icon, a 4dp gap and bold
 * profile_photos text, framed by the rounded style and 4dp vertical padding. It handles no clicks
 * itself; click handling and width come from the caller's modifier, and PhotosActionComposable
 * supplies bounceClick and weight.
 */
package com.rensavik.android.features.profile.v8.hub.components.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.android.features.profile.v8.hub.rounded
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.components.HText

@Composable
internal fun ProfilePhotosActionComposable(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .rounded
            .padding(
                top = 4.dp,
                bottom = 4.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HImage(
            modifier = Modifier
                .padding(end = 4.dp)
                .size(18.dp),
            value = R.drawable.ic_v8_photos
        )

        HText(textRes = R.string.profile_photos, weight = FontWeight.Bold)
    }
}
