/*
 * Draws compact pill-shaped rows that pair an 18dp icon with a bold 13sp label for the profile
 * photo area. The generic row takes its icon and label from the caller. The private-photos row
 * derives its icon, label and background from the ProfileViewModel's photo access state. A tap on
 * that row is reported by writing PrivateGalleryClicked into the view model's viewLiveData, so
 * whatever observes that value handles the navigation.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.profile.v8.hub.rounded
import com.rensavik.android.features.v8.utils.lightBackgroundColor
import com.rensavik.android.features.v8.utils.mediumBackgroundColor
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.commons.extensions.painter

/**
 * The caller chooses both resources, and this row holds no click handling of its own. Any tap
 * behaviour must come in through the modifier.
 */
@Composable
fun ProfilePhotosActionComposable(modifier: Modifier = Modifier,
                                              @DrawableRes image: Int,
                                              @StringRes text: Int) {
    // The caller's modifier is applied first, so its size or click settings take effect before the
    // rounded shape and the 4dp vertical padding.
    Row (modifier = modifier
        .rounded
        .padding(
            top = 4.dp,
            bottom = 4.dp
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment =  Alignment.CenterVertically,
    ) {

        Image(
            painter = painter(image),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 4.dp)
                .size(18.dp)
        )

        Text(
            text = stringResource(text),
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        )

    }

}

@Composable
fun ProfilePrivatePhotosActionComposable(modifier: Modifier = Modifier, model: ProfileViewModel = viewModel ()) {

    // When no model is passed, viewModel() returns the instance scoped to the nearest
    // ViewModelStoreOwner, so this row shares its state with the rest of that screen.
    val photosAccess = model.photoAccessState.value

    var backgroundColor = lightBackgroundColor

    val ownProfile =  model.isOwnProfile

    @StringRes
    var text = R.string.global_private_photos

    @DrawableRes
    var image = R.drawable.ic_v8_locked

    // On the user's own profile, every access state keeps the default locked icon, the
    // private-photos label and the light background.
    if (!ownProfile) {
        when (photosAccess) {
            FullMemberWrapper.PhotosAccess.PENDING -> {
                backgroundColor = mediumBackgroundColor
                text = R.string.requested
                image = R.drawable.ic_v8_requested_black
            }
            FullMemberWrapper.PhotosAccess.REJECTED -> {
                backgroundColor = mediumBackgroundColor
                text = R.string.rejected
                image = R.drawable.ic_v8_lock_rejected
            }
            // Granted access changes only the icon. The label and background stay at their
            // defaults.
            FullMemberWrapper.PhotosAccess.GRANTED -> {
                image = R.drawable.ic_v8_unlocked_black
            }
            else -> {
            }
        }
    }

    // The model's debug call runs before the event is posted, so every tap is logged before any
    // observer reacts.
    var coreComponent = modifier.bounceClick {
        model.debug("rq>onPrivatePhotosClicked")
        model.viewLiveData.value = ProfileViewModel.ViewLiveData.PrivateGalleryClicked
    }

    // Pending and rejected requests are not clickable
    if (photosAccess == FullMemberWrapper.PhotosAccess.PENDING || photosAccess == FullMemberWrapper.PhotosAccess.REJECTED) {
        // Reusing the bare modifier drops bounceClick completely, so these two states neither
        // animate nor post the click event.
        coreComponent = modifier
    }

    // The padding adds up. For example, 8dp vertical plus another 4dp gives 12dp above and below
    // the content, while the sides get 12dp.
    Row (modifier = coreComponent
            .background(
                backgroundColor,
                RoundedCornerShape(10.dp)
            ).padding(
                horizontal = 12.dp,
                vertical = 8.dp
            )
            .padding(
                top = 4.dp,
                bottom = 4.dp
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // This icon has 8dp of end padding, compared with 4dp in the generic row.
        Image(
            painter = painter(image),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 8.dp)
                .size(18.dp)
        )

        Text(
            text = stringResource(text),
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold
            )
        )

    }

}
