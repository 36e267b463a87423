/*
 * Collects four zero-argument grid callbacks in one function object: classId picks the branch and
 * owner is cast to the type that branch needs, so an id paired with the wrong owner fails with a
 * ClassCastException on invoke.
 */
package com.rensavik.android.discover.guys.grid

import androidx.compose.foundation.lazy.LazyListState
import kotlin.text.contains

internal class GuysGridActionLambda(
    private val classId: Int,
    private val owner: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (classId) {
            0 ->
                run {
                    (owner as GridItemComposable).onRemoveAds()
                }
            1 ->
                run {
                    val viewModel = (owner as DiscoverGuysGridComposeFragment).viewModel
                    // The match is case-sensitive, so a path containing only "Explore" gets the
                    // guys tag; nothing opens when router is null.
                    viewModel.router?.openDynamicPayWall(
                        if (viewModel.memberListType.path.contains(
                                "explore",
                                false
                            )
                        ) {
                            "explore_top_banner"
                        } else {
                            "guys_top_banner"
                        },
                        DiscoverGuysGridComposeViewModelLambda(viewModel, 2)
                    )
                }
            2 ->
                run {
                    // Only branch 2 yields a real value, the list's first visible item scroll
                    // offset; every other branch returns Unit below.
                    return (owner as LazyListState).firstVisibleItemScrollOffset
                }
            else ->
                run {
                    val composable = owner as VLSCarouselGridView
                    VLSCarouselGridView.SIZE_LIMIT
                    composable.openGoLive()
                }
        }
        return Unit
    }
}
