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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.rensavik.android.R
import com.rensavik.commons.base.widgets.UrlImage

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
