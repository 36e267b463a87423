/*
 * Composes the children of the discover grid's constraint layout: a top bar, a banner and the
 * fragment's grid, each constrained through refs created afresh from the shared
 * ConstraintLayoutScope. Each composition writes contentTracker, which the paired measure policy
 * reads, so a measure pass follows every composition. All state shown comes from the fragment's
 * viewModel, and a confirmation dialog wired to that viewModel appears while the grid state's
 * action is Explore.StopTravelMode. If the scope's helpers hash differs after constraining,
 * onHelpersChanged runs as a side effect once the composition is applied.
 */
package com.rensavik.android.discover.guys.grid

import android.util.Log
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rensavik.android.R
import com.rensavik.commons.ui.ConfirmationDialog
import com.rensavik.commons.utils.Ref
import com.rensavik.feature.discover.ui.Explore

class GuysGridConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: DiscoverGuysGridComposeFragment
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The whole group is skipped only when the low two bits of changed equal 2 and the
        // composer is skipping; for example changed = 6 gives 6 and 3 = 2, so it skips.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace events bracket the body only while tracing is active, and the matching
            // traceEventEnd is at the end of this branch.
            if (isTraceInProgress()) {
                traceEventStart(
                    1200550679,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:454)"
                )
            }
            // Mark the content as changed so the measure policy remeasures
            contentTracker.value = Unit

            val layoutHelper = scope
            // The helpers hash is captured before reset so it can be compared once all children
            // have been constrained.
            val helperHashCodeBefore = layoutHelper.helpersHashCode
            // Reset clears the refs and helpers from the previous composition so createRefs starts
            // from an empty scope.
            layoutHelper.reset()
            // Create refs
            val (topBar, banner, grid) = layoutHelper.createRefs()

            // The counter survives recomposition and is bumped only after a composition is
            // applied, so the log below lags by one and the first composition logs 0.
            val compositionCounter = remember { Ref(0) }
            SideEffect {
                compositionCounter.value += 1
            }
            Log.d("RecompositionLog", "Compositions: column ${compositionCounter.value}")

            // These state holders are fetched once on entering composition, and reading
            // gridState.value below subscribes this scope to changes in the grid state.
            val gridState = remember { fragment.viewModel.gridState }
            val profilesEntitlement = remember { fragment.viewModel.exploreProfilesEntitlementState }
            val state = gridState.value

            // Each dialog callback is remembered keyed on the viewModel, so it is rebuilt only
            // when a different viewModel instance is seen.
            if (state.action == Explore.StopTravelMode) {
                val title = stringResource(R.string.discover_travel_mode_stop_title)
                val description = stringResource(R.string.discover_travel_mode_stop_description)
                val confirmLabel = stringResource(R.string.global_stop)
                val cancelLabel = stringResource(R.string.cancel)

                ConfirmationDialog(
                    title = title,
                    description = description,
                    confirmLabel = confirmLabel,
                    cancelLabel = cancelLabel,
                    onConfirm = remember(fragment.viewModel) { ConfirmTravelModeStop(fragment.viewModel) },
                    onDismiss = remember(fragment.viewModel) { DismissTravelModeStop(fragment.viewModel) },
                    onFallback = remember(fragment.viewModel) { TravelModeStopFallback(fragment.viewModel) },
                )
            }

            // The inset is decided once: 110.dp if either the "hpb" or "htb" placement is enabled,
            // otherwise 60.dp, and .value takes the raw float from the Dp.
            val bannerInset = remember {
                if (fragment.viewModel.adSettings.isPlacementEnabled("hpb") ||
                    fragment.viewModel.adSettings.isPlacementEnabled("htb")
                ) 110.dp else 60.dp
            }.value

            // The top bar and grid share zIndex 1 while the banner uses 2, so the banner draws
            // above both.
            TopBar(
                modifier = with(layoutHelper) {
                    Modifier
                        .zIndex(1f)
                        .constrainAs(topBar, TopBarConstraints)
                },
                content = TopBarContent(fragment, gridState)
            )

            GridStateBanner(
                modifier = with(layoutHelper) {
                    Modifier
                        .padding(horizontal = 6.dp)
                        .fillMaxWidth()
                        .zIndex(2f)
                        .constrainAs(banner, remember { BannerConstraints(bannerInset) })
                },
                content = GridBannerContent(
                    fragment = fragment,
                    gridState = gridState,
                    profilesEntitlement = profilesEntitlement
                )
            )

            fragment.Grid(
                with(layoutHelper) {
                    Modifier
                        .zIndex(1.0f)
                        .constrainAs(grid, remember(topBar) { GridConstraints(topBar) })
                },
                0,
            )

            // Constraining children can change the helpers; in that case onHelpersChanged is
            // deferred until after this composition is applied.
            if (layoutHelper.helpersHashCode != helperHashCodeBefore) {
                SideEffect(onHelpersChanged)
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
