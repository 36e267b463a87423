/*
 * Renders a Material 3 switch with fixed colors: the thumb is white in both states, and the track
 * and border use primaryColor when checked and goInvisibleLightGray when unchecked. The switch is
 * drawn at 90% scale and is focusable, while checked, enabled and the callback pass straight
 * through.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.focusable
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import com.rensavik.android.features.invisible_mode.goInvisibleLightGray
import com.rensavik.commons.ui.primaryColor

/**
 * The switch keeps no state of its own and shows checked as given, so the caller must update that
 * value in onCheckedChange.
 */
@Composable
fun PrimarySwitchComposable(modifier: Modifier = Modifier, checked: Boolean, enabled: Boolean = true, onCheckedChange: ((Boolean) -> Unit)?) {


    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .scale(0.9f)
            .focusable(true),
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = primaryColor,
            checkedBorderColor = primaryColor,
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = goInvisibleLightGray,
            uncheckedBorderColor = goInvisibleLightGray,
            uncheckedIconColor = Color.White,
        )
    )
}
