/*
 * Builds the body of a verification dialog from an AlternativeVerificationMethodsResponse: a
 * header and a message, then a primary button and, when the response allows it, a second button
 * that switches verification method. The composable holds no state of its own. The caller supplies
 * both callbacks, and they run only when a button is clicked. Only the first entry of the
 * alternatives list is ever read.
 */
package com.rensavik.commons.ui.alternative_verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rensavik.commons.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.core.verification.alternative.AlternativeVerificationMethodsResponse

/**
 * Both buttons take their colours from resources, so the orange is the same here as in the rest of
 * the app.
 */
@Composable
fun WarmupDialog(
  errorResponse: AlternativeVerificationMethodsResponse,
  mainAction: () -> Unit,
  switchVerificationMethod: (String, String) -> Unit,
) {
  // The outer column stacks the text block above the button block and fills the parent width.
  Column(
    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The text block is padded 24dp on every side and left-aligned.
    Column(
      modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      TextNoPadding(
        text = errorResponse.header,
        color = colorResource(R.color.flat_black_01),
        style = HornetFontStyle.HeaderBold,
        textAlign = TextAlign.Start,
      )

      // This 16dp gap separates the header from the message.
      Spacer(Modifier.height(16.dp))

      TextNoPadding(
        text = errorResponse.message,
        color = colorResource(R.color.flat_grey_01),
        style = HornetFontStyle.LargeStandard,
        textAlign = TextAlign.Start,
      )
    }

    // Buttons sit at the end edge with 8dp end and 24dp bottom padding and no top padding, so the
    // text block's 24dp bottom padding is the only space above them.
    Column(
      modifier =
        Modifier.fillMaxWidth().wrapContentHeight().padding(start = 0.dp, end = 8.dp, bottom = 24.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.End,
    ) {
      // With an unspecified background, the button shows mainly orange bold text; its click is
      // passed straight to mainAction.
      FilledActionButton(
        text = stringResource(R.string.navigate_to_live_verification),
        color = colorResource(R.color.hornet_orange),
        style =
          TextStyle(
            color = colorResource(R.color.hornet_orange),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
          ),
        backgroundColor = Color.Unspecified,
        shape = RoundedCornerShape(8.dp),
        contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
        modifier = Modifier.wrapContentWidth(),
        onClick = mainAction,
      )

      // The alternative method button is only shown when the first alternative names both methods
      if (
        errorResponse.alternatives.isNotEmpty() &&
          errorResponse.alternatives.first().to != null &&
          errorResponse.alternatives.first().from != null &&
          errorResponse.alternatives.first().to!!.isNotEmpty() &&
          errorResponse.alternatives.first().from!!.isNotEmpty()
      ) {

        // The 12dp gap sits inside the condition, so a lone primary button has no extra space
        // below it.
        Spacer(Modifier.height(12.dp))

        // The label is the first alternative's ctaText in upper case. The click passes to as the
        // first argument and from as the second, and the non-null assertions depend on the
        // enclosing check of that same first element.
        FilledActionButton(
          text = errorResponse.alternatives.first().ctaText.uppercase(),
          color = colorResource(R.color.hornet_orange),
          style =
            TextStyle(
              color = colorResource(R.color.hornet_orange),
              fontSize = 15.sp,
              fontWeight = FontWeight.Medium,
              textAlign = TextAlign.Center,
            ),
          backgroundColor = Color.Unspecified,
          shape = RoundedCornerShape(8.dp),
          contentPadding = PaddingValues(vertical = 8.dp, horizontal = 16.dp),
          modifier = Modifier.wrapContentWidth(),
          onClick = {
            switchVerificationMethod(
              errorResponse.alternatives.first().to!!,
              errorResponse.alternatives.first().from!!,
            )
          },
        )
      }
    }
  }
}
