/*
 * Draws a 20dp circular selection marker: a filled orange circle with a white check when selected,
 * otherwise an empty circle outlined in white. selected picks the variant and passes the caller's
 * modifier to indicatorContainer. The caller sizes and places the container, and the marker inside
 * keeps its own fixed size.
 */
package com.rensavik.commons.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.rensavik.commons.R

object HornetIndicatorCompose {

    /**
     * Content is pinned to the top-start corner, so a container larger than 20dp holds the marker
     * in that corner.
     */
    @Composable
    fun indicatorContainer(modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart,
            content = content
        )
    }

    @Composable
    fun selected(modifier: Modifier, isSelected: Boolean) {
        modifier.let {
            if (isSelected) {
                indicatorContainer(it) {
                    // background comes before padding, so the orange circle fills the full 20dp
                    // while the check is drawn in the inner 12dp (20 minus 4 on each side).
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = "Selected",
                        modifier = Modifier.size(20.dp).background(
                            colorResource(R.color.hornet_gui_orange),
                            CircleShape
                        ).padding(4.dp),
                        tint = colorResource(R.color.white)
                    )
                }
            } else {
                indicatorContainer(it) {
                    // It has the same 20dp size as the selected icon, so switching states does not
                    // move the surrounding layout.
                    Box(
                        modifier = Modifier.size(20.dp).border(
                            width = 1.dp,
                            color = colorResource(R.color.white),
                            shape = CircleShape
                        )
                    )
                }
            }
        }
    }

}
