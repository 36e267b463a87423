/*
 * Renders a centered column with one button per entitlement, and each button reports an Activate
 * action for its entitlement through onAction. ActivateEntitlementScreen wraps these controls in
 * HornetTheme and passes the list and callback through unchanged. It takes availableCount but does
 * not pass it on.
 */
package com.rensavik.feature.purchases.ui.entitlements.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetButtonStyle
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.feature.purchases.R
import com.rensavik.feature.purchases.domain.entitlements.EntitlementType
import com.rensavik.feature.purchases.ui.entitlements.ActivateAction
import com.rensavik.feature.purchases.ui.entitlements.getAction

/**
 * Buttons follow list order, 10 dp apart, and an empty list gives an empty column. The caller's
 * modifier applies to the column, not to the buttons.
 */
@Composable
fun ActivateEntitlementControls(
  modifier: Modifier,
  entitlements: List<EntitlementType>,
  onAction: (ActivateAction) -> Unit,
) {
  Column(
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier,
  ) {
    entitlements.forEachIndexed { index, entitlement ->
      // The first entitlement gets the primary button style, the rest the secondary one
      val (buttonStyle: HornetButtonStyle, borderColor: Int) = when (index) {
        // With three entitlements, index 0 gets Default with flat_white_01, and indexes 1 and 2
        // get White with flat_grey_02.
        0 -> HornetButtonStyle.Default to R.color.flat_white_01
        else -> HornetButtonStyle.White to R.color.flat_grey_02
      }
      // Each button is 65% of the column width and always enabled. The color resource from the
      // pair sets the text color, the border uses the style's buttonColors entry at index 1, and
      // getAction supplies the label and the icon.
      HornetButtonCompose(
        Modifier.fillMaxWidth(0.65f),
        function = { onAction(ActivateAction.Activate(entitlement)) },
        isEnabled = true,
        text = stringResource(id = entitlement.getAction().activate),
        style = buttonStyle,
        border = BorderStroke(2.dp, colorResource(id = buttonStyle.buttonColors[1])),
        fontColor = colorResource(id = borderColor),
        icon = entitlement.getAction().icon,
      )
    }
  }
}

@Composable
fun ActivateEntitlementScreen(
  entitlements: List<EntitlementType>,
  /** How many activations are left; the controls do not show it. */
  @Suppress("UNUSED_PARAMETER") availableCount: Int = 0,
  onAction: (ActivateAction) -> Unit,
) {
  HornetTheme(false) {
    ActivateEntitlementControls(Modifier, entitlements, onAction)
  }
}
