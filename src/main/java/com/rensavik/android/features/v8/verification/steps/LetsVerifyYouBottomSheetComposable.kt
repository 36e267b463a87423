/*
 * Renders the verification bottom sheet content inside the theme, using the view model from the
 * current owner and an empty Modifier when the caller passes none.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalCustomColorsPalette

@Composable
fun LetsVerifyYouBottomSheetComposable(
    modifier: Modifier? = null,
    model: VerificationBottomSheetViewModel = viewModel()
) {
    HornetTheme(false) {
        // The palette is read inside the theme block, so any palette the theme provides is the one
        // passed on.
        LetsVerifyYouBottomSheetContent(modifier ?: Modifier, model, LocalCustomColorsPalette.current)
    }
}
