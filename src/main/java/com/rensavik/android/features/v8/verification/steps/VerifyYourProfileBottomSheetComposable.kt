/*
 * Bottom-sheet pieces for profile verification, each drawn inside HornetTheme(false). The
 * button-and-footer composable reads the view model's entitlement state and shows nothing when it
 * is verified or pending. Otherwise it chooses a free flow, with a verify label, or a paid flow,
 * with an unlock label carrying the product price and a processing-fee note.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.v8.api.IdentityVerificationState
import com.rensavik.android.features.v8.api.isPurchasedVerificationNotFinished
import com.rensavik.android.features.v8.api.isVerificationRemoved
import com.rensavik.android.features.v8.api.isVerificationVerified
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow
import com.rensavik.android.features.v8.verification.verifyYourProfileBottomSheetContent
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun VerifyYourProfileBottomSheetComposable(
    modifier: Modifier,
    model: VerificationBottomSheetViewModel = viewModel(),
) {
    HornetTheme(false) {
        verifyYourProfileBottomSheetContent(model, modifier)
    }
}

@Composable
fun WeChargeProcessingFeeText(
    modifier: Modifier,
    model: VerificationBottomSheetViewModel = viewModel(),
) {
    HornetTheme(false) {
        weChargeProcessingFeeContent(modifier)
    }
}

@Composable
fun VerifyProfileButtonAndFooterText(
    model: VerificationBottomSheetViewModel = viewModel(),
) {
    // A null state counts as not verified, not purchased and not removed, so the button shows
    // unless isPending treats null as pending.
    val state = model.entitlementComposeState.value
    // Nothing is shown once the profile is verified or the verification is pending
    val verifiedOrPending = state?.isVerificationVerified() == true || IdentityVerificationState.isPending(state)
    if (!verifiedOrPending) {
        val purchasedVerificationNotFinished = state?.isPurchasedVerificationNotFinished() ?: false
        val verificationRemoved = state?.isVerificationRemoved() ?: false
        // Any one condition is enough, so an unfinished purchased verification gets the free label
        // and no fee note even when verification is not globally free.
        val freeFlow = SimpleDi.isIdentityVerificationFree() || purchasedVerificationNotFinished || verificationRemoved
        // Taps call onPurchaseClicked in both the free and the paid flow.
        val verifyButtonModifier = Modifier
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 8.dp)
            .bounceClick(model::onPurchaseClicked)

        // For example, own profile in the free flow gives verify_profile; in the paid flow with no
        // product state yet, the price shows as "0.00".
        val verifyButtonText =
            if (freeFlow) stringResource(if (model.isOwnProfile) R.string.verify_profile else R.string.verify_your_profile)
            else stringResource(R.string.unlock_verification, model.productState.value?.price ?: "0.00")

        ButtonForVerifyFlow(
            verifyButtonModifier,
            verifyButtonText
        )

        // The processing-fee note appears only beside the paid unlock button.
        if (!freeFlow) {
            WeChargeProcessingFeeText(
                Modifier.padding(
                    start = 16.dp,
                    top = 4.dp,
                    end = 16.dp,
                    bottom = 0.dp
                )
            )
        }
    }
}
