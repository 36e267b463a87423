/*
 * Shows the review-and-submit bottom sheet content inside HornetTheme with its flag set to false,
 * passing on the caller's modifier, the shared verification view model and the theme's custom
 * colour palette.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalCustomColorsPalette

@Composable
fun ReviewAndSubmitBottomSheetComposable(
    modifier: Modifier,
    model: VerificationBottomSheetViewModel = viewModel(),
) {
    HornetTheme(false) {
        // The palette is read inside the HornetTheme block, so the content receives whatever
        // palette that theme provides.
        ReviewAndSubmitBottomSheetContent(modifier, model, LocalCustomColorsPalette.current)
    }
}
