package com.rensavik.feature.settings.ui

import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.rensavik.commons.ui.theme.CustomColorsPalette

/**
 * The hub's top bar: the current screen's title and the back button, which goes through the
 * hub's back handling.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun SettingsHubTopBar(
    palette: CustomColorsPalette,
    currentScreen: MutableIntState,
    activity: SettingsHubActivity,
    controller: NavHostController,
    state: SettingsHubState,
): @Composable () -> Unit = {
    val backButton = SettingsHubBackButton(activity, controller, state, palette)
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(currentScreen.intValue), color = palette.text01) },
        navigationIcon = { backButton() },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = palette.background01),
    )
}
