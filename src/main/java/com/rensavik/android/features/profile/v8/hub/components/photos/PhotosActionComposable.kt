/*
 * Lays out the profile's photo buttons in one full-width row below topSpacing: the public-photos
 * button when hasPublicPhotosState is true and the private-photos button when
 * hasPrivatePhotosState is true. Nothing is drawn when both are false. Reading each state's value
 * during composition recomposes the row when either one flips.
 */
package com.rensavik.android.features.profile.v8.hub.components.photos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.profile.v8.hub.topSpacing

@Composable
internal fun PhotosActionComposable(model: ProfileViewModel) {
    val granted = model.hasPrivatePhotosState
    val hasPublicPhotos = model.hasPublicPhotosState

    // Skipping the Row entirely when neither flag is set keeps its top padding from leaving an
    // empty gap.
    if (hasPublicPhotos.value || granted.value) {
        Row(
            modifier = Modifier
                .padding(top = topSpacing)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            if (hasPublicPhotos.value) {
                ProfilePhotosActionComposable(
                    modifier = Modifier
                        .bounceClick(
                            onClick = model::onViewPhotos
                        )
                        .weight(1f)
                )
            }

            // Both buttons carry weight(1f). With both shown they split the row's width equally
            // around this 8dp gap; with only one shown, that button fills the row alone.
            if (hasPublicPhotos.value && granted.value) {
                Spacer(modifier = Modifier.width(8.dp))
            }

            if (granted.value) {
                // No model is passed here, so this button gets its ProfileViewModel from its own
                // viewModel() default, not from model.
                ProfilePrivatePhotosActionComposable(
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}
