/*
 * Draws an icon button with the common back arrow, tinted with the theme's primary color. Clicks
 * go to a SettingsHubOnBack, which passes the shared hub state, the activity and the nav
 * controller to SettingsHubActivity.onBack.
 */
package com.rensavik.feature.settings.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.rensavik.commons.R as commonR
import com.rensavik.commons.ui.theme.CustomColorsPalette
import com.rensavik.commons.ui.theme.primaryColor

internal class SettingsHubBackButton(
    private val activity: SettingsHubActivity,
    private val controller: NavHostController,
    private val state: SettingsHubState,
    private val palette: CustomColorsPalette
) {
    /**
     * As an operator invoke, an instance is called like a composable function, for example
     * button() inside a Compose scope.
     */
    @Composable
    operator fun invoke() {
        // The callback is kept across recompositions while activity and controller stay the same;
        // a new activity or controller builds a fresh one.
        val onBack = remember(activity, controller) { SettingsHubOnBack(state, activity, controller) }
        IconButton(onClick = onBack) {
            Icon(
                painter = painterResource(commonR.drawable.ic_arrow_back),
                contentDescription = "Back",
                tint = primaryColor
            )
        }
    }
}
