/*
 * A consumables row kind whose layout is the same for both directions.
 */
package io.wondrous.sns.ui.views.menu

import sns.core.R

object SnsOverflowMenuItemConsumables : SnsOverflowMenuItem() {
    override fun getLayout(isLeftToRight: Boolean): Int {
        return R.layout.sns_broadcast_menu_overflow_consumables_item
    }
}
