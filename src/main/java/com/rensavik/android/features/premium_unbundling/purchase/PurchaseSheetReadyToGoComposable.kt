/*
 * Draws a purchase confirmation sheet from model.data: a header icon, a bold title, a centred
 * subtitle, an optional dismiss button and a "read more" link. The composable keeps no state of
 * its own. It only reads the data and passes taps back out: the button goes to the caller's
 * onDismissClicked and the link goes to model.openUrl.
 */
package com.rensavik.android.features.premium_unbundling.purchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.v8.utils.liteTextColor
import com.rensavik.android.features.v8.verification.composables.ButtonForVerifyFlow

@Composable
fun PurchaseSheetReadyToGoComposable(
    modifier: Modifier = Modifier,
    model: PurchaseSheetReadyToGoViewModel,
    onDismissClicked: () -> Unit,
) {
    // When model.data is null nothing is emitted at all, so the sheet stays blank until the model
    // supplies data.
    model.data?.let {
        // The two padding calls stack: 16dp on every side, then 8dp more at the bottom, so 24dp
        // sits below the last item.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp).padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // headerIcon, title and subTitle are resource ids, resolved here through
            // painterResource and stringResource.
            Image(
                painter = painterResource(id = it.headerIcon),
                contentDescription = "",
                modifier = Modifier.size(52.dp)
            )

            Text(
                text = stringResource(id = it.title),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(Color.Black, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            )

            Text(
                text = stringResource(id = it.subTitle),
                modifier = Modifier.padding(top = 16.dp),
                style = TextStyle(
                    liteTextColor,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            )

            // The button is shown only when buttonText is non-null. Its value goes through toInt()
            // and is used as a string resource id, so it must hold a valid id. A tap only calls
            // onDismissClicked.
            it.buttonText?.let { buttonText ->
                ButtonForVerifyFlow(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 8.dp)
                        .bounceClick { onDismissClicked() },
                    text = stringResource(
                        id = buttonText.toInt()
                    )
                )
            }

            // The link shows whenever data exists. A tap passes the whole data object, not a URL
            // string, to model.openUrl.
            Text(
                text = stringResource(id = R.string.read_more),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .bounceClick { model.openUrl(it) },
                style = TextStyle(
                    liteTextColor,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
