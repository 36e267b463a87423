/*
 * Shows the private-photos button, choosing its icon and label from photoAccessState and from
 * whether this is the user's own profile. A click is wired to onPrivateGalleryClicked only when
 * the access state allows it. The state is read during composition, so a change in access redraws
 * the label, icon and clickability together.
 */
package com.rensavik.android.features.profile.v8.hub.components.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.profile.v8.hub.rounded
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.components.HText

@Composable
internal fun ProfilePrivatePhotosActionComposable(modifier: Modifier = Modifier, model: ProfileViewModel = viewModel()) {
    val photoAccessState = model.photoAccessState.value
    val isUser = model.isOwnProfile
    // The locked icon and global_private_photos label are the defaults. They stay unchanged for
    // the own profile, and for NONE on any other profile.
    var icon = R.drawable.ic_v8_locked
    var text = R.string.global_private_photos

    // On another member's profile: PENDING shows the requested text and icon, GRANTED swaps only
    // the icon to unlocked and keeps the default label, and REJECTED shows the rejected text and
    // icon.
    if (!isUser) {
        when (photoAccessState) {
            FullMemberWrapper.PhotosAccess.NONE -> {
            }

            FullMemberWrapper.PhotosAccess.PENDING -> {
                text = R.string.requested
                icon = R.drawable.ic_v8_requested_black
            }

            FullMemberWrapper.PhotosAccess.GRANTED -> {
                icon = R.drawable.ic_v8_unlocked_black
            }

            FullMemberWrapper.PhotosAccess.REJECTED -> {
                text = R.string.rejected
                icon = R.drawable.ic_v8_lock_rejected
            }
        }
    }

    // Clickability depends only on the access state, also on the own profile
    val isClickable = when (photoAccessState) {
        // For example, GRANTED or NONE yields true, so the row gets bounceClick. PENDING or
        // REJECTED yields false, so the row still renders but takes no click.
        FullMemberWrapper.PhotosAccess.PENDING, FullMemberWrapper.PhotosAccess.REJECTED -> false
        else -> true
    }

    Row(
        modifier = (if (isClickable) {
            // The click is attached before rounded and padding, the same order the public button
            // gets from its caller's modifier.
            modifier.bounceClick(onClick = model::onPrivateGalleryClicked)
        } else {
            modifier
        })
            .rounded
            .padding(
                top = 4.dp,
                bottom = 4.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        HImage(
            modifier = Modifier
                .padding(end = 8.dp)
                .size(18.dp),
            value = icon
        )

        HText(textRes = text, weight = FontWeight.Bold)
    }
}
