/*
 * Shows the boost level card for the current boost. The first overload reads the elapsed time and
 * expiry state from a ProfileBoostViewModel and hands them to the second. The second picks its
 * body text from BoostLevelManger's level and draws BoostLevelComposable only while a boost is
 * active and not expired. Cancelling goes through the view model, and the manager's status sets
 * the loading and success flags.
 */
package com.rensavik.android.features.profile.boost

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.rensavik.android.R
import com.rensavik.commons.ui.theme.HornetTheme

@Composable
fun ProfileBoostComposable(
    modifier: Modifier = Modifier,
    model: ProfileBoostViewModel = viewModel()
) {

    // Passes time and isNotExpired by position after the named modifier, with the same model used
    // for cancelling.
    ProfileBoostComposable(
        modifier = modifier,
        model.elapsedTimeState.value,
        model.isNotExpiredState.value,
        model,
    )

}

@Composable
fun ProfileBoostComposable(
    modifier: Modifier = Modifier,
    time: String?,
    isNotExpired: Boolean = true,
    model: ProfileBoostViewModel? = viewModel()
) {

    HornetTheme(
        isDark = false,
    ) {

        val ctx = LocalContext.current

        val boostStatus = BoostLevelManger.boostStatus

        val boostLevel = BoostLevelManger.boostLevel

        // Any level other than the two listed, None included, gets the none text, although the
        // card below is never drawn for None.
        val bodyText = when (boostLevel) {
            BoostLevel.PowerBoost -> ctx.getString(R.string.boost_level_power_boost)
            BoostLevel.HighBoost -> ctx.getString(R.string.boost_level_high)
            else -> ctx.getString(R.string.boost_level_none)
        }

        // Callers that omit isNotExpired get true, so then only the level decides.
        if (boostLevel != BoostLevel.None && isNotExpired) {
            BoostLevelComposable(
                boostLevel = boostLevel,
                bodyText = bodyText,
                ctaText = ctx.getString(R.string.boost_level_cancel),
                onCTATap = {
                    model?.cancelBoost(ctx)
                },
                isLoading = boostStatus == BoostStatus.Loading,
                isSuccess = boostStatus == BoostStatus.Success,
                timeRemaining = time,
                isFullView = false
            )
        }

    }

}
