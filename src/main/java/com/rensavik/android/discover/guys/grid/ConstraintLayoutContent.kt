/*
 * Builds the content of a ConstraintLayout for the discover grid: an optional confirmation dialog
 * for stopping travel mode, a top bar, a banner row and the grid itself, each laid out through a
 * reference from the shared layout scope. Each composition resets the scope, recreates its
 * references and applies the constraint blocks. It ends with a side effect that snapshots the
 * resulting constraints into the shared start/end state or the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import android.util.Log

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.rensavik.android.R
import com.rensavik.android.ads.AdControllerImpl
import com.rensavik.commons.ui.ConfirmationDialog
import com.rensavik.feature.discover.ui.Explore

import kotlinx.coroutines.channels.Channel

class ConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val fragment: DiscoverGuysGridComposeFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Writes the shared tracker state every time this content composes, so code reading that
        // state is tied to each pass.
        contentTracker.value = Unit
        // Only the first composition changes the source from Unknown to Content; any other value
        // is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs makes each composition hand out a fresh set of three
        // references instead of adding to those from earlier passes.
        scope.reset()
        val (topBar, discoverBar, grid) = scope.createRefs()

        // Counts compositions of this content for the recomposition log
        val cellColumnCount = remember { com.rensavik.commons.utils.Ref(0) }
        SideEffect(
            effect = remember(cellColumnCount) { LogCompositionsEffect(cellColumnCount) }
        )
        Log.d("RecompositionLog", "Compositions: column ${cellColumnCount.value}")

        // Both state holders are taken from the view model once; later changes are seen through
        // their value on recomposition.
        val discoverBarState =
            remember { fragment.viewModel.gridState }
        val exploreProfileState =
            remember { fragment.viewModel.exploreProfilesEntitlementState }

        // The dialog is part of the composition only while the grid state's action is
        // StopTravelMode; its three callbacks are rebuilt only when the view model instance
        // changes.
        if (discoverBarState.value.action == Explore.StopTravelMode) {
            val message =
                stringResource(R.string.discover_travel_mode_stop_title)
            val subtitle =
                stringResource(R.string.discover_travel_mode_stop_description)
            val confirmButton = stringResource(R.string.global_stop)
            val dismissButton = stringResource(R.string.cancel)
            ConfirmationDialog(
                message = message,
                subtitle = subtitle,
                confirm = confirmButton,
                dismiss = dismissButton,
                confirmAction = remember(fragment.viewModel) { TravelStopAction(fragment.viewModel) },
                dismissAction = remember(fragment.viewModel) { TravelStopDismissAction(fragment.viewModel) },
                cancelAction = remember(fragment.viewModel) { TravelStopCancelAction(fragment.viewModel) },
            )
        }

        TopBar(
            modifier = with(scope) {
                Modifier
                    .zIndex(1f)
                    .constrainAs(topBar, remember { TopBarConstraints() })
            },
            content = TopBarContent(fragment, discoverBarState)
        )

        // Remembered without keys, so the placement check runs once for the life of this
        // composition: 110.dp when either of the two placements is enabled, otherwise 60.dp.
        val adDiscoverHeight = remember {
            val isBannerPlacementEnabled =
                AdControllerImpl.isPlacementEnabled(placement = "hpb")
                        || AdControllerImpl.isPlacementEnabled(placement = "htb")
            when {
                isBannerPlacementEnabled -> 110.dp
                else -> 60.dp
            }
        }

        // zIndex 2 draws the banner row above the top bar and the grid, which both use 1.
        val paddingModifier =
            Modifier
                .padding(horizontal = 6.dp)
                .fillMaxWidth()
                .zIndex(2f)
        GridStateBanner(
            modifier = with(scope) {
                paddingModifier.constrainAs(
                    ref = discoverBar,
                    constrainBlock = remember {
                        // The constraint block is remembered without a key, so it keeps the height
                        // from the first composition, which matches the remembered
                        // adDiscoverHeight.
                        GridBannerConstraints(
                            height = adDiscoverHeight.value
                        )
                    }
                )
            },
            content = GridStateBannerContent(
                fragment = fragment,
                discoverBarState = discoverBarState,
                exploreProfileState = exploreProfileState
            )

        )
        val gridModifier = Modifier
            .zIndex(1f)

        // The grid's constraint block is rebuilt only when the topBar reference changes.
        fragment.Grid(
            modifier = with(scope) {
                gridModifier
                    .constrainAs(
                        ref = grid,
                        constrainBlock = remember(topBar) {
                            GridConstraints(topBar)
                        }
                    )
            },
            0,
        )

        // Comes after every constrainAs call, so the snapshot it takes holds this pass's full set
        // of constraints; it is recreated only if the scope or channel changes.
        SideEffect(
            remember(scope, channel) {
                ConstraintSetSideEffect(
                    scope,
                    start,
                    end,
                    channel
                )
            }
        )
    }
}
