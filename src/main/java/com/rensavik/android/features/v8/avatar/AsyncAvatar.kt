/*
 * Draws a user avatar from AvatarData in one of two ways: a blurred avatar when shouldApplyBlur is
 * set, otherwise an image loaded asynchronously with Coil and optionally turned gray.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.rensavik.android.R
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.commons.ui.avatar.BlurAvatar

@Composable
fun AsyncAvatar(
  modifier: Modifier,
  data: AvatarViewModel.AvatarData
) {
  // Blur wins over grayscale: with both flags set, shouldApplyGrayScale is never read.
  if (data.shouldApplyBlur) {
    BlurAvatar(
      modifier = modifier,
      url = data.image,
    )
  } else {
    // The same avatar drawable is shown while loading and on load failure; a saturation of 0 turns
    // the loaded image gray.
    AsyncImage(
      modifier = modifier,
      contentDescription = stringResource(id = R.string.avatar),
      model = data.image,
      placeholder = painterResource(id = R.drawable.ic_v8_avatar),
      error = painterResource(id = R.drawable.ic_v8_avatar),
      colorFilter = if (data.shouldApplyGrayScale) ColorFilter.colorMatrix(
        ColorMatrix().apply { setToSaturation(0f) }) else null
    )
  }
}
