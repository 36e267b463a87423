/*
 * Callback that rebuilds the view model's current grid state with its eighth value set to null and
 * stores that copy back into gridState.
 */
package com.rensavik.android.discover.guys.grid

private class CancelStopTravelModeDialogFirst(
    val viewModel: DiscoverGuysGridComposeViewModel
) : Function0<Unit> {
    override fun invoke() {
        val currentState = viewModel.gridState.value
        // Keeps the first seven values and clears the last one
        val updatedState = currentState.copy(
            currentState.component1(),
            currentState.component2(),
            currentState.component3(),
            currentState.component4(),
            currentState.component5(),
            currentState.component6(),
            currentState.component7(),
            null
        )
        // The new copy replaces the stored value, and the previous state object itself is not
        // changed.
        viewModel.gridState.value = updatedState
    }
}
