/*
 * Moves keyboard focus to the text entry field through its FocusRequester.
 */
package com.rensavik.commons.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.requestTextEntryFocus(focusRequester: FocusRequester) {
    focusRequester.requestFocus()
}
