/*
 * Draws a pill-shaped chip that holds an add-photo icon and a bold "add a profile photo" label,
 * both tinted with the palette's text01 colour and centred in a row. HornetTheme is always called
 * with false, so the colours come from that fixed theme whatever the surrounding setting.
 * @PreviewLightDark renders the chip in light and dark previews.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
@PreviewLightDark
fun AddProfilePhotoComposable(
    modifier: Modifier = Modifier
) {
    HornetTheme(false) {
        val palette = LocalPalette.current

        Row(
            modifier
                .background(palette.background03, shape = RoundedCornerShape(100))
                .padding(vertical = 12.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 4dp start padding here and the 4dp end padding on the text keep the content
            // balanced, and 8dp separates the icon from the label.
            HImage(
                Modifier
                    .padding(end = 8.dp, start = 4.dp)
                    .size(18.dp),
                R.drawable.ic_v8_add_profile_photo,
                palette.text01
            )
            Text(
                stringResource(R.string.add_a_profile_photo),
                Modifier.padding(end = 4.dp),
                color = palette.text01,
                style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Bold)
            )
        }
    }
}
