/*
 * Draws a member header row: a right-aligned column with the member's name and a formatted
 * timestamp, then a square avatar clipped to a pebble shape. A verified member also gets a small
 * tinted badge layered over the avatar.
 */
package com.rensavik.commons.ui.guys

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.commons.ui.PebbleShape
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ProfileDateTime(modifier: Modifier?, member: BasicDisplayMember, date: Date, color: Color?)
{
    // A null modifier falls back to the bare Modifier. Children sit 6dp apart and align to the
    // top.
    Row(modifier ?: Modifier, Arrangement.spacedBy(6.dp), Alignment.Top) {

        Column(Modifier.fillMaxHeight(), Arrangement.SpaceAround, Alignment.End)
        {
            TextNoPadding(member.name, style = HornetFontStyle.MediumBold)

            // The month name follows the device's default locale. The quoted 'at' is printed as
            // literal text rather than read as a pattern, and HH gives a 24-hour clock.
            val dateString = SimpleDateFormat(
                "dd MMM yyyy 'at' HH:mm", Locale.getDefault()
            ).format(date)

            TextNoPadding(
                dateString,
                color = colorResource(id = R.color.subtext_label),
                style = HornetFontStyle.SmallBold.copy(letterSpacing = 0.5.sp)
            )
        }

        Box(contentAlignment = Alignment.TopStart){
            // fillMaxHeight with aspectRatio(1f) makes the avatar a square whose side equals the
            // available height.
            UrlImage(member.thumbnail,
                Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f)
                    .clip(PebbleShape()), "Member Image", placeholderRes = R.drawable.ic_v8_avatar_placeholder )

            // Verified badge overlapping the bottom-end corner of the avatar
            if (member.isVerified)
                // The badge is a square 45% of the avatar's height, and the 4dp offset pushes it
                // partly past the avatar's edge.
                Box(Modifier.fillMaxHeight(0.45f).aspectRatio(1f).align(Alignment.BottomEnd).offset(4.dp, 4.dp), contentAlignment = Alignment.TopStart){
                    Image(painterResource(id = R.drawable.ic_v8_verified_w), null, Modifier.fillMaxSize().align(Alignment.Center))
                    // This image has 1dp padding and sits over the full-size white image, so a
                    // thin white ring shows around it. A null color falls back to the
                    // flat_orange_02 resource.
                    Image(painterResource(id = R.drawable.ic_v8_verified), null, Modifier.fillMaxSize().padding(1.dp).align(Alignment.Center), colorFilter = ColorFilter.tint(color ?: colorResource(R.color.flat_orange_02)))
                }
        }

    }
}
