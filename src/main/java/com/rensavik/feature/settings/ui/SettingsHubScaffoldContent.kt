/*
 * Supplies the settings hub's body as a composable that takes the outer padding. While saving it
 * shows a blocking dialog with a spinner. It always hosts the navigation graph for the settings
 * routes, starting at Default, and raises a toast for any error in the hub state. The graph
 * builder is remembered, so recompositions reuse one graph.
 */
package com.rensavik.feature.settings.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.rensavik.commons.ui.HornetDialog

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * padding-taking content lambda is expected, carrying its dependencies as fields.
 */
internal class SettingsHubScaffoldContent(
    private val state: SettingsHubState,
    private val controller: NavHostController,
    private val activity: SettingsHubActivity,
    private val backStackCount: MutableIntState,
    private val context: Context
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        if (state.isSaving.value) {
            // Dismissing does nothing, so the dialog goes away only when isSaving turns false. The
            // remembered lambda stays the same across recompositions.
            HornetDialog(onDismiss = remember { {} }) {
                Box(Modifier.padding(40.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(modifier = Modifier.size(28.dp))
                }
            }
        }

        NavHost(
            controller,
            SettingsRoute.Default,
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .background(Color.White),
            builder = remember(controller, activity) {
                // Rebuilt only when controller or activity changes. backStackCount and state are
                // captured from the first build.
                SettingsHubNavGraph(controller, activity, backStackCount, state)
            }
        )

        // This runs during composition, so a toast appears each time the body recomposes while an
        // error is set.
        state.error.value?.let { error ->
            val message = stringResource(error.messageId)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
