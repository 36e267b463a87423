/*
 * Composes a ConstraintLayout's children: a rounded, clickable bar showing an icon and the
 * formatted viewed-me count, plus a small red dot pinned to the parent's end when the grid state
 * asks for it. Each run of the body updates the tracker state, records the composition source,
 * resets the scope, and then declares the children through constrainAs. After composition, a
 * SideEffect snapshots the scope's container object as a RawConstraintSet. That snapshot either
 * seeds start and end or is sent through the channel. The class implements (Composer, Int) -> Unit
 * so callers can invoke the composable body directly with their composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.discover.guys.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.rensavik.android.R
import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.utils.rippleClickable

import kotlinx.coroutines.channels.Channel

/**
 * Content of the DiscoverBar ConstraintLayout: the rounded search bar showing the
 * viewed-me count, plus an optional red dot when there are unseen viewers.
 */
class DiscoverBarConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val backgroundColor: Color,
    private val listener: DiscoverSearchBarListener,
    private val gridState: DiscoverGridState,
    private val internalPaddingHorizontal: Dp,
    private val internalPaddingVertical: Dp,
    private val iconTint: Color
) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = {
        contentTracker.value = Unit
        if (compositionSource.value == CompositionSource.Unknown) {
            // Only an Unknown source is replaced, so a source that is already recorded stays as it
            // is.
            compositionSource.value = CompositionSource.Content
        }
        scope.reset()
        with(scope) {
            // Two references are destructured: barRef always gets a child, while dotRef gets one
            // only when the dot is shown.
            val (dotRef, barRef) = createRefs()
            val semantics = Modifier.semantics {
                contentDescription = "Search"
                role = Role.Button
            }
            // Modifier order matters: constraints come first, then height, then the clip, and the
            // background is drawn inside that clip.
            val constrained = semantics.constrainAs(barRef) { start.linkTo(parent.start, 4.dp) }
            val expand = constrained.fillMaxHeight()
            // Each corner is 50 percent of the shorter side, so the bar gets fully rounded pill
            // ends.
            val clipped = expand.clip(RoundedCornerShape(50, 50, 50, 50))
            val background = clipped.background(backgroundColor)
            // A tap anywhere on the bar opens the live search through the listener.
            val clickable = background.rippleClickable { listener.openDiscoverLiveSearch() }

            Box(clickable, contentAlignment = Alignment.Center) {
                Row(Modifier.padding(horizontal = internalPaddingHorizontal, vertical = internalPaddingVertical)) {
                    val countText = gridState.viewedMeCount.toString()
                    // Both the raw count and its string are passed, for example 12 and "12".
                    val displayTextWithDrawable = formatViewedMeCount(gridState.viewedMeCount, countText)
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_viewed),
                        contentDescription = "Filter",
                        tint = iconTint
                    )
                    TextNoPadding(
                        displayTextWithDrawable,
                        Modifier.padding(horizontal = 0.dp, vertical = 2.5.dp),
                        iconTint,
                        HornetFontStyle.MinorHeader.also { it.scale = 0.9f },
                        FontWeight.Bold,
                        0.5.sp
                    )
                }
            }

            // When this is false, no child uses dotRef, so the layout holds only the bar.
            if (gridState.showViewedMeDot) {
                val dot = Modifier.constrainAs(dotRef) {
                    end.linkTo(parent.end)
                }
                // A fixed 10 dp size, a circle clip and a 1:1 aspect ratio together give a round
                // dot at the parent's end edge.
                val base = dot.size(10.dp)
                val clipped2 = base.clip(CircleShape)
                val aspect = clipped2.aspectRatio(1.0f)
                val dotBg = aspect.background(colorResource(R.color.indicator_red))
                Box(dotBg)
            }
        }
        // The first composed constraint set seeds start/end; later ones are sent for animation.
        SideEffect {
            // The clone keeps later changes to the scope's container from altering the captured
            // set.
            val set = RawConstraintSet(scope.containerObject.clone())
            // Once both states are seeded, each later snapshot goes to the channel. trySend never
            // suspends, and if the channel can't take the set, the result is ignored.
            if (start.value != null && end.value != null) {
                channel.trySend(set)
            } else {
                // On the first snapshot, start and end are set to the same set.
                start.value = set
                end.value = start.value
            }
        }
    }

    /**
     * The cast lets the composable lambda be called with the composer and int that the caller
     * supplies.
     */
    override fun invoke(composer: Composer, index: Int) {
        // Runs the composable body with the caller's composer.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, index)
    }
}
