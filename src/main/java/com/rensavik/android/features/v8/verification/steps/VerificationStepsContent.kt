/*
 * Supplies two parts of the verification bottom sheet: the fee note and the second step's column.
 * The note reads its colour from LocalCustomColorsPalette itself, while the step takes the palette
 * as a parameter. The step's button has no click parameter. Its tap goes through the bounceClick
 * modifier, which sends OpenPhotoPicker to the view model.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.ui.theme.LocalCustomColorsPalette

/**
 * The note under the priced verify button: verifying costs a processing fee.
 */
@Composable
internal fun weChargeProcessingFeeContent(modifier: Modifier) {
    // Only the caller's modifier is applied, so the caller decides the spacing around the note.
    // The text is text04 at 13 sp, centred.
    Text(
        modifier = modifier,
        text = stringResource(R.string.verification_processing_fee),
        style = TextStyle(color = LocalCustomColorsPalette.current.text04, fontSize = 13.sp, textAlign = TextAlign.Center)
    )
}

/**
 * Content of the second step: the pose to copy (the view model's poseState) and the button that
 * opens the camera for it.
 */
@Composable
internal fun LetsVerifyYouBottomSheetContent(
    modifier: Modifier,
    model: VerificationBottomSheetViewModel,
    palette: CustomColorsPalette,
) = Column(
    modifier = modifier.fillMaxWidth().padding(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The title is text01 at 20 sp bold, and the description below is text04 at 15 sp.
    Text(
        text = stringResource(R.string.lets_verify_you),
        color = palette.text01,
        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    )
    Text(
        modifier = Modifier.padding(top = 12.dp),
        text = stringResource(R.string.lets_verify_you_content),
        style = TextStyle(color = palette.text04, fontSize = 15.sp, textAlign = TextAlign.Center)
    )
    // Both the drawable and its content description come from poseState.value, read each time the
    // column composes. The pose's name is therefore also the image's accessible label.
    Image(
        painter = painterResource(model.poseState.value.image),
        contentDescription = model.poseState.value.name,
        modifier = Modifier.padding(top = 16.dp).size(150.dp)
    )
    // The photo comes back through the fragment's picker, which moves the flow to the review step.
    ButtonForVerifyFlow(
        Modifier.padding(top = 20.dp, bottom = 16.dp)
            .bounceClick { model.update(VerificationBottomSheetViewModel.ViewLiveData.OpenPhotoPicker) },
        stringResource(R.string.take_photo),
    )
}
