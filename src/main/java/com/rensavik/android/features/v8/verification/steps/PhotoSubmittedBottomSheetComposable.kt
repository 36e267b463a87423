/*
 * Renders the photo-submitted sheet for the verification flow by wrapping the internal
 * three-argument overload in HornetTheme(false), handing it the caller's modifier and model.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalCustomColorsPalette

@PreviewLightDark
@Composable
fun PhotoSubmittedBottomSheetComposable(
    modifier: Modifier = Modifier,
    model: VerificationBottomSheetViewModel = viewModel(),
) {
    HornetTheme(false) {
        // The palette is read inside the HornetTheme block, so it comes from whatever that theme
        // provides to this composition local.
        val palette = LocalCustomColorsPalette.current
        PhotoSubmittedBottomSheetComposable(modifier, palette, model)
    }
}
