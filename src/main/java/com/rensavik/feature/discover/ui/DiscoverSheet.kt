/*
 * Renders the body of the discover sheet: a header with an optional back arrow and a centred page
 * title, above a nested navigation graph of search, filter, explore and travel pages. All pages
 * share one Hilt DiscoverViewModel. The view model's sheetState.discoverAction is read on each
 * composition to show extra UI on top: a travel packing loader, a one-time report of a list
 * change, or a progress dialog while saving. Results leave through onFiltersChanged, which gets a
 * list type (or null) and a boolean flag.
 */
package com.rensavik.feature.discover.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.extensions.debug
import com.rensavik.commons.feature.discover.GuysMemberList
import com.rensavik.commons.feature.discover.MemberListType
import com.rensavik.commons.ui.HornetDialog
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.commons.utils.rippleClickable
import com.rensavik.feature.discover.ui.explore.DiscoverExploreScreen
import com.rensavik.feature.discover.ui.filters.DiscoverFiltersScreen
import com.rensavik.feature.discover.ui.search.DiscoverSearchScreen
import com.rensavik.feature.discover.ui.travel.TravelPackingLoader

import kotlinx.coroutines.delay

/**
 * `route` is only the NavHost start destination, and `currentMemberListType` is pushed into the
 * view model each time the sheet becomes visible.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DiscoverSheet(
    modifier: Modifier = Modifier,
    route: DiscoverSheetRoute = DiscoverSheetRoute.Search,
    currentMemberListType: MemberListType,
    isVisible: Boolean,
    onFiltersChanged: (MemberListType?, Boolean) -> Unit,
) {
    // This one instance is passed to every destination, so the pages read and write the same sheet
    // state.
    val vm = hiltViewModel<DiscoverViewModel>()

    // The effect is keyed on `isVisible`, so it runs on first composition and again on every
    // change. A sheet that starts hidden therefore calls clearUpdates straight away.
    LaunchedEffect(isVisible) {
        if (isVisible) {
            vm.sheetState.setMemberList(currentMemberListType)
            vm.refreshContent()
        } else {
            vm.clearUpdates()
        }
    }

    // Reading `.value` of the state recomposes this block whenever the action changes. Each branch
    // stays in composition only while its action is the current one.
    when (val action = vm.sheetState.discoverAction.value) {
        is Explore.TravelModeLoadingAnimationStart -> {
            // Skipping the partially expanded state means the loader sheet is either fully shown
            // or hidden.
            val loadingSheetState =
                rememberModalBottomSheetState(skipPartiallyExpanded = true)

            // Let the packing animation play, hide the sheet, then apply the travel location
            LaunchedEffect(Unit) {
                // The sequence is: wait 2700 ms, suspend until the hide animation finishes, wait
                // 150 ms, then dispatch the end action. The list change comes after roughly 2.85 s
                // plus the hide time. Keyed on Unit, this runs again only if the branch leaves
                // composition and comes back.
                delay(2700)
                loadingSheetState.hide()
                delay(150)
                vm.onAction(Explore.TravelModeLoadingAnimationEnd)

                // Travel data is read after the end action is sent. If it is null, no travel list
                // is reported and the sheet keeps its current list.
                val td = vm.sheetState.travelModeData.value
                if (td != null) {
                    onFiltersChanged(
                        GuysMemberList.Travel(td.lat, td.lng, action.isUpdate),
                        false
                    )
                }
            }

            // The loader receives the duration carried by the start action.
            TravelPackingLoader(
                sheetState = loadingSheetState,
                estimation = action.duration
            )
        }

        is DiscoverAction.MemberListChanged -> {
            // This runs as an effect keyed on the action, so it reports each list change once.
            LaunchedEffect(action) {
                // The change is reported to the caller before the sheet state's updates are
                // cleared.
                onFiltersChanged(action.listType, false)
                vm.sheetState.clearUpdates()
            }
        }

        is Filters.Saving,
        Search.Saving -> {

            // The dismiss handler is empty, so dismissing does nothing here. The dialog goes away
            // only when discoverAction leaves a Saving state.
            HornetDialog(
                onDismiss = {},
            ) {
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier.padding(24.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    androidx.compose.material3.CircularProgressIndicator(
                        color = androidx.compose.ui.res.colorResource(com.rensavik.commons.R.color.flat_orange_02),
                    )
                }
            }
        }

        else -> {
        }
    }

    // The palette is read once here and used for the column background, the header tint and the
    // title colour.
    val palette = LocalPalette.current

    val navController = rememberNavController()

    // This pops one page. When nothing is left to pop, as on the start page, the caller gets
    // `onFiltersChanged(null, false)`. Updates are cleared first in both cases.
    fun goBack() {
        vm.clearUpdates()
        if (!navController.popBackStack()) {
            onFiltersChanged(null, false)
        }
    }

    // The value starts from the start route's title, and each destination overwrites it when it
    // composes. After navigating from Search to Filter, for example, the header shows Filter's
    // title.
    var currentPageTitle by remember { mutableStateOf(route.titleId) }

        // The column takes 93% of the available height.
        Column(
            modifier
                .fillMaxWidth()
                .fillMaxHeight(0.93f)
                .background(palette.background01),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 5.dp)
                    .height(28.dp),
                Alignment.TopStart) {
                // The arrow appears only when there is a page to go back to.
                if (navController.previousBackStackEntry != null) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowBack,
                        "Back",
                        Modifier
                            .padding(start = 12.dp)
                            .size(28.dp)
                            .clip(CircleShape)
                            .rippleClickable { goBack() }
                            .align(Alignment.CenterStart),
                        tint = palette.text01
                    )
                }
                // The title fills the full width of the same Box as the arrow, so it stays centred
                // whether or not the arrow is shown.
                val text = stringResource(currentPageTitle)
                TextNoPadding(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(28.dp)
                        .align(Alignment.CenterStart),
                    color = palette.text01,
                    style = HornetFontStyle.MinorHeaderBold,
                    textAlign = TextAlign.Center,
                )
            }

            // Forward navigation slides pages toward the start edge and pops slide them toward the
            // end edge. Every transition lasts 500 ms with the same easing.
            NavHost(
                navController = navController,
                startDestination = route,
                modifier = Modifier
                    .fillMaxSize()
                    .background(LocalPalette.current.background01),
                enterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.Start,
                        tween(500, easing = LinearOutSlowInEasing),
                    )
                },
                exitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.Start,
                        tween(500, easing = LinearOutSlowInEasing),
                    )
                },
                popEnterTransition = {
                    slideIntoContainer(
                        AnimatedContentTransitionScope.SlideDirection.End,
                        tween(500, easing = LinearOutSlowInEasing),
                    )
                },
                popExitTransition = {
                    slideOutOfContainer(
                        AnimatedContentTransitionScope.SlideDirection.End,
                        tween(500, easing = LinearOutSlowInEasing),
                    )
                },
            ) {
                // Results from search go straight to the caller with the flag the screen supplies.
                composable<DiscoverSheetRoute.Search> {
                    currentPageTitle = DiscoverSheetRoute.Search.titleId

                    DiscoverSearchScreen(
                        vm,
                        navigateToFilters = { navController.navigate(DiscoverSheetRoute.Filter) },
                        navigateToExplore = { navController.navigate(DiscoverSheetRoute.Explore) },
                        navigateToTravel = { navController.navigate(DiscoverSheetRoute.Travel) },
                    ) { newListType, fromSearch ->
                        onFiltersChanged(newListType, fromSearch)
                    }
                }

                // Setting the title here is a state write made while this destination composes.
                composable<DiscoverSheetRoute.Filter> {
                    currentPageTitle = DiscoverSheetRoute.Filter.titleId

                    // Saving reports `(null, true)` and then goes back. If Filter was the start
                    // page, goBack also reports `(null, false)` because there is nothing to pop.
                    DiscoverFiltersScreen(vm) {
                        onFiltersChanged(null, true)
                        goBack()
                    }
                }

                // The title comes from the decoded route arguments rather than from a fixed value.
                composable<DiscoverSheetRoute.Explore> { backStack ->
                    debug("darlk2>", true)

                    currentPageTitle = backStack.toRoute<DiscoverSheetRoute.Explore>().titleId

                    // Explore and Travel share one screen. Here the flag is false; Travel passes
                    // true.
                    DiscoverExploreScreen(vm, false)
                }

                composable<DiscoverSheetRoute.Travel> { backStack ->
                    debug("darlk3>", true)

                    // As on Explore, the title is taken from the route decoded from this back
                    // stack entry.
                    currentPageTitle = backStack.toRoute<DiscoverSheetRoute.Travel>().titleId

                    DiscoverExploreScreen(vm, true)
                }
            }
        }
}
