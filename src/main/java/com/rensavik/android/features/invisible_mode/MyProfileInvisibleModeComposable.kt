/*
 * Draws the Go Invisible row: an icon, a title and subtitle, and a switch bound to the view
 * model's checked state. Two entry composables set the model's server-update flag and then hand
 * off to the shared row. The profile-bio variant also seeds the switch from isDelayActivated. A
 * toggle changes the model's checked value only when invisible mode is unlocked; otherwise the
 * paywall opens and the switch keeps its state.
 */
package com.rensavik.android.features.invisible_mode

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.commons.ui.primaryColor
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun EditProfileInvisibleModeComposable(
    modifier: Modifier = Modifier,
    model: MyProfileInvisibleModeViewModel = viewModel()
) {
    // This line and the shared row both write false, so the edit-profile screen always leaves the
    // flag false.
    model.shouldUpdateServerImmediately = false
    // The positional arguments are source profile_invisible and update flag false.
    InvisibleModeComposable(modifier, "profile_invisible", false, model)
}

@Composable
@Preview
fun MyProfileBioInvisibleModeComposable(
    modifier: Modifier,
    source: String,
    isDelayActivated: Boolean,
    shouldUpdateServerImmediately: Boolean,
    model: MyProfileInvisibleModeViewModel = viewModel()
) {
    // Written on every recomposition, and InvisibleModeComposable writes the same value again.
    model.shouldUpdateServerImmediately = shouldUpdateServerImmediately
    // The switch is set to the opposite of isDelayActivated only when that value or the model
    // changes, so a user toggle survives other recompositions.
    remember(model, isDelayActivated) { model.checked.value = !isDelayActivated }
    // Only this variant adds the background02 fill. The row's padding is appended after it, so the
    // fill covers the padded area too.
    InvisibleModeComposable(
        modifier = modifier.background(color = LocalPalette.current.background02),
        source = source,
        shouldUpdateServerImmediately = shouldUpdateServerImmediately,
        model = model
    )
}

@Composable
fun InvisibleModeComposable(
    modifier: Modifier,
    source: String,
    shouldUpdateServerImmediately: Boolean,
    model: MyProfileInvisibleModeViewModel
) {
    // Set on every recomposition, so the latest caller value replaces whatever an entry composable
    // wrote.
    model.shouldUpdateServerImmediately = shouldUpdateServerImmediately
    Row(
        modifier = modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Read during composition: the invisible icon is shown when unlocked and the crown icon
        // otherwise.
        val invisibleUnlocked = PremiumPlanHelper.isInvisibleModeUnlocked()
        Image(
            painter = painterResource(if (invisibleUnlocked) R.drawable.ic_invisible_dark else R.drawable.profile_crown),
            contentDescription = ""
        )
        // weight(1f) lets the text column take the space left between the icon and the switch.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.go_invisible),
                color = LocalPalette.current.text01,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = stringResource(R.string.go_invisible_profile_subtext),
                color = LocalPalette.current.text02,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
        }
        val colors = SwitchDefaults.colors(
            checkedTrackColor = primaryColor,
            checkedBorderColor = primaryColor,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = goInvisibleLightGray,
            uncheckedBorderColor = goInvisibleLightGray,
            uncheckedIconColor = Color.White
        )
        // Remembered per model and source, so the same lambda is reused across recompositions. The
        // unlock check runs at click time, not when the lambda is created.
        val onCheckedChanged: (Boolean) -> Unit = remember(model, source) {
            { isChecked ->
                // Locked users are sent to the paywall instead of toggling
                if (PremiumPlanHelper.isInvisibleModeUnlocked()) {
                    model.checked.value = isChecked
                } else {
                    // No campaign id is passed, so the default 0 is used.
                    onGoInvisiblePaywallClicked(source)
                }
            }
        }
        // The switch is fully controlled and moves only when model.checked changes.
        Switch(
            checked = model.checked.value,
            onCheckedChange = onCheckedChanged,
            modifier = Modifier.scale(0.9f),
            colors = colors
        )
    }
}

/**
 * Shared color for the switch's unchecked track and border.
 */
val goInvisibleLightGray = Color(0x29787880)
