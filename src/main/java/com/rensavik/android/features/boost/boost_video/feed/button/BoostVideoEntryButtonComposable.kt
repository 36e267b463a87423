/*
 * Renders the video boost entry button: a round icon above a caption that shows "Boost", a
 * placeholder or a countdown refreshed every second. The view-model overload reads the model's
 * Compose states, so it recomposes whenever configure or the purchase event changes them. It then
 * hands plain values to the stateless overload, which does the drawing. Clicks go to the model's
 * boostClickedHandler together with the hosting activity's fragment manager.
 */
package com.rensavik.android.features.boost.boost_video.feed.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.entitlement.getTimerDisplay
import kotlinx.coroutines.delay
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Draws nothing unless the feature flag is on and acceptBoost is exactly true; a null acceptBoost
 * counts as not accepting.
 */
@Composable
fun BoostVideoEntryButtonComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoEntryButtonViewModel,
) {
    val isFeatureEnabled = model.isFeatureEnabled
    val acceptBoost = model.acceptBoost

    // Relies on configure having set userVideo before the first click, because the !! throws on
    // null.
    fun onBoostClick(manager: FragmentManager?) {
        debug("bv-1> click-on-button", model)
        model.boostClickedHandler.onBoostClick(model.userVideo!!, manager)
    }

    if (isFeatureEnabled.value) {
        // When the context is not a FragmentActivity, manager is null and the handler receives
        // null.
        val activity = LocalContext.current as? FragmentActivity
        val manager = activity?.supportFragmentManager
        if (acceptBoost.value == true) {
            BoostVideoEntryButtonComposable(
                modifier.bounceClick { onBoostClick(manager) },
                acceptBoost = acceptBoost.value == true,
                isBoosted = model.isBoosted.value == true,
                model.expiresAtState.value
            )
        }
    }
}

@Composable
fun BoostVideoEntryButtonComposable(modifier: Modifier, acceptBoost: Boolean, isBoosted: Boolean, expiresAt: ZonedDateTime?) {
    // The icon follows a fixed priority: a video that refuses boosts gets the disabled icon even
    // when isBoosted is true, and only then does isBoosted choose between the other two.
    val icon = if (!acceptBoost) {
        R.drawable.ic_boost_disable_black
    } else if (isBoosted) {
        R.drawable.ic_boost_has_boosts
    } else {
        R.drawable.ic_boost_has_no_boosts
    }
    Column(
        modifier = modifier.alpha(if(acceptBoost) 1.0f else 0.3f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .shadow(elevation = 8.dp, shape = CircleShape)
                .clip(CircleShape)
                .background(Color.White),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(painter = painterResource(id = icon), contentDescription = "")
        }

        // Holds the countdown text across recompositions. It stays empty until the effect first
        // writes it, so a boosted video whose expiry is null or already past shows an empty
        // caption.
        val state = remember {
            mutableStateOf<String>("")
        }

        // Refresh the remaining boost time every second while the boost has not expired
        if (isBoosted && (expiresAt?.let { ZonedDateTime.now().until(expiresAt, ChronoUnit.SECONDS) } ?: 0L) > 0L) {
            // Keyed on expiresAt, the loop starts when this branch enters composition, is
            // cancelled when it leaves, and restarts when expiresAt changes.
            LaunchedEffect(expiresAt) {
                // Example: an expiresAt 90 seconds ahead gives until = 90, which is above 0, so
                // the effect starts. A null expiresAt falls back to 0 and skips it. The loop has
                // no exit of its own and ends only when the effect is cancelled.
                while (true) {
                    // Formats the text from expiresAt on every tick, so the caption follows the
                    // wall clock rather than a stored counter.
                    state.value = expiresAt?.let { getTimerDisplay(expiresAt, false) } ?: "..."
                    delay(1000)
                }
            }
        }
        // The caption checks isBoosted first, unlike the icon, so a boosted video shows the
        // countdown even when acceptBoost is false.
        val value = if (isBoosted) {
            state.value
        } else if (!acceptBoost) {
            "..."
        } else {
            stringResource(R.string.boost)
        }

        // The offset, blurred black shadow keeps the white text legible against light backgrounds.
        Text(
            text = value,
            modifier = Modifier.padding(top = 8.dp),
            color = Color.White,
            style = TextStyle(
                shadow = Shadow(
                    color = Color.Black,
                    offset = Offset(4f, 4f),
                    blurRadius = 8f
                )
            )
        )
    }
}
