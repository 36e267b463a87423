/*
 * Wraps the Material 3 Switch with app colour resources for the thumb and track in the checked and
 * unchecked states. The checked state, callback, enabled flag and modifier pass straight through
 * unchanged.
 */
package com.rensavik.commons.ui.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.rensavik.commons.R

@Composable
fun HornetSwitchCompose(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
    enabled: Boolean
) {
    // All four border colours, enabled and disabled, come from the transparent resource. The
    // disabled thumb and track colours are not given here, so SwitchDefaults supplies them.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        modifier = modifier,
        colors = SwitchDefaults.colors(
            checkedThumbColor = colorResource(id = R.color.switch_checked_thumb),
            checkedTrackColor = colorResource(id = R.color.switch_checked_track),
            checkedBorderColor = colorResource(id = R.color.transparent),
            uncheckedThumbColor = colorResource(id = R.color.switch_unchecked_thumb),
            uncheckedTrackColor = colorResource(id = R.color.switch_unchecked_track),
            uncheckedBorderColor = colorResource(id = R.color.transparent),
            disabledCheckedBorderColor = colorResource(id = R.color.transparent),
            disabledUncheckedBorderColor = colorResource(id = R.color.transparent),
        )
    )
}
