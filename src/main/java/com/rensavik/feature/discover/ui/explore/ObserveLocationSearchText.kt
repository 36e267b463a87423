package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

// Reports the search text once typing has paused for 750 ms
@OptIn(FlowPreview::class)
suspend fun observeLocationSearchText(
    text: MutableState<String>,
    onTextChanged: (String) -> Unit
) = snapshotFlow { text.value }
    .debounce(750).collect(LocationSearchTextCollector(onTextChanged, text))
