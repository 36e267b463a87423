package com.rensavik.android.features.boost.boost_video.post

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoPostViewModel
) {
    val isFeatureEnabled by model.isFeatureEnabled
    // Only the state holder is taken here. Its value is read inside the branch, so it is read only
    // while the switch is shown.
    val isChecked = model.isChecked

    // Both the feature flag and isVisibleState must be true. Otherwise nothing is emitted, not
    // even a disabled switch.
    if (isFeatureEnabled && model.isVisibleState.value) {
        BoostVideoPostComposable(
            modifier = modifier,
            boosts = model.boostsState.intValue,
            enabled = model.enableState.value,
            checked = isChecked.value,
            onCheckedChange = model::onCheckedChange
        )
    }
}

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier,
    boosts: Int,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    HornetTheme(false) {
        BoostVideoPostSwitch(boosts = boosts, enabled = enabled, modifier = modifier, checked = checked, onCheckedChange = onCheckedChange)
    }
}
