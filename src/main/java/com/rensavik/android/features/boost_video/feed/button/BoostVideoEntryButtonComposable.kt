/*
 * Draws the boost entry button, a circular icon with a caption under it, for the video feed. The
 * first overload reads the view model's state and draws nothing unless both the feature flag and
 * acceptBoost are true. When drawn, it passes those values to the second, stateless overload and
 * routes taps to onBoostClicked. The stateless overload picks the icon, the opacity and the
 * caption from its flags, and runs a once-a-second timer while a boost has time left.
 */
package com.rensavik.android.features.boost_video.feed.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.bounceClick
import com.rensavik.android.features.entitlement.getTimerDisplay
import kotlinx.coroutines.delay
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Because this overload only draws when acceptBoost is true, the stateless overload always gets
 * isEnabled = true from here, so the disabled look appears only in previews or other callers.
 */
@Composable
fun BoostVideoEntryButtonComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoEntryButtonViewModel = viewModel()
) {
    if (model.isFeatureEnabled.value) {
        // The safe cast yields null when the composition's context is not a FragmentActivity, so
        // onBoostClicked may receive a null fragment manager.
        val activity = LocalContext.current as? FragmentActivity
        val fragmentManager = activity?.supportFragmentManager

        if (model.acceptBoost.value == true) {
            BoostVideoEntryButtonComposable(
                modifier = modifier.bounceClick {
                    model.onBoostClicked(fragmentManager)
                },
                isEnabled = model.acceptBoost.value == true,
                isBoosted = model.isBoosted.value == true,
                expireAt = model.expiresAtState.value
            )
        }
    }
}

@Composable
fun BoostVideoEntryButtonComposable(
    modifier: Modifier = Modifier,
    isEnabled: Boolean,
    isBoosted: Boolean = false,
    expireAt: ZonedDateTime? = null
) {

    // Order matters: a disabled button gets the disabled icon even if isBoosted is true.
    val boostImage = when {
        !isEnabled -> R.drawable.ic_boost_disable_black
        isBoosted -> R.drawable.ic_boost_has_boosts
        else -> R.drawable.ic_boost_has_no_boosts
    }

    // A disabled button is drawn at 30% opacity, and this also dims its caption.
    Column(
        modifier = modifier.alpha(if (isEnabled) 1.0f else .3f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The white background is rectangular, but the clip applied before it trims it to the
        // circle.
        Box(
            modifier = Modifier
                .shadow(8.dp, CircleShape)
                .clip(CircleShape)
                .background(Color.White, shape = RectangleShape),
            contentAlignment = Alignment.TopStart,
        ) {
            Image(painter = painterResource(id = boostImage), contentDescription = "")
        }

            // The timer text starts empty, so a boosted button with a null or already passed
            // expireAt shows a blank caption.
            val timerDisplay = remember {
                mutableStateOf("")
            }

            // Refreshes the remaining boost time every second while the boost is still running
            if (isBoosted && (expireAt != null && ZonedDateTime.now().until(expireAt, ChronoUnit.SECONDS) > 0)) {
                // Keyed on Unit, the effect starts once and is not restarted when expireAt
                // changes. The loop stops only when the effect leaves composition, which happens
                // when a later recomposition finds the boost no longer running.
                LaunchedEffect(Unit) {
                    while (true) {
                        // The text is refreshed before the delay, so the first value appears at
                        // once rather than after one second.
                        timerDisplay.value = expireAt?.let { getTimerDisplay(it, false) } ?: "..."
                        delay(1000)
                    }
                }
            }

            // Being boosted takes priority over being disabled, which is the reverse of the icon
            // order.
            val text = when {
                isBoosted -> timerDisplay.value
                !isEnabled -> "..."
                else -> stringResource(id = R.string.boost)
            }

            Text(
                text = text,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                style = TextStyle(
                    shadow = Shadow(Color.Black, Offset(4f, 4f), 8f),
                ),
            )
        }
    }
