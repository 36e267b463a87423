/*
 * Preset of AvatarComposable for video comments: a 32 dp avatar with 9 dp horizontal, 10 dp
 * verification, and 4 dp premium and release paddings.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.android.features.v8.AvatarComposable
import com.rensavik.android.features.v8.AvatarViewModel

@Composable
fun AvatarVideoCommentsComposable(
  modifier: Modifier,
  data: AvatarViewModel.AvatarData?
) = AvatarComposable(
  modifier = modifier,
  avatarSize = 32.dp,
  horizontalPadding = 9.dp,
  verificationPadding = 10.dp,
  premiumPadding = 4.dp,
  releasePadding = 4.dp,
  data = data
)
