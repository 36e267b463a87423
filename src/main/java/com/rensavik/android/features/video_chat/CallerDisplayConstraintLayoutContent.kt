/*
 * Lays out a caller card inside a ConstraintLayout scope: a square thumbnail, then a name, then a
 * duration line or an empty spacer, then a status line, each hung below the previous one. Writing
 * contentTracker on every composition invalidates the measure policy that reads it, so each
 * recomposition is followed by a new measure pass. After composition, the constraints built in
 * this pass are captured. The first capture seeds both startSet and endSet, and every later
 * capture is pushed into the channel.
 */
// helpersHashCode and reset() are only published for ConstraintLayout's inline body.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rensavik.android.features.video_chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.rensavik.android.R
import com.rensavik.commons.base.widgets.UrlImage
import kotlinx.coroutines.channels.Channel

/**
 * ConstraintLayout DSL content composable.
 *
 * 1. `reset()` clears previous constraint definitions.
 * 2. Creates four ConstrainedLayoutReferences via `createRefs()` destructuring.
 * 3. Uses the `constrainAs` member extension of ConstraintLayoutScope
 *    to wire each widget to specific anchors.
 * 4. After composition, captures a snapshot of the constraint set. If either
 *    start or end is still unset, both are set to that snapshot; otherwise
 *    the snapshot is sent to the channel with `trySend`.
 */
