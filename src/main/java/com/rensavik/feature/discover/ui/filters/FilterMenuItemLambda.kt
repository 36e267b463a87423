/*
 * One function object stands in for four menu-item callbacks. It picks the target from classId and
 * passes the captured builder, action and index, plus the caller's composer and flags.
 */
package com.rensavik.feature.discover.ui.filters

import androidx.compose.runtime.Composer
import com.rensavik.commons.ui.menu.HornetMenu
import com.rensavik.feature.discover.ui.FilterAction

class FilterMenuItemLambda(
    val menuBuilder: HornetMenu.Builder,
    val action: FilterAction,
    val index: Int,
    private val classId: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // Any classId other than 0, 1 or 2 falls through to restartMenuTrailing, so a value of 7
        // acts like 3.
        when(this.classId) {
            0 -> restartNestedMenuLeading(this.menuBuilder, this.action, this.index, p1, p2)
            1 -> restartNestedMenuTrailing(this.menuBuilder, this.action, this.index, p1, p2)
            2 -> restartMenuLeading(this.menuBuilder, this.action, this.index, p1, p2)
            else -> restartMenuTrailing(this.menuBuilder, this.action, this.index, p1, p2)
        }
    }
}
