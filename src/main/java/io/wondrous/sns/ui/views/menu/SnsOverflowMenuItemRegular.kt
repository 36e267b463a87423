/*
 * A regular row kind that uses the _lr layout when isLeftToRight is true and the _rl layout
 * otherwise.
 */
package io.wondrous.sns.ui.views.menu

import sns.core.R

object SnsOverflowMenuItemRegular : SnsOverflowMenuItem() {
    override fun getLayout(isLeftToRight: Boolean): Int {
        return if (isLeftToRight) R.layout.sns_broadcast_menu_overflow_item_lr
        else R.layout.sns_broadcast_menu_overflow_item_rl
    }
}
