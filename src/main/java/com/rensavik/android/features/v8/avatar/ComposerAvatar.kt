/*
 * Maps an AvatarType to one of three avatar composables. Two convenience overloads turn a member
 * search result or a profile id into AvatarData through AvatarData.build, then delegate to the
 * overload that takes data.
 */
package com.rensavik.android.features.v8.avatar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rensavik.android.features.v8.AvatarHoneyComposable
import com.rensavik.android.features.v8.AvatarInboxComposable
import com.rensavik.android.features.v8.AvatarNotificationComposable
import com.rensavik.android.features.v8.AvatarViewModel
import com.rensavik.android.models.net.response.MemberList

/**
 * Converts the search result each time this runs and forwards type and modifier unchanged.
 */
@Composable
fun ComposeAvatar(
    type: AvatarType,
    profile: MemberList.MemberSearchResult,
    modifier: Modifier = Modifier
) {
    // The named data argument routes this call to the data overload rather than back to one of the
    // convenience overloads.
    ComposeAvatar(
        type = type, 
        modifier = modifier, 
        data = AvatarViewModel.AvatarData.build(profile)
    )
}

@Composable
fun ComposeAvatar(
    modifier: Modifier = Modifier,
    type: AvatarType,
    profileId: String?
) {
    ComposeAvatar(
        type = type, 
        modifier = modifier, 
        data = AvatarViewModel.AvatarData.build(profileId)
    )
}

/**
 * Each AvatarType renders through exactly one composable, and the modifier and data are forwarded
 * unchanged; nothing is drawn without data.
 */
@Composable
fun ComposeAvatar(
    type: AvatarType,
    modifier: Modifier = Modifier,
    data: AvatarViewModel.AvatarData?,
) {
    if (data == null) return
    when (type) {
        AvatarType.Notification -> AvatarNotificationComposable(
            modifier = modifier,
            data = data
        )
        AvatarType.Inbox -> AvatarInboxComposable(
            modifier = modifier,
            data = data
        )
        AvatarType.Honey -> AvatarHoneyComposable(
            modifier = modifier,
            data = data
        )
    }
}
