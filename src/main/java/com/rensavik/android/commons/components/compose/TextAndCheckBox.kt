/*
 * Lays out a label followed by a Material checkbox in a row, aligned to the start and centered
 * vertically. The caller supplies checked and enabled, and receives changes through
 * onCheckedChange, which ignores them by default.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun TextAndCheckBox(text:String, modifier: Modifier = Modifier, onCheckedChange: (Boolean) -> Unit = { },checked: Boolean,enabled: Boolean) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The text is placed first, so the checkbox sits to the right of the label.
        Text(text = text)
        Checkbox(checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,


            )
    }


}
