/*
 * Shows a verification bottom sheet as one of four step screens, picked by the integer that the
 * view model exposes through composeSteps. The themed, vertically scrolling column wraps whichever
 * step is current, and the caller's modifier goes only to that step.
 */
package com.rensavik.android.features.v8.verification

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.features.v8.verification.steps.LetsVerifyYouBottomSheetComposable
import com.rensavik.android.features.v8.verification.steps.PhotoSubmittedBottomSheetComposable
import com.rensavik.android.features.v8.verification.steps.ReviewAndSubmitBottomSheetComposable
import com.rensavik.android.features.v8.verification.steps.VerifyYourProfileBottomSheetComposable
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun VerificationBottomSheetComposable(modifier: Modifier = Modifier, model: VerificationBottomSheetViewModel = viewModel()) {
    HornetTheme(false) {

        // Built from a fresh Modifier, so the caller's modifier never reaches this column.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
                .background(LocalPalette.current.background01),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val sheets = model.composeSteps
            // Any value outside 0 to 3 matches no branch and leaves the column empty; for example,
            // 2 shows the review-and-submit step.
            when (sheets.value) {
                //verify screen
                0 -> VerifyYourProfileBottomSheetComposable(modifier)
                1 -> LetsVerifyYouBottomSheetComposable(modifier)
                2 -> ReviewAndSubmitBottomSheetComposable(modifier)
                3 -> PhotoSubmittedBottomSheetComposable(modifier)
            }
        }
    }
}
