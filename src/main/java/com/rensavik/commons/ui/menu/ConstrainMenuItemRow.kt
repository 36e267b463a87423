/*
 * Constraint block for a menu item's row, aligned vertically with the icon and stretched between
 * edges picked by which icons the item has.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainMenuItemRow(private val icon: ConstrainedLayoutReference, private val item: HornetMenuItem, private val actionIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope): Unit = constraints.run {
        top.linkTo(icon.top)
        bottom.linkTo(icon.bottom)
        // With no item icon, the row starts 18 dp past the icon reference's start instead of after
        // its end.
        when {
            item.icon != null -> start.linkTo(icon.end)
            else              -> start.linkTo(icon.start, margin = 18.dp)
        }
        when {
            // With no action icon, the row ends 12 dp before the parent's end.
            item.actionIcon != null -> end.linkTo(actionIcon.start)
            else                    -> end.linkTo(parent.end, margin = 12.dp)
        }
        width = Dimension.fillToConstraints
    }
}
