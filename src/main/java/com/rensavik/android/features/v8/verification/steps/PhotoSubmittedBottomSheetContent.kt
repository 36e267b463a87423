/*
 * Builds two bottom-sheet bodies for the verification flow: a confirmation shown after a photo is
 * submitted, and a review screen for the selected photo. Both are centred columns whose text and
 * icons take their colours from a palette passed in by the caller. Every tappable element sends
 * its tap through bounceClick to a VerificationBottomSheetViewModel method, so navigation and
 * submission are handled in the model rather than here.
 */
package com.rensavik.android.features.v8.verification.steps

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.v8.verification.VerificationBottomSheetViewModel
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow
import com.rensavik.android.features.v8.verification.composables.ButtonLiteForVerifyFlow
import com.rensavik.commons.ui.RoundedImageComposable
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.theme.CustomColorsPalette

/**
 * The column's padding stacks: 16dp on every side, then another 16dp at the bottom, which gives
 * 32dp below the button and 16dp everywhere else.
 */
@Composable
internal fun PhotoSubmittedBottomSheetComposable(
    modifier: Modifier,
    palette: CustomColorsPalette,
    model: VerificationBottomSheetViewModel,
) = Column(
    modifier = modifier.fillMaxWidth().padding(16.dp).padding(bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    HImage(
        Modifier.size(44.dp),
        R.drawable.ic_v8_photo_submitted,
        palette.text01
    )
    Text(
        modifier = Modifier.padding(top = 16.dp),
        text = stringResource(R.string.photo_submitted),
        color = palette.text01,
        style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    )
    // The colour is set through the TextStyle rather than the color parameter, and it uses text04
    // instead of the title's text01.
    Text(
        modifier = Modifier.padding(top = 12.dp),
        text = stringResource(R.string.photo_submitted_content),
        style = TextStyle(color = palette.text04, fontSize = 15.sp, textAlign = TextAlign.Center)
    )
    // This is the sheet's only action, and tapping it calls model.close. Its own 16dp bottom
    // padding adds to the column's 32dp, so the gap below the button is 48dp.
    ButtonForVerifyFlow(
        Modifier.padding(top = 20.dp, bottom = 16.dp).bounceClick(model::close),
        stringResource(R.string.awesome),
    )
}

// Content of the review-and-submit step: back arrow, selected photo preview, submit and retake actions
@Composable
internal fun ReviewAndSubmitBottomSheetContent(
    modifier: Modifier,
    model: VerificationBottomSheetViewModel,
    palette: CustomColorsPalette,
) = Column(
    modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // align(Alignment.Start) overrides the column's centre alignment for this arrow only, and
    // tapping the arrow calls model.goBack.
    HImage(
        Modifier.bounceClick(model::goBack).align(Alignment.Start).size(24.dp, 24.dp),
        R.drawable.ic_arrow_back_black,
        palette.text01
    )
    // Shows model.selectedPhoto.value as read during composition, with the placeholder drawable
    // passed alongside it. The 20dp rounded clip is applied to the image's modifier.
    RoundedImageComposable(
        Modifier.padding(top = 16.dp).clip(RoundedCornerShape(20.dp)),
        150,
        200,
        model.selectedPhoto.value,
        R.drawable.ic_v8_review_and_submit_placeholder,
        ""
    )
    Text(
        modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp),
        text = stringResource(R.string.review_and_submit_your_photo),
        color = palette.text01,
        style = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    )
    Text(
        modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
        text = stringResource(R.string.review_and_submit_content),
        style = TextStyle(color = palette.text01, fontSize = 15.sp, textAlign = TextAlign.Center)
    )
    // The primary button hands submission to model.onAgreeAndSubmitClicked when tapped.
    ButtonForVerifyFlow(
        Modifier.padding(top = 16.dp).bounceClick(model::onAgreeAndSubmitClicked),
        stringResource(R.string.agree_and_submit),
    )
    // A lighter secondary button placed below submit, and tapping it calls model.retakePhoto. It
    // is the only child in this column that adds bottom padding of its own.
    ButtonLiteForVerifyFlow(
        Modifier.padding(top = 12.dp, bottom = 16.dp).bounceClick(model::retakePhoto),
        stringResource(R.string.retake),
    )
}
