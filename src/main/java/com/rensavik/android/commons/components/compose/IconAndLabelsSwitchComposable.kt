/*
 * Builds a settings-style row with an optional icon, an optional title and subtitle stacked in a
 * column, and a switch, framed above and below by dividers in the palette's text05 color. The
 * switch state is not held here. The caller passes checked and receives toggles through
 * onCheckedChange, so the row only shows the value it is given. Colors are read from LocalPalette
 * inside the HornetTheme block.
 */
package com.rensavik.android.commons.components.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun IconAndLabelsSwitchComposable(
    modifier: Modifier,
    icon: Int? = null,
    title: String? = null,
    subtitle: String? = null,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null
) {
    HornetTheme(false) {
        val palette = LocalPalette.current
        // The caller's modifier goes on this outer Column, so any sizing or padding it carries
        // surrounds both dividers as well as the row.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = palette.text05)
            // The two padding calls add up: 8dp on top and bottom, and 8dp plus 4dp, so 12dp, at
            // the start and end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .padding(start = 4.dp, end = 4.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Icon block
                icon?.let {
                    // If icon is null, no image is drawn and the labels start at the row's start
                    // edge.
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(end = 8.dp)
                    )
                }

                // Label block
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 0.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The label column has weight 1f, so it takes all the width left after the
                    // icon and switch, which keeps the switch at the end.
                    title?.let {
                        BoldLabelComposable(
                            text = it,
                            color = palette.text01
                        )
                    }
                    // With both title and subtitle null, the column is empty but still fills its
                    // weighted width.
                    subtitle?.let {
                        LiteLabelComposable(
                            modifier = Modifier,
                            text = it,
                            color = palette.text03
                        )
                    }
                }

                // Switch
                PrimarySwitchComposable(
                    checked = checked,
                    enabled = enabled,
                    onCheckedChange = onCheckedChange,
                )
            }
            Divider(color = palette.text05)
        }
    }
}
