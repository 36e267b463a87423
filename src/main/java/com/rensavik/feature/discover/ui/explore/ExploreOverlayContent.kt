/*
 * Composes the explore overlay inside a ConstraintLayout scope as a reusable function object. Each
 * run records the content state, resets the scope, creates four layout references and places an
 * Explore location button 25dp above the parent bottom. When travel mode is enabled, it also adds
 * a description pill 8dp below the search reference and a Travel here button 10dp above the
 * explore button. Click callbacks and constraints are small remembered objects. A side effect
 * built from the scope, start, end and channel runs after each composition.
 */
package com.rensavik.feature.discover.ui.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetButtonStyle
import com.rensavik.feature.discover.R
import kotlinx.coroutines.channels.Channel

internal class ExploreOverlayContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<*>,
    private val start: MutableState<*>,
    private val end: MutableState<*>,
    private val travelModeEnabled: Boolean,
    private val onTravel: () -> Unit,
    private val onExplore: () -> Unit
) : @Composable (() -> Unit) {
        @Composable
        override fun invoke() {
            contentTracker.value = Unit
            // Only an Unknown source is switched to Content; any other value already set is left
            // as it is.
            if (compositionSource.value == CompositionSource.Unknown)
                compositionSource.value = CompositionSource.Content
            // The scope is reset before createRefs so references from the previous composition are
            // dropped and the same four are handed out again.
            scope.reset()
            val (search, travelPill, explore, travel) = scope.createRefs()
            with(scope) {
                // The pill exists only in travel mode. Its top constraint is remembered per search
                // reference, so a new constraint object is made only when that reference changes.
                if (travelModeEnabled) Box(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp)
                        .shadow(1.dp, RoundedCornerShape(8.dp))
                        .border(
                            1.dp, colorResource(id = R.color.flat_white_03),
                            RoundedCornerShape(8.dp)
                        )
                        .background(
                            colorResource(id = R.color.flat_white_01),
                            RoundedCornerShape(8.dp)
                        ).constrainAs(travelPill, remember(search) { ExploreOverlayTopConstraint(search) }),
                    contentAlignment = Alignment.TopStart
                ) {
                    TextNoPadding(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                        style = HornetFontStyle.MediumBold,
                        text = stringResource(id = R.string.feature_discover_travel_mode_explore_description)
                    )
                }
                // Sits 10dp above the explore button. Its onClick wraps onTravel and is rebuilt
                // only when onTravel changes.
                if (travelModeEnabled) HornetButtonCompose(
                    modifier = Modifier.fillMaxWidth()
                        .constrainAs(travel, remember(explore) { ExploreOverlayExploreConstraint(explore) })
                        .padding(horizontal = 10.dp),
                    onClick = remember(onTravel) { ExploreOverlayTravelClick(onTravel) },
                    enabled = true,
                    text = "Travel here",
                    style = HornetButtonStyle.Dark,
                    rightDrawableId = R.drawable.ic_plane
                )
                // This button is shown in both modes, so the explore reference that the travel
                // button links to is always constrained.
                HornetButtonCompose(
                    modifier = Modifier.fillMaxWidth()
                        .constrainAs(explore, ExploreOverlayParentBottomConstraint)
                        .padding(horizontal = 10.dp),
                    onClick = remember(onExplore) { ExploreOverlayExploreClick(onExplore) },
                    enabled = true,
                    text = "Explore location",
                    rightDrawableId = R.drawable.ic_world
                )
            }
            // SideEffect runs after every successful composition. The effect object is keyed on
            // scope and channel only, so new start or end instances alone do not replace it.
            SideEffect(remember(scope, channel) { ExploreOverlaySideEffect(scope, start, end, channel) })
        }
    }
