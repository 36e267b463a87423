/*
 * Shows a pill-shaped verification button on the profile that taps through to the view model's
 * onGetVerifiedClick. It is hidden when SimpleDi reports identity verification as disabled or when
 * the view model says the user is already verified. Otherwise its label comes from the view
 * model's entitlement state and its unfinished-purchase flag.
 */
package com.rensavik.android.features.profile.v8.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material.Text
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.profile.v8.hub.ProfileViewModel
import com.rensavik.android.features.v8.api.IdentityVerificationState
import com.rensavik.commons.extensions.painter
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun GetVerifiedComposable(
    modifier: Modifier = Modifier,
    model: ProfileViewModel = viewModel()
) {
    // Both early returns run before any layout is emitted, so a hidden button takes up no space in
    // its parent.
    if (!SimpleDi.isIdentityVerificationEnabled()) return

    if (model.isIdentityVerified.value) return

    Row(
        modifier = modifier
            .bounceClick(model::onGetVerifiedClick)
            .background(LocalPalette.current.roundedFabBg, RoundedCornerShape(100))
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .semantics {
                // This fixed content description covers the whole row, so the button can be found
                // by it whichever label is showing.
                this.contentDescription = "get_verified_button"
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val verificationState = model.entitlementComposeState.value

        // The branches are checked in order, so a pending state takes priority over an unfinished
        // purchase; if both hold, the label is pending_verification rather than
        // finish_verification.
        val stringId = when {
            IdentityVerificationState.isPending(verificationState) -> {
                R.string.pending_verification
            }

            model.isPurchasedVerificationNotFinished.value -> {
                R.string.finish_verification
            }

            else -> {
                // This is the fallback label when verification is neither pending nor purchased
                // and left unfinished.
                R.string.get_verified
            }
        }

        // A null contentDescription marks the icon as decorative, leaving the row's semantics to
        // describe the button.
        Image(
            painter = painter(R.drawable.ic_v8_verified_not),
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            contentDescription = null
        )

        // The text color is read from LocalPalette, so the label follows the palette of the
        // current theme, while the size and weight stay fixed.
        Text(
            text = stringResource(stringId),
            style = TextStyle(color = LocalPalette.current.text01, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        )
    }
}
