/*
 * Renders the boost button in one of two looks, picked by whether an activity is passed, and
 * routes taps through one clickable modifier that both looks share. When an activity is present, a
 * tap opens BoostHelper's end-boost confirmation, and onClickListener runs only if the user
 * confirms; otherwise it runs at once. BoostText draws the bold labels for both looks, and
 * boostGradientList colors the border of the activity look.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.features.boost.BoostHelper
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.ui.theme.Black80
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.Red90
import com.rensavik.commons.ui.theme.TextWhite

/**
 * Gradient stops, drawn left to right in list order by Brush.horizontalGradient for the rounded
 * border of the activity row.
 */
val boostGradientList = listOf(
    Color(0xFF5737FD),
    Color(0xFFD23EDF),
    Color(0xFFF75932),
)

@Composable
@Preview
fun BoostButtonComposablePreview() {
    Surface {

    }
}

/**
 * The activity argument decides both the layout and the click path; with the default null, the
 * user sees the pill and the listener runs directly.
 */
@Composable
fun BoostMomentButtonComposable(
    modifier: Modifier = Modifier,
    activity: Activities.Activity? = null,
    onClickListener: () -> Unit = {},
    viewModel: BoostMomentButtonViewModel = viewModel()
) {
    HornetTheme(false) {
        // Clickable is applied before the padding added further down the chain, so the touch area
        // includes that padding.
        val modifierCloned = modifier.clickable {

            if (activity != null) {
                // The listener runs only from the dialog's end-boost button. If there is no
                // current activity reference, no dialog appears and the listener never runs.
                BoostHelper.showCancelBoostDialog(action = onClickListener)
            } else {
                // No activity means no confirmation step, so a tap runs the listener immediately.
                onClickListener.invoke()
            }
        }
        // Without an activity, a pill with the boost-my-profile text is shown. With one, a
        // gradient-bordered row with an end label and the boost-ends text is shown. Both are
        // built from modifierCloned, which carries the click handler.
        if (activity == null)
            // Padding comes before clip and background, so the black pill sits inside an 8dp
            // vertical margin that still responds to taps.
            Box(
                modifier = modifierCloned
                    .padding(vertical = 8.dp)
                    .clip(shape = RoundedCornerShape(50))
                    .background(Black80)
            ) {
                BoostText(color = Red90, stringId = R.string.boost_my_profile)
            }
        else Row(
            modifier = modifierCloned
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxWidth()
                .height(50.dp)
                .border(width = 1.dp, brush = Brush.horizontalGradient(colors = boostGradientList), shape = RoundedCornerShape(100)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // With SpaceAround in the outer row, this icon-and-label group and the boost-ends text
            // get equal space around each of them.
            Box(
                modifier = Modifier.wrapContentSize()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The null content description makes screen readers skip the icon, so the End
                    // label carries the meaning.
                    Icon(painter = painterResource(id = R.drawable.ic_fire), contentDescription = null)
                    Text(
                        text = stringResource(id = R.string.end),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 8.dp),
                        color = TextWhite,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            BoostText(color = TextWhite, stringId = R.string.boost_ends)
        }
    }
}

/**
 * The caller's modifier is extended rather than replaced, so every BoostText, the pill label
 * included, gets an 8dp start inset.
 */
@Composable
fun BoostText(modifier: Modifier = Modifier, @StringRes stringId: Int, color: Color) {
    Text(
        text = stringResource(id = stringId),
        modifier
            .wrapContentSize()
            .padding(start = 8.dp),
        color = color,
        fontWeight = FontWeight.Bold
    )
}
