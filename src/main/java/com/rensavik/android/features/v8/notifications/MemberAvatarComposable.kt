package com.rensavik.android.features.v8.notifications

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil3.compose.AsyncImage
import com.rensavik.android.R
import com.rensavik.android.models.net.response.MemberList

/**
 * The member's avatar, round and filling its slot: the large thumbnail, with the default avatar
 * while it loads or when it fails.
 */
@Composable
fun MemberList.MemberSearchResult.AsComposable() {
    AsyncImage(
        modifier = Modifier.fillMaxSize().clip(CircleShape),
        model = thumbnailLarge,
        contentDescription = stringResource(id = R.string.avatar),
        contentScale = ContentScale.Crop,
        placeholder = painterResource(id = R.drawable.ic_v8_avatar),
        error = painterResource(id = R.drawable.ic_v8_avatar)
    )
}
