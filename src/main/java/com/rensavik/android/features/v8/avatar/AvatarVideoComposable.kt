package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.android.features.v8.AvatarComposable
import com.rensavik.android.features.v8.AvatarViewModel

/**
 * Zero padding leaves placement to the caller's modifier; the online indicator is hidden and a
 * null data draws nothing.
 */
@Composable
fun AvatarVideoComposable(modifier: Modifier = Modifier, data: AvatarViewModel.AvatarData?) {
    AvatarComposable(
        modifier = modifier,
        showOnline = false,
        size = 44.dp,
        cornerRadius = 12.dp,
        endPadding = 0.dp,
        bottomPadding = 0.dp,
        data = data ?: return
    )
}
