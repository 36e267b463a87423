package com.rensavik.feature.discover.ui.explore

import com.rensavik.feature.discover.ui.DiscoverViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector used in `locationSearchEffect`; requests autocomplete for
 * search text that differs from the current location name.
 */
internal class ExploreLocationCollector(
    private val locationName: String,
    private val viewModel: DiscoverViewModel,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Text equal to the current location name is skipped, so showing a chosen place sends no
        // extra autocomplete request.
        if (value != locationName) {
            viewModel.getLocationAutoComplete(value)
        }
    }
}
