/*
 * Composes a travel overlay inside a constraint layout: a banner or a description card sits 10dp
 * above a full-width button, which sits 25dp above the parent's bottom. Each composition rebuilds
 * the layout references, then publishes the resulting raw constraint set through the shared start
 * and end states on the first pass and through the channel afterwards.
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
import androidx.constraintlayout.compose.RawConstraintSet

import com.rensavik.commons.base.widgets.HornetFontStyle
import com.rensavik.commons.base.widgets.TextNoPadding
import com.rensavik.commons.models.discover.TravelModeData
import com.rensavik.commons.ui.components.HornetButtonCompose
import com.rensavik.commons.ui.components.HornetButtonStyle
import com.rensavik.feature.discover.R
import com.rensavik.feature.discover.ui.travel.TravelBanner

import kotlinx.coroutines.channels.Channel

import org.threeten.bp.ZonedDateTime

/**
 * Content of the travel overlay's constraint layout.
 *
 * When [travelModeData] is non-null the [TravelBanner] is shown above the button;
 * otherwise a card with the travel mode description is shown instead. The button
 * below invokes [onTravel].
 */
class TravelOverlayConstraintContent(
    private val contentTracker: MutableState<Any?>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val travelModeData: TravelModeData?,
    private val onTravel: () -> Unit,
) : @Composable () -> Unit {

    /**
     * Must run within composition, because the content tracker, the composition source and the
     * constraint scope are updated and read there.
     */
    @Suppress("LongMethod")
    @Composable
    override fun invoke() {
        // Writes the tracker on every composition, so anything reading that state sees that the
        // content recomposed.
        contentTracker.value = Unit
        // Only an Unknown source is switched to Content, so a source that was already set is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resets the scope before creating references, so constraints from an earlier composition
        // do not add up with the new ones.
        scope.reset()
        // The banner and the card share the first reference, since only one of them is composed at
        // a time.
        val (banner, cta) = scope.createRefs()

        if (travelModeData != null) {
            TravelBanner(
                with(scope) {
                    Modifier.constrainAs(banner) {
                        bottom.linkTo(cta.top, margin = 10.dp)
                    }
                },
                travelModeData,
                travelModeData.expiresAt ?: ZonedDateTime.now(),
                null,
            )
        } else {
            Box(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp)
                        .shadow(1.dp, RoundedCornerShape(8.dp))
                        .border(1.dp, colorResource(R.color.flat_white_03), RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.flat_white_01), RoundedCornerShape(8.dp))
                        .constrainAs(banner) {
                            bottom.linkTo(cta.top, margin = 10.dp)
                        }
                },
                contentAlignment = Alignment.TopStart,
            ) {
                TextNoPadding(
                    text = stringResource(R.string.feature_discover_travel_mode_travel_description),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
                    style = HornetFontStyle.MediumBold,
                )
            }
        }

        // With travel data present, the button uses the update label; otherwise it uses the plain
        // call-to-action label.
        val ctaText = stringResource(
            if (travelModeData != null) R.string.feature_discover_travel_mode_update_cta
            else R.string.feature_discover_travel_mode_cta,
        )
        HornetButtonCompose(
            modifier = with(scope) {
                Modifier
                    .fillMaxWidth()
                    .constrainAs(cta) {
                        // The button fixes the stack's bottom edge, and the banner or card is
                        // linked to the button's top.
                        bottom.linkTo(parent.bottom, margin = 25.dp)
                    }
                    .padding(horizontal = 10.dp)
            },
            isVisible = true,
            label = ctaText,
            style = HornetButtonStyle.Dark,
            iconDrawableResId = R.drawable.ic_plane,
            onClick = onTravel,
        )

        // Runs after each successful composition, and remember keyed on scope and channel keeps
        // the same callback while both stay the same.
        SideEffect(
            remember(scope, channel) {
                {
                    // Builds the constraint set from the scope's container after this composition
                    // has declared its constraints.
                    val set = RawConstraintSet(scope.containerObject.clone())

                    // trySend does not suspend, and its result is ignored, so a send that fails is
                    // dropped silently.
                    if (start.value != null && end.value != null) {
                        // Subsequent sync - offer to the channel
                        channel.trySend(set)
                    } else {
                        // First sync - use it for both start and end
                        start.value = set
                        // On the first sync start and end hold the same set; only later sets go
                        // through the channel.
                        end.value = set
                    }
                }
            },
        )
    }
}
