/*
 * Square avatar tile with all four corners rounded, sharing the carousel's default size resource
 * and 8 dp radius; AsyncAvatar handles blur and grayscale.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rensavik.android.R
import com.rensavik.android.features.v8.AvatarViewModel

@Composable
fun AvatarSWCYOComposable(
  modifier: Modifier = Modifier,
  size: Dp = dimensionResource(R.dimen.v8_feed_carousel_avatar_size),
  cornerRadius: Dp = 8.dp,
  data: AvatarViewModel.AvatarData
) {
  AsyncAvatar(
    modifier = modifier
      .size(size = size)
      .clip(shape = RoundedCornerShape(cornerRadius)),
    data = data
  )
}
