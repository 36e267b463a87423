/*
 * Wraps the Material 3 Checkbox and forwards every argument unchanged, so only the default colors
 * differ from the library's.
 */
package com.rensavik.commons.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.rensavik.commons.R

/**
 * The default colors start from CheckboxDefaults.colors() and override only the checked box fill
 * and border; all other states keep Material values. A null onCheckedChange leaves the box
 * non-interactive.
 */
@Composable
fun HornetCheckbox(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: CheckboxColors = CheckboxDefaults
        .colors()
        .copy(
            checkedBoxColor = colorResource(id = R.color.flat_orange_02),
            checkedBorderColor = colorResource(id = R.color.flat_orange_04)
        )
) = Checkbox(
    checked = checked,
    onCheckedChange = onCheckedChange,
    modifier = modifier,
    enabled = enabled,
    colors = colors
)
