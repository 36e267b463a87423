/*
 * Turns one grid navigation step into a no-argument callback whose target and argument are cast
 * per classId. Branch 0 hands a member result to a caller-supplied handler. Branches 1 and 2 give
 * the router a fresh instance of the next branch, so the flow moves from 1 to 2 to 3 only when the
 * router calls back, carrying the same source string.
 */
package com.rensavik.android.discover.guys.grid

import com.rensavik.android.models.net.response.MemberList

// classIds 1 to 3 chain purchase, paywall and premium screens for the grid cell
class GuysGridRouterLambda(
    private val classId: Int,
    private val target: Any,
    private val argument: Any,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 ->
                run {
                    (target as (MemberList.MemberSearchResult) -> Unit).invoke(argument as MemberList.MemberSearchResult)
                }
            1 ->
                run {
                    val viewModel = target as DiscoverGuysGridComposeViewModel
                    val source = argument as String
                    // When router is null, no step runs and the chain ends at that point.
                    viewModel.router?.purchaseProduct("grid_member_cell", GuysGridRouterLambda(2, viewModel, source))
                }
            2 ->
                run {
                    val viewModel = target as DiscoverGuysGridComposeViewModel
                    val source = argument as String
                    viewModel.router?.openDynamicPayWall(
                        source,
                        GuysGridRouterLambda(3, viewModel, source)
                    )
                }
            else ->
                run {
                    val viewModel = target as DiscoverGuysGridComposeViewModel
                    val source = argument as String
                    viewModel.router?.openPurchasePremium(source)
                }
        }
    }
}
