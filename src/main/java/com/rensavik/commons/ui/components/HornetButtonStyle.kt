/*
 * Defines a closed set of button styles, each a singleton holding a fixed list of four color
 * resource IDs. Because the class is sealed, a `when` over a style can cover every case without an
 * else branch.
 */
package com.rensavik.commons.ui.components

import com.rensavik.commons.R

/**
 * buttonColors holds resource IDs, not resolved colors, so a caller must resolve them (for example
 * with colorResource) before drawing. Every style here passes exactly four entries.
 */
sealed class HornetButtonStyle(val buttonColors: List<Int>) {
    object Dark : HornetButtonStyle(
        listOf(
            R.color.flat_black_02,
            R.color.flat_black_02,
            R.color.hornet_gui_disabled,
            R.color.hornet_gui_disabled
        )
    )

    object Default : HornetButtonStyle(
        listOf(
            R.color.hornet_gui_orange,
            R.color.hornet_gui_orange,
            R.color.hornet_gui_disabled,
            R.color.hornet_gui_disabled
        )
    )

    /**
     * Its first two entries match Default; only the last two change, to flat_white_04.
     */
    object DefaultLightDisabled : HornetButtonStyle(
        listOf(
            R.color.hornet_gui_orange,
            R.color.hornet_gui_orange,
            R.color.flat_white_04,
            R.color.flat_white_04
        )
    )

    /**
     * The only style whose first two entries differ: flat_white_01, then flat_grey_03.
     */
    object White : HornetButtonStyle(
        listOf(
            R.color.flat_white_01,
            R.color.flat_grey_03,
            R.color.hornet_gui_disabled,
            R.color.hornet_gui_disabled
        )
    )

    object Empty : HornetButtonStyle(
        listOf(
            R.color.transparent,
            R.color.transparent,
            R.color.transparent,
            R.color.transparent
        )
    )
}
