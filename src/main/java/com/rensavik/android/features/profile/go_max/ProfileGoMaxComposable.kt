/*
 * Shows the ic_profile_go_max_button drawable as an image with no content description, whose
 * bounceClick handler calls onTap only when onTap is non-null.
 */
package com.rensavik.android.features.profile.go_max

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.commons.extensions.painter

@Composable
fun ProfileGoMaxComposable(
    onTap: (() -> Unit)?
) {
    Image(
        modifier = Modifier.Companion
            .bounceClick { onTap?.invoke() },
        painter = painter(R.drawable.ic_profile_go_max_button),
        contentDescription = null
    )
}
