/*
 * Flow collector for search text. On each emission it passes onTextChanged the value textDelegate
 * holds at that moment, reading the state rather than the emitted argument.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class LocationSearchTextCollector(
    private val onTextChanged: (String) -> Unit,
    private val textDelegate: MutableState<String>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onTextChanged(textDelegate.value)
    }
}
