/*
 * Shows a paged list of member rows in Compose, inside the fragment's view binding, with
 * pull-to-refresh and a remembered scroll position. onCreateView calls configureViewModel before
 * composing. ComposeScreen then hosts Grid, which collects the view model's pager and passes each
 * loaded item to gridItemComposable. The scroll position lives on the activity-scoped view model,
 * so it outlives the composition and can restore the list when the view is rebuilt. A refresh
 * replaces the cached member list for the current list type and invalidates the page source, so
 * the pager reloads.
 */
package com.rensavik.android.discover.guys.grid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.paging.compose.collectAsLazyPagingItems
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.databinding.ScreenGuysGridBinding
import com.rensavik.android.features.v8.utils.compose
import com.rensavik.android.repositories.Content
import com.rensavik.android.repositories.GuyRowContent
import com.rensavik.android.repositories.guys.GuysLocalDataSource
import com.rensavik.commons.base.fragment.HornetViewModelFragment
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class GuysGridComposeFragment : HornetViewModelFragment<GuysGridComposeViewModel, ScreenGuysGridBinding>(R.layout.screen_guys_grid, null) {

    sealed class GridItem(val data: Any? = null, span: Int)

    /**
     * Runs before any Compose content is set, so a subclass can prepare the shared view model
     * before Grid reads its pager and scroll fields.
     */
    abstract fun configureViewModel()

    /**
     * Scoped to the activity, so fragments of the same activity share it and it survives this
     * fragment's view being recreated.
     */
    override val viewModel: GuysGridComposeViewModel by activityViewModels()

    @Composable
    open fun ComposeScreen() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Grid()
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun Grid(modifier: Modifier = Modifier) {
        val screenWidth = LocalConfiguration.current.screenWidthDp.dp
        val minWidth = 115.dp
        val coroutineScope = rememberCoroutineScope()

        var isRefreshing by remember { mutableStateOf(false) }
        // Remembered against the scope and this fragment, so the same lambda is reused across
        // recompositions. The indicator stays on for 250 + 750 = 1000 ms of delay in total,
        // whether or not the reload has finished by then.
        val onRefresh: () -> Unit = remember(coroutineScope, this) {
            {
                coroutineScope.launch {
                    isRefreshing = true
                    delay(250)
                    // Drops the cached member list and reloads the pager
                    val model = viewModel
                    // Stores a new MembersList for this list type under its path, replacing
                    // whatever cached list was there.
                    model.guysRepository.localDataSource.membersLists.put(
                        model.memberListType.path,
                        GuysLocalDataSource.MembersList(model.memberListType)
                    )
                    model.memberPageSource.invalidate()
                    delay(750)
                    isRefreshing = false
                }
            }
        }

        val pullRefreshState = rememberPullRefreshState(isRefreshing, onRefresh)

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier.pullRefresh(pullRefreshState)
        ) {
            // The saved index and offset are read only when this state is first created, which
            // restores the earlier position.
            var lazyListState = rememberLazyListState(viewModel.topItemIndex, viewModel.topItemOffset)

            // The position is saved only after the offset has held still for 500 ms. The index is
            // read at collection time and paired with that settled offset.
            LaunchedEffect(key1 = lazyListState) {
                snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
                    .debounce(500L)
                    .collectLatest {
                        viewModel.topItemIndex = lazyListState.firstVisibleItemIndex
                        viewModel.topItemOffset = it
                    }
            }

            // Keyed on Unit, so it runs once for this composition and animates to the first item
            // on each emission.
            LaunchedEffect(Unit) {
                viewModel.scrollToTopFlow.collect {
                    lazyListState.animateScrollToItem(0, 0)
                }
            }

            // Remembered so that the pager is fetched only once and not again on every
            // recomposition.
            val lazyMembers = remember { viewModel.memberPageSource.pager }.collectAsLazyPagingItems()

            LazyColumn(
                modifier = Modifier.semantics { },
                state = if (lazyMembers.itemCount > 0) lazyListState else LazyListState(),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.grid_spacing)),
                content = {
                    items(lazyMembers.itemCount) { index ->
                        gridItemComposable(lazyMembers[index]!!, index)
                    }
                }
            )

            PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
        }
    }

    @Composable
    open fun gridItemComposable(item: Content, index: Int): Boolean {
        if (item is GuyRowContent) {
            val members = item.members
            val hasPremium = SimpleDi.hasPremium
            // Marks the signed-in member's own card while their profile is hidden
            val isSelf = members.map { member ->
                val memberId = member?.id ?: 0L
                val client = viewModel.client
                val profileId = client.profileId
                profileId != null && memberId == profileId && client.profile?.isVisible == false
            }
            memberGridRow(null, hasPremium, item, ArrayList(isSelf)) { }
            return true
        }
        return false
    }

    /**
     * Final, so subclasses customize this screen through configureViewModel, ComposeScreen and
     * gridItemComposable instead.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates the layout first, so viewBinding is ready before the Compose
        // content is attached to it.
        val response = super.onCreateView(inflater, container, savedInstanceState)
        debug("onCreateView", this)
        configureViewModel()
        viewBinding.compose.compose(viewLifecycleOwner) {
            HornetTheme(false) {
                Surface(color = LocalPalette.current.background01) {
                    ComposeScreen()
                }
            }
        }

        return response
    }
}
