/*
 * A sealed row kind that maps layout direction to a layout resource id.
 */
package io.wondrous.sns.ui.views.menu

sealed class SnsOverflowMenuItem {
    abstract fun getLayout(isLeftToRight: Boolean): Int
}
