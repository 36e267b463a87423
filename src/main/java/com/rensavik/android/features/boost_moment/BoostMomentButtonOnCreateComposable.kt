/*
 * Renders a row offering to boost a moment while it is being created, with an icon, a title, a
 * boost count and a switch. The view-model overload reads photo, entitlement and checked state
 * from BoostMomentButtonOnCreateViewModel and passes plain values to the stateless overload, which
 * keeps no state of its own. Turning the switch on writes to the model's checked state. If the
 * entitlement metadata then reports no available boosts, it sets that state back off and opens a
 * paywall through the router before notifying the caller.
 */
package com.rensavik.android.features.boost_moment

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.components.compose.PrimarySwitchComposable
import com.rensavik.android.commons.di.SimpleDi

@Composable
fun BoostMomentButtonOnCreateComposable(
    modifier: Modifier = Modifier,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    model: BoostMomentButtonOnCreateViewModel = viewModel()
) {
    // Nothing is drawn, not even the dividers, unless the model reports a photo and the ambassador
    // toggle is off.
    if (model.hasPhotoState.value && !SimpleDi.ambassadorToggleEnabled) {
        val entitlementState =
            model.entitlementState
        BoostMomentButtonOnCreateComposable(
            modifier = modifier,
            boosts = entitlementState.value?.boosts ?: 0,
            isChecked = model.isCheckedState.value,
            onCheckedChange = { checked ->
                model.isCheckedState.value = checked
                if (checked) {
                    // A null entitlement or null metadata counts as zero available boosts, so the
                    // paywall path is taken.
                    val available =
                        model.entitlementState.value?.metadata?.availableBoosts ?: 0

                    // No boosts left: switch back off and show the paywall
                    if (available <= 0) {
                        // The state was set to true just above; resetting it makes the switch
                        // render off on the next recomposition, while the caller's callback still
                        // receives the requested value.
                        model.isCheckedState.value = false
                        SimpleDi.router()?.openDynamicPayWall("post_moment_boost")
                    }
                }

                onCheckedChange?.invoke(checked)
            }
        )
    }
}

/**
 * Stateless overload: the caller owns isChecked, and toggling only reports the new value through
 * onCheckedChange without changing what is shown.
 */
@Composable
fun BoostMomentButtonOnCreateComposable(
    modifier: Modifier = Modifier,
    boosts: Int = 0,
    isChecked: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null

) {
    Column(
        modifier = modifier
    ) {
        Divider(color = Color.LightGray)
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(8.dp)
                .padding(start = 4.dp, end = 4.dp)
        ) {
            // For example, boosts = 0 selects the no-boosts icon and the "appear" subtext, and
            // boosts = 5 selects the other icon and the count text.
            val hasBoosts = boosts > 0
            Image(
                painter = painterResource(
                    id = if (hasBoosts) {
                        R.drawable.ic_boost_has_boosts
                    } else {
                        R.drawable.ic_boost_has_no_boosts
                    }
                ),
                contentDescription = ""
            )
            Column(
                modifier = Modifier
                    .weight(1f, fill = true)
                    .padding(start = 8.dp)
            ) {
                BoostText(text = R.string.boost_moment, color = Color.Black)
                // With boosts = 3, this builds "3 " followed by the lowercased plural form for 3
                // and inserts it into the available-boosts string.
                val availableBoostsText = if (hasBoosts) {
                    stringResource(
                        R.string.boost_on_create_subtext_available,
                        "$boosts ${
                            pluralStringResource(R.plurals.q_boost, boosts)
                                .lowercase()
                        }",
                    )
                } else stringResource(
                    id = R.string.boost_on_create_subtext_appear,
                )
                Text(
                    text = availableBoostsText,
                    fontSize = 12.sp,
                    color = Color.Gray,
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = 8.dp)
                )
            }
            // A null onCheckedChange is passed straight through to the shared switch component.
            PrimarySwitchComposable(checked = isChecked, onCheckedChange = onCheckedChange)
        }
        Divider(color = Color.LightGray)
    }
}

/**
 * Draws a string resource as bold 16sp text, using the same 8dp start padding as the subtext so
 * both lines align.
 */
@Composable
private fun BoostText(modifier: Modifier = Modifier, @StringRes text: Int, color: Color) {
    Text(
        text = stringResource(id = text),
        fontSize = 16.sp,
        color = color,
        fontWeight = FontWeight.Bold,
        modifier = modifier
            .wrapContentSize()
            .padding(start = 8.dp)
    )
}
