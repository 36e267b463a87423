/*
 * Hosts the settings hub as a Compose Scaffold whose top bar and content share one nav controller,
 * the view model's hub state and a mutable title id that destinations overwrite as they appear.
 * Back handling lives in the companion onBack. It clears the hub's pending action, saving flag and
 * error, passes a pending privacy save on to the view model, and then either pops the nav stack or
 * finishes the activity when nothing is left to pop.
 */
package com.rensavik.feature.settings.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.rensavik.android.commons.utils.HornetAppInfo
import com.rensavik.commons.ui.theme.HornetTheme
import com.rensavik.commons.ui.theme.LocalPalette
import com.rensavik.feature.settings.domain.PrivacySettings
import com.rensavik.feature.settings.ui.settings.SettingsViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class SettingsHubActivity : Hilt_SettingsHubActivity() {

    @Inject
    lateinit var appInfo: HornetAppInfo

    /**
     * Scoped to this activity, so onBack can reach it through the activity reference that
     * destinations pass in.
     */
    internal val viewModel: SettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HornetTheme(false) {
                val palette = LocalPalette.current
                val context = LocalContext.current
                // Starts at the default route's title id, and each destination writes its own id
                // here while composing, so the top bar follows navigation.
                val currentScreen = remember { mutableIntStateOf(SettingsRoute.Default.titleId) }
                // Remembered so that recompositions keep handing the same state object to both the
                // top bar and the content.
                val state = remember { viewModel.settingsHubState }

                val navHostController = rememberNavController()

                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(palette.background01),
                    topBar = SettingsHubTopBar(palette, currentScreen, this@SettingsHubActivity, navHostController, state),
                    content = SettingsHubScaffoldContent(state, navHostController, this@SettingsHubActivity, currentScreen, context)
                )
            }
        }
    }


    companion object {

        /** Drops the pending action (saving privacy changes first) and leaves the current screen. */
        internal fun onBack(
            viewModel: SettingsHubState,
            activity: SettingsHubActivity,
            navHostController: NavHostController
        ) {
            // Read before the clearing below, so a pending save is still forwarded after the hub
            // state is reset.
            val action = viewModel.action.value
            val error = viewModel.error
            if (action is PrivacySettings.Save) {
                viewModel.action.value = null
                viewModel.isSaving.value = false
                error.value = null
                activity.viewModel.onAction(action)
            } else {
                viewModel.action.value = null
                viewModel.isSaving.value = false
                error.value = null
            }
            // popBackStack returns false when there is nothing left to pop, for example on the
            // first screen, and then the whole activity closes.
            if (!navHostController.popBackStack()) {
                activity.finish()
            }
        }

    }

}
