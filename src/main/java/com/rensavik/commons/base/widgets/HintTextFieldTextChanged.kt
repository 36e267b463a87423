/*
 * A FocusState with all flags true, which HintTextField reports on each edit as focused.
 */
package com.rensavik.commons.base.widgets

import androidx.compose.ui.focus.FocusState

class HintTextFieldTextChanged : FocusState {

    override val hasFocus: Boolean
        get() = true
    override val isCaptured: Boolean
        get() = true
    override val isFocused: Boolean
        get() = true


}
