/*
 * Lists the button appearance variants as singleton objects, so a when expression can match them
 * exhaustively.
 */
package com.rensavik.commons.ui.components

/** Predefined button appearances. */
sealed class HornetButtonAppearance {

    data object Custom : HornetButtonAppearance()

    data object Normal : HornetButtonAppearance()

    data object Thick : HornetButtonAppearance()

    data object Thin : HornetButtonAppearance()

    companion object
}
