/*
 * Opens the dynamic paywall through the router, if one is set, and its callback flags the view
 * model for a full refresh.
 */
package com.rensavik.android.discover.guys.grid

private class OpenPayWallAction(
    val fragment: DiscoverGuysGridComposeFragment
) : Function0<Unit> {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.router?.openDynamicPayWall("explore") {
            viewModel.needToRefreshAll = true
        }
    }
}
