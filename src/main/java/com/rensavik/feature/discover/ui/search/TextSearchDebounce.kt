/*
 * Watches a Compose text state and calls onTextChanged once input pauses; the call never returns
 * on its own.
 */
package com.rensavik.feature.discover.ui.search

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
internal suspend fun textSearchDebounce(text: MutableState<String>, onTextChanged: (String) -> Unit) {
    snapshotFlow { text.value }
        .debounce(750L)
        .collect { onTextChanged(text.value) }
}
