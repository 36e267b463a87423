/*
 * Shows a new user's avatar in the feed carousel as a square tile, sized by a dimension resource
 * by default, and drawn through AsyncAvatar so blur and grayscale still apply.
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
fun AvatarNewUsersFeedCarouselComposable(
  modifier: Modifier = Modifier,
  size: Dp = dimensionResource(R.dimen.v8_feed_carousel_avatar_size),
  cornerRadius: Dp = 8.dp,
  data: AvatarViewModel.AvatarData
) {
  // Size comes before clip, so the rounded shape is cut from the final square bounds.
  AsyncAvatar(
    modifier = modifier
      .size(size = size)
      // Only the top corners are rounded.
      .clip(shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius)),
    data = data
  )
}
