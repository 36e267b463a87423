/*
 * Builds the travel-timing bottom sheet for the Discover fragment. Option titles come from its
 * view model, and picking one reports it to the view model and then closes the sheet.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.rensavik.feature.discover.ui.travel.TravellingWhenBottomSheet

@Composable
internal fun DiscoverGuysGridComposeFragment.TravellingWhenSheetContent(isVisible: Boolean, close: () -> Unit) {
    // A null list from the view model becomes an empty option list.
    val travellingWhenList = viewModel.getTravellingWhens()
        ?.map { it.data.title }
        ?: emptyList()
    TravellingWhenBottomSheet(
        travellingWhenOptions = travellingWhenList,
        close = remember(this, close) {
            { travellingWhen ->
                viewModel.onTravellingWhenSelected(travellingWhen)
                close()
            }
        }
    )
}
