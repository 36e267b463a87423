/*
 * Draws a 32 dp avatar image with 8 dp rounded corners, loaded from the URL held in a
 * BottomNavAvatarViewModel. Both state values are read during composition, so a change to the
 * selection or the avatar redraws it.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.rensavik.android.R
import com.rensavik.commons.ui.primaryColor

/**
 * Built once at file level and shared by every call. The border uses the same 8 dp shape as the
 * clip, so it follows the rounded edge.
 */
val selectedModifier = Modifier
    .size(32.dp)
    .clip(RoundedCornerShape(8.dp))
    .border(
        width = 1.6.dp, color = primaryColor,
        shape = RoundedCornerShape(8.dp)
    )
val unSelectedModifier = Modifier
    .size(32.dp)
    .clip(RoundedCornerShape(8.dp))

@Composable
fun BottomNavAvatar(model: BottomNavAvatarViewModel) {
    val modifier = if (model.isSelected.value) {
        selectedModifier
    } else {
        unSelectedModifier
    }
    // The placeholder drawable also stands in when loading fails.
    AsyncImage(
        model = model.avatar.value,
        contentDescription = stringResource(id = R.string.avatar),
        modifier = modifier,
        placeholder = painterResource(id = R.drawable.ic_v8_avatar_placeholder),
        error = painterResource(id = R.drawable.ic_v8_avatar_placeholder),
    )
}