@Composable
fun CallerDisplayConstraintLayoutContent(
    compositionSource: Ref<CompositionSource>,
    contentTracker: MutableState<Unit>,
    channel: Channel<RawConstraintSet>,
    startSet: MutableState<RawConstraintSet?>,
    endSet: MutableState<RawConstraintSet?>,
    scope: ConstraintLayoutScope,
    thumbnail: String?,
    displayName: String?,
    durationDisplay: String,
    statusText: String,
) {
    // Write the tracker so that the measure policy reading it is invalidated
    contentTracker.value = Unit
    // The source is only moved from Unknown to Content, so a value other than Unknown is left as
    // it is.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    // Runs before createRefs and every constrainAs, so each recomposition rebuilds the constraints
    // from the same starting point.
    scope.reset()
    // createRefs
    val (thumbnailRef, durationRef, nameRef, statusRef) = scope.createRefs()

    // --- Profile image: top center, square ---
    UrlImage(
        url = thumbnail ?: "",
        modifier =
            with(scope) {
                Modifier
                    .fillMaxWidth(0.32f)
                    .padding(bottom = 12.dp)
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(30))
                    .constrainAs(thumbnailRef) {
                        // The 40.dp margin is the only vertical offset from the top. Linking both
                        // start and end to the parent centres the image horizontally.
                        top.linkTo(parent.top, 40.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            },
        contentDescription = "Image",
        fallback = R.drawable.placeholder_user,
        contentScale = ContentScale.Fit,
    )

    // --- Display name: below profile image ---
    Text(
        text =
            if (!displayName.isNullOrEmpty()) {
                // Null and empty names both fall back to the localized placeholder string.
                displayName
            } else {
                stringResource(R.string.chat_no_display_name)
            },
        modifier =
            with(scope) {
                Modifier
                    .constrainAs(nameRef) {
                        // The padding comes after constrainAs, so the 4.dp becomes part of
                        // nameRef's measured height and widens the gap to the next row.
                        top.linkTo(thumbnailRef.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.padding(bottom = 4.dp)
            },
        style = MaterialTheme.typography.labelMedium,
    )

    // --- Duration: below display name ---
    if (durationDisplay.isNotEmpty()) {
        // This row is shown only for a non-empty duration string, which is formatted into the
        // localized duration template.
        Text(
            text = stringResource(R.string.video_call_state_duration, durationDisplay),
            modifier =
                with(scope) {
                    Modifier
                        .constrainAs(durationRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(nameRef.bottom)
                        }.padding(bottom = 12.dp)
                },
            style = MaterialTheme.typography.bodySmall,
        )
    } else {
        // Keep layout stable by providing an empty spacer in the ref
        // (the status text is constrained to this reference)
        Spacer(
            modifier =
                with(scope) {
                    // With zero height, the status text sits directly under the name while still
                    // having durationRef to anchor to.
                    Modifier
                        .constrainAs(durationRef) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(nameRef.bottom)
                        }.height(0.dp)
                },
        )
    }
    // Status has both vertical anchors (durationRef bottom and parent bottom), so
    // ConstraintLayout's default 0.5 bias centres it in the space left below the duration row.
    Text(
        text = statusText,
        modifier =
            with(scope) {
                Modifier.constrainAs(statusRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(durationRef.bottom)
                    bottom.linkTo(parent.bottom)
                }
            },
        style = MaterialTheme.typography.bodySmall,
    )
    // SideEffect runs only after a composition succeeds, so the snapshot reflects the constrainAs
    // calls just made in this pass.
    SideEffect {
        val capturedSet = RawConstraintSet(scope.containerObject.clone())
        // On the first pass both are null and receive the same snapshot. If only one of them is
        // null, both are overwritten, and that snapshot is not sent to the channel.
        if (startSet.value == null || endSet.value == null) {
            startSet.value = capturedSet
            endSet.value = startSet.value
        } else {
            // trySend never suspends inside the side effect. If the channel can't accept the set,
            // it is not delivered and nothing is thrown.
            channel.trySend(capturedSet)
        }
    }
}

/**
 * Content of the caller display's ConstraintLayout: thumbnail, display name,
 * call duration (or an empty spacer) and status text, stacked vertically.
 */
class CallerDisplayConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val thumbnail: String?,
    private val displayName: String?,
    private val durationDisplay: String,
    private val statusText: String,
) {
    @Composable
    operator fun invoke() {
        // A recomposition of the content is treated as a change of the constraints.
        contentTracker.value = Unit
        with(scope) {
            // Read before reset() so that, after this pass rebuilds the constraints, a change in
            // helpers can be detected by comparing the two values.
            val previousHelpersHashCode: Int = helpersHashCode
            // Clears the scope before createRefs() below, so each recomposition starts from a
            // fresh set of references.
            reset()
            // Destructuring order is thumbnail, duration, name, status, not the visual
            // top-to-bottom order.
            val (thumbnailRef, durationRef, displayNameRef, statusRef) = createRefs()
            // With a 300 dp wide parent the image is 96 × 96 dp. The 12 dp bottom padding lies
            // outside the clip, and 30 is a corner percentage.
            UrlImage(
                thumbnail ?: "",
                Modifier
                    .fillMaxWidth(0.32f)
                    .padding(bottom = 12.dp)
                    .aspectRatio(1.0f)
                    .clip(RoundedCornerShape(30))
                    .constrainAs(thumbnailRef, CallerDisplayFillParent),
                "Image",
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.placeholder_user,
            )
            // Keyed on the reference so the same constraint object is reused until the reference
            // changes.
            val belowThumbnail = remember(thumbnailRef) { CallerDisplayBelowThumbnail(thumbnailRef) }
            // Both null and empty names fall back to the placeholder string.
            val name: String =
                if (displayName.isNullOrEmpty()) stringResource(R.string.chat_no_display_name) else displayName
            Text(
                text = name,
                modifier = Modifier
                    .constrainAs(displayNameRef, belowThumbnail)
                    .padding(bottom = 4.dp),
                style = MaterialTheme.typography.labelMedium,
            )
            // When there is no duration, a zero-height spacer still takes durationRef, so the
            // status text always has an anchor below the name.
            if (durationDisplay.length > 0) {
                val belowDisplayName = remember(displayNameRef) { CallerDisplayBelowDisplayName(displayNameRef) }
                Text(
                    text = stringResource(R.string.video_call_state_duration, durationDisplay),
                    modifier = Modifier
                        .constrainAs(durationRef, belowDisplayName)
                        .padding(bottom = 12.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                val spacerBelowDisplayName =
                    remember(displayNameRef) { CallerDisplaySpacerBelowDisplayName(displayNameRef) }
                Spacer(
                    modifier = Modifier
                        .constrainAs(durationRef, spacerBelowDisplayName)
                        .height(0.dp)
                )
            }
            val belowDuration = remember(durationRef) { CallerDisplayBelowDuration(durationRef) }
            Text(
                text = statusText,
                modifier = Modifier.constrainAs(statusRef, belowDuration),
                style = MaterialTheme.typography.bodySmall,
            )
            // Only a pass that changed the helpers notifies. SideEffect defers the callback until
            // this composition has been applied.
            if (helpersHashCode != previousHelpersHashCode) {
                SideEffect(onHelpersChanged)
            }
        }
    }
}
