/*
 * Renders the "boost video" switch shown when posting a video. The view model overload draws
 * nothing unless the feature flag and the visibility state are both true. Otherwise it forwards
 * the boost count, the enabled flag and the checked state. It routes toggles to the view model's
 * onCheckedChange, which may turn the switch back off. The second overload wraps
 * BoostVideoPostSwitch in HornetTheme. The third overload builds an icon, a title and a subtitle
 * from a boost count and the enabled flag. It draws them in an info container on the palette's
 * background.
 */
package com.rensavik.android.features.boost.boost_video.post

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.rensavik.android.R
import com.rensavik.commons.ui.components.HornetInfoContainerLambda
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier = Modifier,
    model: BoostVideoPostViewModel
) {
    // Delegating with by reads the state inside composition, so a change to the feature flag
    // triggers recomposition.
    val isFeatureEnabled by model.isFeatureEnabled
    val isChecked = model.isChecked

    // Both conditions must hold; if either is false nothing is emitted and the switch disappears.
    if (isFeatureEnabled && model.isVisibleState.value) {
        BoostVideoPostComposable(
            modifier = modifier,
            boosts = model.boostsState.intValue,
            enabled = model.enableState.value,
            checked = isChecked.value,
            onCheckedChange = model::onCheckedChange
        )
    }
}

@Composable
fun BoostVideoPostComposable(
    modifier: Modifier,
    boosts: Int,
    enabled: Boolean,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    HornetTheme(false) {
        BoostVideoPostSwitch(boosts = boosts, enabled = enabled, modifier = modifier, checked = checked, onCheckedChange = onCheckedChange)
    }
}

@Composable
fun BoostVideoPostComposable(
    boostCount: Int,
    isSelected: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onChange: (Boolean) -> Unit
) {
    val myPalette = LocalPalette.current
    // For example, boostCount 3 gives "3 " followed by the lowercased plural for 3. Zero or a
    // negative count gives an empty string, which is never shown because the other subtitle is
    // chosen below.
    val number: String = if (boostCount > 0) {
        "${boostCount} ${(pluralStringResource(id = R.plurals.q_boost, boostCount)).lowercase()}"
    } else {
        ""
    }
    // When disabled, the disabled icon always wins, whatever the count. When enabled, the icon
    // depends only on whether any boosts are available.
    val resource = if (!enabled) {
        R.drawable.ic_boost_disable_black
    } else {
        if (boostCount > 0) R.drawable.ic_boost_has_boosts else R.drawable.ic_boost_has_no_boosts
    }
    val paragraph = stringResource(id = R.string.boost_video)
    // The subtitle with the count is used only when boosts are available. Otherwise a fixed
    // subtitle without a number is shown.
    val subtext = if (boostCount > 0) {
        stringResource(id = R.string.boost_on_create_subtext_available, number)
    } else {
        stringResource(id = R.string.boost_on_create_subtext_appear)
    }
    Surface(color = myPalette.background01) {
        HornetInfoContainerLambda.HornetInfoContainer(
            modifier = modifier,
            enabled = enabled,
            image = resource,
            paragraph = paragraph,
            subtitle = subtext,
            checked = isSelected,
            onCheckedChange = onChange
        )
    }
}
