/*
 * Suspends while it observes the search text, so it runs until its coroutine is cancelled.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.rensavik.feature.discover.ui.DiscoverViewModel
import kotlinx.coroutines.flow.debounce

/**
 * Collects the debounced search text and forwards it to [ExploreLocationCollector].
 */
internal suspend fun locationSearchEffect(
    searchText: MutableState<String>,
    locationName: String,
    viewModel: DiscoverViewModel,
) {
    // snapshotFlow emits only when the read value changes, and debounce(500L) drops values
    // replaced within 500 ms, so quickly typing "abc" yields one lookup for "abc".
    snapshotFlow { searchText.value }.debounce(500L).collect(ExploreLocationCollector(locationName, viewModel))
}
