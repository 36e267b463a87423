/*
 * Preset of AvatarComposable for activity feed rows: a 50 dp avatar with fixed paddings, and the
 * online and verification flags switched on.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.android.features.v8.AvatarComposable
import com.rensavik.android.features.v8.AvatarViewModel

@Composable
fun AvatarActivityFeedComposable(
  modifier: Modifier,
  data: AvatarViewModel.AvatarData?
) = AvatarComposable(
  modifier = modifier,
  showOnline = true,
  showVerification = true,
  avatarSize = 50.dp,
  horizontalPadding = 13.dp,
  premiumPadding = 6.dp,
  releasePadding = 6.dp,
  data = data
)
