/*
 * Gives a validator that accepts any text, since it never returns an error.
 */
package com.rensavik.commons.ui

import com.rensavik.commons.core.error_handling.GeneralHornetException

private object TextEntryDialogNullLambda : (String) -> GeneralHornetException? {
    override fun invoke(text: String) = null
}
