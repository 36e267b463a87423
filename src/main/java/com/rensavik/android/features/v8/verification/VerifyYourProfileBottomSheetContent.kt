/*
 * Builds the first verification step as one centred column: the verification icon, the bold title,
 * the description with its read-more link, then the button block. Colours come from
 * LocalCustomColorsPalette. The view model is handed on to the link and the button block and is
 * not read here.
 */
package com.rensavik.android.features.v8.verification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.android.R
import com.rensavik.android.features.v8.verification.composables.ClickableLightText
import com.rensavik.android.features.v8.verification.steps.VerifyProfileButtonAndFooterText
import com.rensavik.commons.ui.components.HImage
import com.rensavik.commons.ui.theme.LocalCustomColorsPalette

/**
 * Content of the first step: what verifying means, a link to the help article, and the verify
 * button (with its price and fee note while the flow is not free).
 */
@Composable
internal fun verifyYourProfileBottomSheetContent(
    model: VerificationBottomSheetViewModel,
    modifier: Modifier,
) {
    val palette = LocalCustomColorsPalette.current
    // The caller's modifier comes first, then full width and 16 dp padding, so whatever the caller
    // sets wraps around the padded content.
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 44 dp icon tinted with text01, the same colour as the title below it.
        HImage(
            Modifier.size(44.dp),
            R.drawable.ic_inbox_verification,
            palette.text01
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.verify_your_profile),
            color = palette.text01,
            style = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        )
        // The read-more part opens the verification article.
        ClickableLightText(
            modifier = Modifier.padding(top = 12.dp),
            prefix = stringResource(R.string.verify_your_profile_content) + " ",
            clickableText = stringResource(R.string.sns_read_more),
            onClick = model::onReadMoreClicked
        )
        // Everything under the description is decided by VerifyProfileButtonAndFooterText, from
        // the model it receives.
        VerifyProfileButtonAndFooterText(model)
    }
}
