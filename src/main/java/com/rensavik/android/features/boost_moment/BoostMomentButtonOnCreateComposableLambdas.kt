package com.rensavik.android.features.boost_moment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Composable lambda that stacks two create-time boost buttons in a centred column, each padded
 * 16dp above and below.
 */
private val boostMomentButtonsOnCreate = @Composable {
  Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
    // Button with seven credits.
    BoostMomentButtonOnCreateComposable(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), boosts = 7)

    // Button with zero credits, showing the empty-credit case.
    BoostMomentButtonOnCreateComposable(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), boosts = 0)
  }
}
