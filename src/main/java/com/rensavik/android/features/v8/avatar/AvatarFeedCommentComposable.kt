/*
 * Preset of AvatarComposable for feed comments: a 28 dp avatar with set paddings; unlike the
 * activity feed preset it passes verificationPadding and leaves the online and verification flags
 * unset.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.android.features.v8.AvatarComposable
import com.rensavik.android.features.v8.AvatarViewModel

@Composable
fun AvatarFeedCommentComposable(
  modifier: Modifier,
  data: AvatarViewModel.AvatarData?
) = AvatarComposable(
  modifier = modifier,
  avatarSize = 28.dp,
  horizontalPadding = 8.dp,
  verificationPadding = 8.dp,
  premiumPadding = 2.dp,
  releasePadding = 2.dp,
  data = data
)
