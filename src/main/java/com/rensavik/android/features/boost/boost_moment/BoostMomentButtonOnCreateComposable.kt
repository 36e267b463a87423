/*
 * Draws a boost toggle row framed by dividers, with an icon, a bold title, a subtitle based on how
 * many boosts are left, and a switch. The overload that takes the view model reads its Compose
 * states and shows nothing when there is no photo or when the ambassador toggle is on. Otherwise
 * it passes the boost count, the checked state and a wrapped callback to the stateless overload,
 * which does the layout. The wrapped callback writes the new checked value into the view model
 * before the caller's callback runs.
 */
package com.rensavik.android.features.boost.boost_moment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rensavik.android.R
import com.rensavik.android.commons.components.compose.PrimarySwitchComposable
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun BoostMomentButtonOnCreateComposable(modifier: Modifier, onCheckedChange: ((Boolean) -> Unit)?, model: BoostMomentButtonOnCreateViewModel) {
    // Returns before emitting any UI, so the row takes no space until hasPhotoState becomes true;
    // the state read means a later change brings the row back.
    if (!model.hasPhotoState.value) return
    // This flag hides the row even when a photo is present; it is checked on each composition.
    if (SimpleDi.ambassadorToggleEnabled)
        return

    // Keeps the view model's checked state in sync before forwarding the change
    val onChecked: (Boolean) -> Unit = remember(model, onCheckedChange) {
        { checked: Boolean ->
            model.isCheckedState.value = checked
            // Runs after the model update, so the caller already sees isCheckedState holding the
            // new value; a null callback only skips this step.
            onCheckedChange?.invoke(checked)
        }
    }

    // A null entitlement or null boosts falls back to 0, which selects the no-boosts icon and the
    // "appear" subtext.
    BoostMomentButtonOnCreateComposable(modifier,
        boosts = model.entitlementState.value?.boosts?: 0,
        isChecked = model.isCheckedState.value,
        onCheckedChange = onChecked)
}

/**
 * Bold 16sp title with 8dp start padding, in the colour the caller passes.
 */
@Composable
fun BoostText(modifier: Modifier = Modifier, color: Color) {
    Text(
        text = stringResource(id = R.string.boost_moment),
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 8.dp),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun BoostMomentButtonOnCreateComposable(modifier: Modifier, boosts: Int, isChecked: Boolean, onCheckedChange: ((Boolean) -> Unit)? = null) {
    val color = LocalPalette.current
    // Only a positive count counts as having boosts, so 0 and negative values take the empty
    // branch.
    val hasBoosts = boosts > 0
    Column(
        modifier = modifier.background(color = color.background01),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The top and bottom dividers frame the row.
        Divider(color = Color.LightGray)
        // The two paddings stack, giving 8dp top and bottom and 12dp left and right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .padding(start = 4.dp, end = 4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(if (hasBoosts) R.drawable.ic_boost_has_boosts else R.drawable.ic_boost_has_no_boosts),
                contentDescription = ""
            )
            // weight(1f) gives the text column all the width the icon and switch leave, which
            // pushes the switch to the end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                BoostText(color = color.text01)
                // For boosts = 3 the format argument is "3 " followed by the lowercased quantity-3
                // plural of q_boost.
                Text(
                    text = if (hasBoosts) stringResource(
                        id = R.string.boost_on_create_subtext_available,
                        "$boosts ${pluralStringResource(id = R.plurals.q_boost, boosts).lowercase()}")
                    else stringResource(id = R.string.boost_on_create_subtext_appear),
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp),
                    color = color.text03,
                    fontSize = 12.sp,
                )
            }
            // The switch only shows isChecked, so a toggle appears only once the caller passes the
            // new value back.
            PrimarySwitchComposable(
                checked = isChecked,
                onCheckedChange = onCheckedChange
            )
        }
        Divider(color = Color.LightGray)
    }
}
