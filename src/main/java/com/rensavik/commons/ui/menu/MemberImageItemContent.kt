/*
 * Renders one member as an 80 dp thumbnail clipped to PebbleShape. It loads member.thumbnail with
 * an avatar placeholder and passes that member to onClick on tap.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.UrlImage
import com.rensavik.commons.net.models.BasicDisplayMember
import com.rensavik.commons.ui.PebbleShape
import com.rensavik.commons.utils.rippleClickable

@Composable
internal fun MemberImageItemContent(
    member: BasicDisplayMember,
    onClick: (BasicDisplayMember) -> Unit
) {
    // Modifier order matters here: clip comes before rippleClickable, so the ripple is bounded by
    // the pebble shape, not the square.
    UrlImage(
        url = member.thumbnail,
        modifier = Modifier.size(80.dp).clip(PebbleShape()).rippleClickable(color = colorResource(R.color.flat_grey_03), onClick = { onClick(member) }),
        contentDescription = "Member Image",
        placeholderRes = R.drawable.ic_v8_avatar_placeholder,
        // Members without an id are shown in greyscale
        filter = if (member.id == null) {
            // A saturation of 0 removes all colour and leaves only brightness.
            ColorFilter.colorMatrix(ColorMatrix().apply {
                setToSaturation(0f)
            })
        } else {
            // With no filter, members that have an id keep full colour.
            null
        }
    )
}
